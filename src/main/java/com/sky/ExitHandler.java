/*
 * Turns exit messages handled on the given looper into ExitCallback calls: what 0 confirms and
 * what 2 cancels; any other what value, or a null callback, is ignored.
 */
package com.sky;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mt.pay.callback.ExitCallback;

/**
 * 第三方退出处理
 *
 */
final class ExitHandler extends Handler {
	final ExitCallback exitCallback;

	ExitHandler(Looper looper, ExitCallback exitCallback) {
		super(looper);
		this.exitCallback = exitCallback;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (exitCallback != null) {
				exitCallback.onConfirmExit();
			}
			break;

		case 2:
			if (exitCallback != null) {
				exitCallback.onCancelExit();
			}
			break;
		}
	}
}

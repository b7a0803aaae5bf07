/*
 * Cancel action for the exit confirm dialog: reports onCancelExit to the callback, and does
 * nothing when the callback is null.
 */
package com.sky;

import com.mt.pay.callback.ExitCallback;
import com.mt.util.common.LogUtil;

/**
 * 火星sdk退出取消监听器
 *
 */
final class SdkExitCancelListener implements DialogAction {
	final ExitCallback exitCallback;

	SdkExitCancelListener(ExitCallback exitCallback) {
		this.exitCallback = exitCallback;
	}

	@Override
	public void invoke() {
		if (exitCallback != null) {
			LogUtil.i("火星sdk弹窗取消...");
			exitCallback.onCancelExit();
		}
	}
}

/*
 * Confirm action for the exit confirm dialog. With a callback it runs PayDispatcher.exitWithSdk,
 * which itself calls PaySdkEntry.onActivityCreate; without one it only calls onActivityCreate.
 */
package com.sky;

import android.app.Activity;

import com.mt.pay.callback.ExitCallback;
import com.mt.util.common.LogUtil;

/**
 * 火星sdk退出监听器
 *
 */
final class SdkExitConfirmListener implements DialogAction {
	final ExitCallback exitCallback;
	final Activity context;

	SdkExitConfirmListener(ExitCallback exitCallback, Activity context) {
		this.exitCallback = exitCallback;
		this.context = context;
	}

	@Override
	public void invoke() {
		if (exitCallback != null) {
			LogUtil.i("火星sdk弹窗确认...");
			PayDispatcher.exitWithSdk(context, exitCallback);
		} else {
			PaySdkEntry.onActivityCreate(context);
		}
	}
}

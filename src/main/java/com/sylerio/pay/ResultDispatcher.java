/*
 * Takes the server reply from an HTTP call and hands a non-blank one to the listener on the
 * Activity's UI thread via UiResultRunnable.
 */
package com.sylerio.pay;

import android.app.Activity;

/**
 * 服务器结果分发器，实现ResponseCallback
 */
final class ResultDispatcher implements ResponseCallback {

	/** 回调给用户的*/
	final ResultListener callback;
	/** Activity对象*/
	final Activity activity;

	/**
	 * 构造方法
	 * 
	 * @param callback 回调给用户的
	 * @param activity Activity对象
	 */
	ResultDispatcher(ResultListener callback, Activity activity) {
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public void onResponse(String result) {
		// 在UI线程回调用户设置的监听
		if (StringUtils.isBlank(result)) {
			// Null or blank replies are only logged; the listener is not called.
			LogUtils.logError("服务器没有响应或响应失败");
			return;
		}
		if (callback != null) {
			activity.runOnUiThread(new UiResultRunnable(this, result));
		}
	}

}

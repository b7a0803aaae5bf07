/*
 * Keeps one main-looper Handler. init creates it only once, and getHandler returns null until init
 * has run.
 */
package com.sky;

import android.content.Context;
import android.os.Handler;

/**
 * 异步请求的结果回到主线程处理
 */
public class AsyncTaskRunner {
	private static Handler handler;

	public static void init(Context context) {
		if (handler == null) {
			handler = new Handler(context.getMainLooper());
		}
	}

	static Handler getHandler() {
		return handler;
	}
}

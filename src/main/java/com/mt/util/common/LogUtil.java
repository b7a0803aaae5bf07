/*
 * Thin wrappers that pass SDK info logs, error logs and the debug flag straight to LogUtils.
 */
package com.mt.util.common;

import com.sylerio.pay.LogUtils;

/**
 * 计费sdk日志，输出和调试开关沿用 LogUtils
 */
public class LogUtil {

	public static void i(String msg) {
		LogUtils.logInfo(msg);
	}

	public static void e(String msg) {
		LogUtils.logError(msg);
	}

	public static boolean isDebug() {
		return LogUtils.isDebugEnabled();
	}
}

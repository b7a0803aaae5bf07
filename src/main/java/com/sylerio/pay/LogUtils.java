/*
 * Writes to the Android log under fixed tags. Non-null info and error messages always go out.
 * Debug, warning and debug-error messages need the debug switch, which is the presence of a file
 * in the external storage root, checked on every call.
 */
package com.sylerio.pay;

import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 日志目前分为错误日志和调试日志<br>
 * 调试日志为避免影响程序性能，只有debug模式下才能看到<br>
 * 错误日志会一直存在<br>
 */
public class LogUtils {

	/**
	 * 日志的Tag<br>
	 */
	public static final String TAG = "third";
	/**
	 * Tag used only by logDebugError.
	 */
	public static final String ERROR_TAG = "error";

	/**
	 * 是否开启文件日志<br>
	 */
	public static final boolean ENABLE_FILE_LOG = false;

	/**
	 * 详细模式打开开关<br>
	 */
	public static final boolean ENABLE_VERBOSE = false;

	/** 调试开关文件名 */
	private static final String DEBUG_FILE_NAME = "banana.ab";

	/** 调试开关文件路径 */
	private static final String DEBUG_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + DEBUG_FILE_NAME;

	/**
	 * 常用的日志<br>
	 * 
	 * @param str 日志内容
	 */
	public static void logInfo(String str) {
		if (str != null) {
			Log.i(TAG, str);
		}
	}

	/**
	 * 调试日志<br>
	 * 
	 * @param str 调试日志内容
	 */
	public static void logDebug(String str) {
		if (str != null && isDebugEnabled()) {
			Log.d(TAG, str);
		}
	}

	/**
	 * 警告日志<br>
	 * 
	 * @param str 警告日志内容
	 */
	public static void logWarn(String str) {
		if (str != null && isDebugEnabled()) {
			Log.w(TAG, str);
		}
	}

	/**
	 * 错误日志<br>
	 * 
	 * @param str 错误日志内容
	 */
	public static void logError(String str) {
		if (str != null) {
			Log.e(TAG, str);
		}

	}

	/**
	 * debug日志<br>
	 * 只有在debug文件存在的时候才看得到<br>
	 * 
	 * @param str 错误日志内容
	 */
	public static void logDebugError(String str) {
		if (str != null && isDebugEnabled()) {
			Log.e(ERROR_TAG, str + "");
		}
	}

	/**
	 * 判断debug文件是否存在<br>
	 * 
	 * @return 是否存在
	 */
	public static boolean debugFileExists() {
		boolean result = false;
		// The path is built once at class load, but existence is checked anew each time, so
		// creating or deleting the file takes effect without a restart.
		File f = new File(DEBUG_FILE_PATH);
		if (f != null) {
			result = f.exists();
		}
		return result;
	}

	public static boolean isDebugEnabled() {
		return debugFileExists();
	}

}

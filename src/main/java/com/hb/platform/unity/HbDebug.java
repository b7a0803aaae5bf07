/*
 * Gates debug logging on a static flag that is off by default. logD drops every message until
 * setDebug(true) is called, and a null message prints as "null".
 */
package com.hb.platform.unity;

import android.util.Log;

/*
 * Unity 侧的调试日志开关, 由游戏调用 HbCUnity.setDebug 打开
 */
public class HbDebug {

	private static final String TAG = "HbDebug";
	private static boolean isDebug = false;

	public static void setDebug(boolean debug) {
		isDebug = debug;
	}

	public static void logD(String msg) {
		if (isDebug) {
			Log.d(TAG, String.valueOf(msg));
		}
	}
}

/*
 * Writes info and warning messages under one tag. String.valueOf turns a null message into "null".
 */
package app.helper;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "AppHelper";

	public static void info(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void warn(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}
}

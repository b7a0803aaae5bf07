/*
 * Small helpers for the ad code: logging under one tag, a string pass-through, an emptiness test,
 * a connectivity check, and forwards to resource, class-loading and pixel-conversion helpers.
 */
package com.prirarel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.sylerio.pay.ResourceUtils;

import app.helper.DeviceInfo;
import app.helper.ReflectUtil;

public class Ut {

	private static final String TAG = "HbAd";

	// 隐藏字符串的入口: 原样返回, 不做任何解码
	public static String deCode(String s) {
		return s;
	}

	public static void logD(String msg) {
		// String.valueOf makes a null message log as "null" instead of failing.
		Log.d(TAG, String.valueOf(msg));
	}

	public static void logI(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void logE(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static boolean isStringEmpty(String s) {
		return TextUtils.isEmpty(s);
	}

	public static boolean isNetConnect(Context context) {
		// A null context, a missing ConnectivityManager or no active network all give false.
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// The active network must report isConnected, so a network that is only available but not
		// yet connected gives false.
		return info != null && info.isConnected();
	}

	public static int getResourceId(Context context, String name, String type) {
		return ResourceUtils.getResourceId(context, name, type);
	}

	public static Class<?> getCls(ClassLoader classLoader, String className) {
		return ReflectUtil.loadClass(classLoader, className);
	}

	public static int px2dip(Context context, int px) {
		return DeviceInfo.pxToDp(context, px);
	}
}

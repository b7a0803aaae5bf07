/*
 * Stores the SDK's strings in one private SharedPreferences file named by Config.prefileKey, each
 * under a fixed key. Every getter returns null when its key was never written. Writes go through
 * set, which commits synchronously.
 */
package com.sky;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 计费sdk本地保存的配置：服务器下发的支付方式、支付时间限制、支付弹出配置、手机号
 */
public class AppSettings {
	/**
	 * The pay type is stored under the key "use".
	 */
	private static final String KEY_PAY_TYPE = "use";
	private static final String KEY_TIME_LIMIT = "timeLimit";
	private static final String KEY_PAY_POPUP = "payPopup";
	private static final String KEY_TEL = "tel";

	private static SharedPreferences prefs(Context context) {
		// The file name comes from Config.prefileKey; changing it hides every value already saved.
		return context.getSharedPreferences(Config.prefileKey, Context.MODE_PRIVATE);
	}

	private static String get(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	private static void set(Context context, String key, String value) {
		// commit writes on the calling thread and blocks until the write finishes, unlike apply.
		prefs(context).edit().putString(key, value).commit();
	}

	public static String getPayType(Context context) {
		return get(context, KEY_PAY_TYPE);
	}

	public static void setPayType(Context context, String value) {
		set(context, KEY_PAY_TYPE, value);
	}

	public static String getTimeLimit(Context context) {
		return get(context, KEY_TIME_LIMIT);
	}

	public static void setTimeLimit(Context context, String value) {
		set(context, KEY_TIME_LIMIT, value);
	}

	public static String getPayPopup(Context context) {
		return get(context, KEY_PAY_POPUP);
	}

	public static void setPayPopup(Context context, String value) {
		set(context, KEY_PAY_POPUP, value);
	}

	/**
	 * The phone number is only read here; this class has no setter for it.
	 */
	public static String getTel(Context context) {
		return get(context, KEY_TEL);
	}
}

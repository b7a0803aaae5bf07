package com.sky;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Tells which dual-SIM interface the device's TelephonyManager offers: "...Gemini" methods that
 * take a phone id (Gemini platform), or a static sInstance array holding one manager per slot
 * (alternate platform). A device offering neither has the default single-manager platform.
 */
public class PlatformInfo {

	public static boolean isGeminiPlatform(Context context) {
		if (context == null) {
			return false;
		}
		try {
			Class.forName("android.telephony.TelephonyManager").getDeclaredMethod(
					"getSimStateGemini", int.class);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	public static boolean isAltPlatform(Context context) {
		if (context == null) {
			return false;
		}
		try {
			Field field = Class.forName("android.telephony.TelephonyManager")
					.getDeclaredField("sInstance");
			return field.getType().isArray();
		} catch (Throwable e) {
			return false;
		}
	}
}

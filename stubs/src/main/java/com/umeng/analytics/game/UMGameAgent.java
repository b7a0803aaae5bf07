/*
 * Stand-in for the Umeng game analytics service, which is not rebuilt: it records each call it gets
 * (session start, resume/pause, custom events, level start/finish/fail) in order and logs it.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMGameAgent {

	private static final String TAG = "UMGameAgent";

	/** Every call received, oldest first, e.g. "onEvent buy gold" or "startLevel 3". */
	public static final List<String> records = Collections.synchronizedList(new ArrayList<String>());

	private static void record(String call) {
		records.add(call);
		Log.i(TAG, call);
	}

	public static void init(Context context) {
		record("init " + context.getPackageName());
	}

	public static void onResume(Context context) {
		record("onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		record("onPause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId) {
		record("onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		record("onEvent " + eventId + " " + label);
	}

	public static void startLevel(String level) {
		record("startLevel " + level);
	}

	public static void finishLevel(String level) {
		record("finishLevel " + level);
	}

	public static void failLevel(String level) {
		record("failLevel " + level);
	}
}

package com.sky;

import android.content.Context;

import com.mt.util.phone.SimSlot;

/**
 * One per-slot SIM value, read the way each platform offers it: getOnGeminiPlatform on Gemini
 * platforms, getOnAltPlatform on the alternate (per-slot TelephonyManager) platform and
 * getOnDefaultPlatform on the default one.
 */
public interface SimSlotInfoSource {
	String getOnGeminiPlatform(Context context, SimSlot simSlot);

	String getOnAltPlatform(Context context, SimSlot simSlot);

	String getOnDefaultPlatform(Context context, SimSlot simSlot);
}

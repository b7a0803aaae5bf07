package com.sky;

import android.content.Context;

import com.mt.util.phone.SimSlot;

/**
 * One per-slot SIM value, read the way each platform offers it: getSimSlotInfo on Gemini
 * platforms, getSimSlotSerial on the alternate (per-slot TelephonyManager) platform and
 * getSimSlotState on the default one.
 */
public interface SimSlotInfoSource {
	String getSimSlotInfo(Context context, SimSlot simSlot);

	String getSimSlotSerial(Context context, SimSlot simSlot);

	String getSimSlotState(Context context, SimSlot simSlot);
}

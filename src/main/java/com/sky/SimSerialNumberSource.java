/*
 * Keeps no state: each of the three methods forwards context and slot to a different SimcardInfo
 * reader and returns its answer untouched, so the value depends on which platform method the
 * caller picks.
 */
package com.sky;

import android.content.Context;

import com.mt.util.phone.SimSlot;
import com.mt.util.phone.SimcardInfo;

/**
 * The slot's ICCID (SIM serial number).
 */
public class SimSerialNumberSource implements SimSlotInfoSource {
	@Override
	public String getOnGeminiPlatform(Context context, SimSlot simSlot) {
		return SimcardInfo.getSerialNumber(context, simSlot);
	}

	@Override
	public String getOnAltPlatform(Context context, SimSlot simSlot) {
		return SimcardInfo.getLine1Number(context, simSlot);
	}

	@Override
	public String getOnDefaultPlatform(Context context, SimSlot simSlot) {
		return SimcardInfo.getSimSerialByPlatform(context, simSlot);
	}
}

/*
 * Keeps no state: each method passes context and slot straight to one SimcardInfo static reader
 * and returns its string as it comes, null included, while the caller decides which platform
 * method runs.
 */
package com.sky;

import android.content.Context;

import com.mt.util.phone.SimSlot;
import com.mt.util.phone.SimcardInfo;

/**
 * The slot's SIM operator code (MCC-MNC).
 */
public class SimOperatorSource implements SimSlotInfoSource {
	@Override
	public String getOnGeminiPlatform(Context context, SimSlot simSlot) {
		return SimcardInfo.getSimOperator(context, simSlot);
	}

	@Override
	public String getOnAltPlatform(Context context, SimSlot simSlot) {
		return SimcardInfo.getNetworkCountry(context, simSlot);
	}

	@Override
	public String getOnDefaultPlatform(Context context, SimSlot simSlot) {
		return SimcardInfo.getSimOperatorName(context, simSlot);
	}
}

/*
 * Gives the slot's network operator value by a different SimcardInfo lookup on each dual-SIM
 * platform: by Gemini name, by the alternate route, or through the slot's manager.
 */
package com.sky;

import android.content.Context;

import com.mt.util.phone.SimSlot;
import com.mt.util.phone.SimcardInfo;

/**
 * The slot's registered network operator code (MCC-MNC).
 */
public class NetworkOperatorSource implements SimSlotInfoSource {
	@Override
	public String getOnGeminiPlatform(Context context, SimSlot simSlot) {
		return SimcardInfo.getNetworkOperatorName(context, simSlot);
	}

	@Override
	public String getOnAltPlatform(Context context, SimSlot simSlot) {
		return SimcardInfo.getNetworkName(context, simSlot);
	}

	@Override
	public String getOnDefaultPlatform(Context context, SimSlot simSlot) {
		return SimcardInfo.getNetworkOperatorFromManager(context, simSlot);
	}
}

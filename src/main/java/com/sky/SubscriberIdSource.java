/*
 * Keeps no state: each method hands context and slot to a different SimcardInfo static reader and
 * returns that string unchanged, so the caller's choice of platform method decides the value.
 */
package com.sky;

import android.content.Context;

import com.mt.util.phone.SimSlot;
import com.mt.util.phone.SimcardInfo;

/**
 * The slot's IMSI (subscriber id).
 */
public class SubscriberIdSource implements SimSlotInfoSource {
	@Override
	public String getOnGeminiPlatform(Context context, SimSlot simSlot) {
		return SimcardInfo.getSubscriberId(context, simSlot);
	}

	@Override
	public String getOnAltPlatform(Context context, SimSlot simSlot) {
		return SimcardInfo.getIccId(context, simSlot);
	}

	@Override
	public String getOnDefaultPlatform(Context context, SimSlot simSlot) {
		return SimcardInfo.getPhoneNumber(context, simSlot);
	}
}

package com.sky;

import android.content.Context;

import com.mt.util.phone.SimSlot;
import com.mt.util.phone.SimcardInfo;

/**
 * The slot's IMSI (subscriber id).
 */
public class SimInfoProvider implements SimSlotInfoSource {
	@Override
	public String getSimSlotInfo(Context context, SimSlot simSlot) {
		return SimcardInfo.getSubscriberId(context, simSlot);
	}

	@Override
	public String getSimSlotSerial(Context context, SimSlot simSlot) {
		return SimcardInfo.getIccId(context, simSlot);
	}

	@Override
	public String getSimSlotState(Context context, SimSlot simSlot) {
		return SimcardInfo.getPhoneNumber(context, simSlot);
	}
}

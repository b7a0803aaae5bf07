package com.sky;

import android.content.Context;

import com.mt.util.phone.SimSlot;
import com.mt.util.phone.SimcardInfo;

/**
 * The slot's ICCID (SIM serial number).
 */
public class SimSlotInfoProvider implements SimSlotInfoSource {
	@Override
	public String getSimSlotInfo(Context context, SimSlot simSlot) {
		return SimcardInfo.getSerialNumber(context, simSlot);
	}

	@Override
	public String getSimSlotSerial(Context context, SimSlot simSlot) {
		return SimcardInfo.getLine1Number(context, simSlot);
	}

	@Override
	public String getSimSlotState(Context context, SimSlot simSlot) {
		return SimcardInfo.getSimSerialByPlatform(context, simSlot);
	}
}

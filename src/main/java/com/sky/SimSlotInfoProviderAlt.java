package com.sky;

import android.content.Context;

import com.mt.util.phone.SimSlot;
import com.mt.util.phone.SimcardInfo;

/**
 * The slot's SIM operator code (MCC-MNC).
 */
public class SimSlotInfoProviderAlt implements SimSlotInfoSource {
	@Override
	public String getSimSlotInfo(Context context, SimSlot simSlot) {
		return SimcardInfo.getSimOperator(context, simSlot);
	}

	@Override
	public String getSimSlotSerial(Context context, SimSlot simSlot) {
		return SimcardInfo.getNetworkCountry(context, simSlot);
	}

	@Override
	public String getSimSlotState(Context context, SimSlot simSlot) {
		return SimcardInfo.getSimOperatorName(context, simSlot);
	}
}

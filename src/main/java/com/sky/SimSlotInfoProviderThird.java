package com.sky;

import android.content.Context;

import com.mt.util.phone.SimSlot;
import com.mt.util.phone.SimcardInfo;

/**
 * The slot's registered network operator code (MCC-MNC).
 */
public class SimSlotInfoProviderThird implements SimSlotInfoSource {
	@Override
	public String getSimSlotInfo(Context context, SimSlot simSlot) {
		return SimcardInfo.getNetworkOperatorName(context, simSlot);
	}

	@Override
	public String getSimSlotSerial(Context context, SimSlot simSlot) {
		return SimcardInfo.getNetworkName(context, simSlot);
	}

	@Override
	public String getSimSlotState(Context context, SimSlot simSlot) {
		return SimcardInfo.getNetworkOperatorFromManager(context, simSlot);
	}
}

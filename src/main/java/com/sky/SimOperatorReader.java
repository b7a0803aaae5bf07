package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads the SIM's MCC-MNC from the slot's own TelephonyManager.
 */
public class SimOperatorReader implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? tm.getSimOperator() : null;
	}
}

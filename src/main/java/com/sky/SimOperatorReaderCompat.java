package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads the SIM's MCC-MNC from the default TelephonyManager.
 */
public class SimOperatorReaderCompat implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? tm.getSimOperator() : null;
	}
}

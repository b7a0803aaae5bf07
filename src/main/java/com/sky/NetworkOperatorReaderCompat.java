package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads the registered network's MCC-MNC from the default TelephonyManager.
 */
public class NetworkOperatorReaderCompat implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? tm.getNetworkOperator() : null;
	}
}

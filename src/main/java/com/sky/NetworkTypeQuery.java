package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads the network type code from the default TelephonyManager.
 */
public class NetworkTypeQuery implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? String.valueOf(tm.getNetworkType()) : null;
	}
}

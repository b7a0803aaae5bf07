package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads "true" or "false" for roaming from the default TelephonyManager.
 */
public class RoamingStateReader implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? String.valueOf(tm.isNetworkRoaming()) : null;
	}
}

package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads "true" or "false" for roaming from the slot's own TelephonyManager.
 */
public class NetworkRoamingReader implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? String.valueOf(tm.isNetworkRoaming()) : null;
	}
}

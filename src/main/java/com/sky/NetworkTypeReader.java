package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads the network type code from the slot's own TelephonyManager.
 */
public class NetworkTypeReader implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? String.valueOf(tm.getNetworkType()) : null;
	}
}

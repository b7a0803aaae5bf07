package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads the ICCID from the slot's own TelephonyManager.
 */
public class SimSerialNumberReader implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? tm.getSimSerialNumber() : null;
	}
}

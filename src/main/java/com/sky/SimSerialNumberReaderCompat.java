package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads the ICCID from the default TelephonyManager.
 */
public class SimSerialNumberReaderCompat implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? tm.getSimSerialNumber() : null;
	}
}

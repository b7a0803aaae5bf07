package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads the phone type code from the default TelephonyManager.
 */
public class PhoneTypeQuery implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? String.valueOf(tm.getPhoneType()) : null;
	}
}

package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads the phone type code from the slot's own TelephonyManager.
 */
public class PhoneTypeReader implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? String.valueOf(tm.getPhoneType()) : null;
	}
}

package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads "true" or "false" for card presence from the default TelephonyManager.
 */
public class IccCardPresenceReaderCompat implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? String.valueOf(tm.hasIccCard()) : null;
	}
}

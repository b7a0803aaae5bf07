package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads "true" or "false" for card presence from the slot's own TelephonyManager.
 */
public class IccCardPresenceReader implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? String.valueOf(tm.hasIccCard()) : null;
	}
}

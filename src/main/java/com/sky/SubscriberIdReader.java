package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads the IMSI from the slot's own TelephonyManager.
 */
public class SubscriberIdReader implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? tm.getSubscriberId() : null;
	}
}

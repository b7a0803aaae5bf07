package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads the IMSI from the default TelephonyManager.
 */
public class SubscriberIdDirectReader implements TelephonyValueSource {
	@Override
	public String readValue(TelephonyManager tm) {
		return (tm != null) ? tm.getSubscriberId() : null;
	}
}

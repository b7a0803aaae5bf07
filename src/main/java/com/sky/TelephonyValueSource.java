package com.sky;

import android.telephony.TelephonyManager;

/**
 * Reads one value of a TelephonyManager as text; SimcardInfo hands in the manager it chose for
 * the slot.
 */
public interface TelephonyValueSource {
	String readValue(TelephonyManager tm);
}

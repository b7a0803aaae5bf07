package com.sky;

/**
 * Phone (radio) types as SimcardInfo reports them; toString gives the type's text.
 */
public enum PhoneType {
	SIM_PHONE_TYPE_UNKNOWN("uk"),
	SIM_PPHONE_TYPE_GSM("gsm"),
	SIM_PHONE_TYPE_CDMA("cdma"),
	SIM_PHONE_TYPE_SIP("sip");

	private final String label;

	PhoneType(String pLabel) {
		label = pLabel;
	}

	@Override
	public String toString() {
		return label;
	}
}

package com.sky;

/**
 * SIM card states as SimcardInfo reports them; toString gives the state's text.
 */
public enum SimState {
	SIM_STATE_UNKNOW("uk"),
	SIM_STATE_ABSENT("absent"),
	SIM_STATE_PIN_REQUIRED("pinRequired"),
	SIM_STATE_PUK_REQUIRED("pukRequired"),
	SIM_STATE_NETWORK_LOCKED("networkLocked"),
	SIM_STATE_READY("ready");

	private final String label;

	SimState(String pLabel) {
		label = pLabel;
	}

	@Override
	public String toString() {
		return label;
	}
}

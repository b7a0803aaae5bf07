/*
 * Pairs each ad event with the label string that getLabel returns.
 */
package com.hb.adsdk.core;

public enum AdEvent {
	ON_AD_SHOW("onAdShow");

	private final String label;

	AdEvent(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}

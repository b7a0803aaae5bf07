/*
 * Lists the ad types, each with the lower-case string that getAdType returns; for example,
 * REWARDVIDEO gives "rewardvideo".
 */
package com.hb.api;

public enum HbAdType {
	BANNER("banner"),
	INSERT("insert"),
	FULLVIDEO("fullvideo"),
	REWARDVIDEO("rewardvideo"),
	INFEED("infeed"),
	FEED("feed");

	private final String adType;

	HbAdType(String adType) {
		this.adType = adType;
	}

	public String getAdType() {
		return adType;
	}
}

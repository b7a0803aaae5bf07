/*
 * Holds what AdLoader.requestAd sends: the ad type, the placement id and the platforms to report.
 * sdkInfos may be null, which is sent as an empty array. The list is kept by reference, not
 * copied.
 */
package com.hb.core.model.ad;

import com.hb.core.model.AdSdkInfo;

import java.util.List;

public class AdRequest {

	private String adType;
	private String placementId;
	private List<AdSdkInfo> sdkInfos;

	public String getAdType() {
		return adType;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public String getPlacementId() {
		return placementId;
	}

	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	public List<AdSdkInfo> getSdkInfos() {
		return sdkInfos;
	}

	public void setSdkInfos(List<AdSdkInfo> sdkInfos) {
		this.sdkInfos = sdkInfos;
	}
}

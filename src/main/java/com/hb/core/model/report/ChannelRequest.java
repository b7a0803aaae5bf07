/*
 * Holds one event report, which AdLoader.reportEvent turns into JSON with each field under its own
 * name and sdkInfo as a nested object. showCount is a String here, while AdRecord keeps it as an
 * int, so it has to be converted when a request is built from a record.
 */
package com.hb.core.model.report;

import com.hb.core.model.AdSdkInfo;

// 广告事件上报 (展示记录)
public class ChannelRequest {

	private String sessionId;
	/**
	 * Sent as the string it holds, not as a number.
	 */
	private String showCount;
	private String event;
	private String adType;
	private String placementId;
	private AdSdkInfo sdkInfo;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getShowCount() {
		return showCount;
	}

	public void setShowCount(String showCount) {
		this.showCount = showCount;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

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

	public AdSdkInfo getSdkInfo() {
		return sdkInfo;
	}

	public void setSdkInfo(AdSdkInfo sdkInfo) {
		this.sdkInfo = sdkInfo;
	}
}

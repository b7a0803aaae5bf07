/*
 * Pairs a session id with the chosen platform's AdSdkInfo. AdLoader.parseResponse fills both, and
 * HbAdEventHook reads them when an ad shows.
 */
package com.hb.core.model.ad;

import com.hb.core.model.AdSdkInfo;

// 服务器为一次请求选定的广告: 会话 id 与平台信息
public class AdData {

	private String sessionId;
	private AdSdkInfo sdkInfo;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public AdSdkInfo getSdkInfo() {
		return sdkInfo;
	}

	public void setSdkInfo(AdSdkInfo sdkInfo) {
		this.sdkInfo = sdkInfo;
	}
}

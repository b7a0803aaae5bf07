/*
 * The parsed reply to an ad request: the session id, plus the chosen AdData if the server sent
 * one; otherwise adData is null.
 */
package com.hb.core.model.ad;

public class AdResponse {

	private String sessionId;
	private AdData adData;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public AdData getAdData() {
		return adData;
	}

	public void setAdData(AdData adData) {
		this.adData = adData;
	}
}

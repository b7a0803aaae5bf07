/*
 * A plain bean for one ad platform, with getters and setters and no checks. AdLoader writes each
 * field into JSON under the same name and fills them back from the reply. AdEntryRegistry sets
 * only the name and the version.
 */
package com.hb.core.model;

// 一个广告平台的信息: 请求时上报本地已接入的平台, 返回时为服务器选定的平台、广告位与参数
public class AdSdkInfo {

	private String sdkName;
	private String sdkVersion;
	private String adSource;
	private String adTypeName;
	private String adUnitId;
	/**
	 * Kept as an opaque string: it is sent and parsed as a string value, not as a nested JSON
	 * object.
	 */
	private String params;

	public String getSdkName() {
		return sdkName;
	}

	public void setSdkName(String sdkName) {
		this.sdkName = sdkName;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getAdSource() {
		return adSource;
	}

	public void setAdSource(String adSource) {
		this.adSource = adSource;
	}

	public String getAdTypeName() {
		return adTypeName;
	}

	public void setAdTypeName(String adTypeName) {
		this.adTypeName = adTypeName;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}
}

/*
 * A plain mutable holder: HbAdEventHook fills one on each show, and ShowRecordStore stores it as
 * JSON.
 */
package com.hb.adsdk.core;

// 一次广告展示的记录, 上报成功前保存在本地
public class AdRecord {
	public String sessionId;
	public int showCount;
	public String adType;
	public String placementId;
	public String adTypeName;
	public String adSource;
	public String sdkVersion;
	public String sdkName;
}

/*
 * Keeps the list of registered ad platforms, each with a name and a version, under one class lock.
 * register ignores a name that is already present, so each name appears once. getSdkInfos hands
 * out a new list, so callers can't change the registry's own list.
 */
package com.hb.adsdk.core;

import com.hb.core.model.AdSdkInfo;

import java.util.ArrayList;
import java.util.List;

// 本地已接入并初始化的广告平台
public class AdEntryRegistry {

	private static final List<AdSdkInfo> sdkInfos = new ArrayList<AdSdkInfo>();

	public static synchronized void register(String sdkName, String sdkVersion) {
		if (isLoaded(sdkName)) {
			return;
		}
		AdSdkInfo info = new AdSdkInfo();
		info.setSdkName(sdkName);
		info.setSdkVersion(sdkVersion);
		sdkInfos.add(info);
	}

	public static synchronized boolean isLoaded(String sdkName) {
		for (AdSdkInfo info : sdkInfos) {
			if (info.getSdkName().equals(sdkName)) {
				return true;
			}
		}
		return false;
	}

	public static synchronized List<AdSdkInfo> getSdkInfos() {
		// Returns a copy, so iterating it can't clash with a register on another thread.
		return new ArrayList<AdSdkInfo>(sdkInfos);
	}
}

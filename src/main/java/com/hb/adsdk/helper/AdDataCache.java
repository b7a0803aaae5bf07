/*
 * Maps an ad-type key to the last AdData saved for it, replacing any earlier entry, and every
 * access holds the class lock. getSdkInfo returns null when nothing is cached for the key, and
 * clear empties the whole map.
 */
package com.hb.adsdk.helper;

import com.hb.core.model.AdSdkInfo;
import com.hb.core.model.ad.AdData;

import java.util.HashMap;
import java.util.Map;

// 按广告类型缓存服务器最近一次返回的广告数据
public class AdDataCache {

	private static final Map<String, AdData> cache = new HashMap<String, AdData>();

	public static synchronized void saveAdData(String adType, AdData adData) {
		cache.put(adType, adData);
	}

	public static synchronized AdSdkInfo getSdkInfo(String adType) {
		AdData adData = cache.get(adType);
		return adData == null ? null : adData.getSdkInfo();
	}

	public static synchronized void clear() {
		cache.clear();
	}
}

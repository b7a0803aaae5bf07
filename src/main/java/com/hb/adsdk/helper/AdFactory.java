/*
 * Maps a platform name and an ad type to an adapter class name, then creates that adapter by
 * reflection through the Activity's class loader. Only the name "toutiao" is mapped. Any other
 * name, or a null type, makes both methods return null.
 */
package com.hb.adsdk.helper;

import android.app.Activity;

import com.hb.api.HbAdType;
import com.prirarel.Ut;
import com.prirarel.ad.IHbAd;

// 按平台名与广告类型创建对应的适配器
public class AdFactory {

	public static final String TOUTIAO = "toutiao";
	private static final String TOUTIAO_VIDEO = "com.prirarel.adapter.toutiao.ToutiaoVideo";
	private static final String TOUTIAO_FEED = "com.prirarel.adapter.toutiao.ToutiaoFeed";

	public static String getAdClassName(String sdkName, HbAdType adType) {
		if (TOUTIAO.equals(sdkName) && adType != null) {
			// FULLVIDEO and REWARDVIDEO share the video adapter. Every other type, for example
			// BANNER, falls through to the feed adapter.
			switch (adType) {
				case FULLVIDEO:
				case REWARDVIDEO:
					return TOUTIAO_VIDEO;
				default:
					return TOUTIAO_FEED;
			}
		}
		return null;
	}

	public static IHbAd createAd(Activity activity, String sdkName, HbAdType adType) {
		String className = getAdClassName(sdkName, adType);
		if (className == null) {
			Ut.logE("no adapter for " + sdkName + " " + adType);
			return null;
		}
		try {
			Class<?> cls = Ut.getCls(activity.getClassLoader(), className);
			// newInstance needs a public no-argument constructor. Any exception, including a class
			// that isn't an IHbAd, returns null.
			return cls == null ? null : (IHbAd) cls.newInstance();
		} catch (Exception e) {
			Ut.logE("create adapter " + className + " failed:" + e.getMessage());
			return null;
		}
	}
}

/*
 * Registers the platform named "toutiao" when both of its adapter classes can be found, and
 * initialises its SDK at application start with an app id read from manifest meta-data. Before ads
 * load, it checks that platform's runtime permissions. attachBaseContext must run before
 * onApplicationCreate, because the latter reads the stored context and the registry.
 */
package com.hb.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hb.adsdk.core.AdEntryRegistry;
import com.hb.adsdk.helper.AdDataCache;
import com.hb.adsdk.helper.AdFactory;
import com.hb.adsdk.helper.PermissionCallback;
import com.prirarel.Ut;
import com.prirarel.adapter.toutiao.ToutiaoConstants;
import com.sylerio.pay.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

// 广告 SDK 入口: 登记并初始化已接入的广告平台, 检查平台所需权限
public class HbAdEntry {

	// AndroidManifest.xml 中头条平台 appId 的 meta-data 名
	public static final String TOUTIAO_APP_ID_META = "hb_toutiao_appid";
	private static final int REQUEST_CODE_PERMISSIONS = 45541;

	private static Context appContext;

	public static void attachBaseContext(Context context) {
		appContext = context;
		// The video and feed adapter names are both checked, because getAdClassName maps every ad
		// type to one of the two. If Ut.getCls returns null for either, nothing is registered, and
		// the later checks skip the platform.
		if (Ut.getCls(context.getClassLoader(), AdFactory.getAdClassName(AdFactory.TOUTIAO, HbAdType.REWARDVIDEO)) != null
				&& Ut.getCls(context.getClassLoader(), AdFactory.getAdClassName(AdFactory.TOUTIAO, HbAdType.FEED)) != null) {
			AdEntryRegistry.register(AdFactory.TOUTIAO, ToutiaoConstants.SDK_VERSION);
		}
	}

	public static void onApplicationCreate() {
		if (AdEntryRegistry.isLoaded(AdFactory.TOUTIAO)) {
			// A missing meta-data entry gives a null appId, which is still passed to TTAdSdk.init.
			String appId = ConfigUtils.getMetaDataString(appContext, TOUTIAO_APP_ID_META, null);
			Ut.logI("init toutiao appId:" + appId);
			TTAdSdk.init(appContext, appId);
		}
	}

	public static void requestPermission(Activity activity, PermissionCallback callback) {
		List<String> missing = new ArrayList<String>();
		// Runtime permissions exist from API 23 (M). Below that, or when no platform is
		// registered, missing stays empty and success is reported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AdEntryRegistry.isLoaded(AdFactory.TOUTIAO)) {
			for (String permission : ToutiaoConstants.PERMISSIONS) {
				if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					missing.add(permission);
				}
			}
		}
		if (missing.isEmpty()) {
			callback.onPermissionReqSuccess();
		} else {
			// 向用户申请缺少的权限, 本次请求按未授权处理
			Ut.logI("permission missing:" + missing);
			activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
			// The grant result arrives later in the Activity's onRequestPermissionsResult with
			// REQUEST_CODE_PERMISSIONS; this call doesn't wait for it.
			callback.onPermissionReqFail();
		}
	}

	public static void onDestory(Activity activity) {
		// Only the cached ad data is cleared; the activity argument isn't used.
		AdDataCache.clear();
	}
}

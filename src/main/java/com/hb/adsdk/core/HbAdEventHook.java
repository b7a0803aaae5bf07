/*
 * Stands between an ad adapter and the game's listener. Every event is forwarded to the listener
 * when one is set. onAdShow first builds an AdRecord from adData's session and platform, stores it
 * through ShowRecordStore, and calls owner.reportCachedShows. The hook's own counter numbers the
 * shows, so records made by one hook differ in showCount.
 */
package com.hb.adsdk.core;

import android.app.Activity;

import com.hb.adsdk.helper.ShowRecordStore;
import com.hb.api.HbAdType;
import com.hb.core.model.AdSdkInfo;
import com.hb.core.model.ad.AdData;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAdListener;

import java.util.Map;

// 适配器拿到的监听: 事件转给游戏的监听, 展示时记录并上报
class HbAdEventHook implements IHbAdListener {
	private final Activity activity;
	private final HbAdType adType;
	private final String placementId;
	private final AdData adData;
	private final IHbAdListener listener;
	private final AdController owner;
	private final int actionId;
	private final Map<String, String> adMap;
	/**
	 * Counts shows on this hook. The first onAdShow records 1 and the next records 2, which gives
	 * each record a different key string in the store.
	 */
	private int showCount;

	HbAdEventHook(Activity activity, HbAdType adType, String placementId, AdData adData, IHbAdListener listener,
			AdController owner, int actionId, Map<String, String> adMap) {
		this.activity = activity;
		this.adType = adType;
		this.placementId = placementId;
		this.adData = adData;
		this.listener = listener;
		this.owner = owner;
		this.actionId = actionId;
		this.adMap = adMap;
	}

	@Override
	public void onAdShow() {
		// adData and its sdkInfo must be non-null here, because their fields are read without a
		// check.
		AdSdkInfo info = adData.getSdkInfo();
		AdRecord record = new AdRecord();
		record.sessionId = adData.getSessionId();
		record.showCount = ++showCount;
		record.adType = adType.getAdType();
		record.placementId = placementId;
		record.adTypeName = info.getAdTypeName();
		record.adSource = info.getAdSource();
		record.sdkVersion = info.getSdkVersion();
		record.sdkName = info.getSdkName();
		// The record is stored before owner.reportCachedShows runs and before the game's listener
		// hears of the show.
		ShowRecordStore.saveRecord(activity, record);
		owner.reportCachedShows();
		// The listener may be null, in which case the event is only recorded.
		if (listener != null)
			listener.onAdShow();
	}

	@Override
	public void onAdFailed(HbAdError error) {
		if (listener != null)
			listener.onAdFailed(error);
	}

	@Override
	public void onAdReady() {
		if (listener != null)
			listener.onAdReady();
	}

	@Override
	public void onAdClick() {
		if (listener != null)
			listener.onAdClick();
	}

	@Override
	public void onAdDismissed() {
		if (listener != null)
			listener.onAdDismissed();
	}

	@Override
	public void onAdReward() {
		if (listener != null)
			listener.onAdReward();
	}
}

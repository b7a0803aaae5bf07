/*
 * Drives one ad slot of a fixed type for an activity: it validates a placement, asks AdLoader for
 * an ad, and turns the response into a load, show or combined load-and-show call on an IHbAd.
 * Requests pass checkRequest and buildRequest, then a ResultCallback class brings the response
 * back to handleResult, which caches the AdData and calls dispatch with an action code. dispatch
 * creates or reuses the instance held in the ad field, so the lifecycle methods act on whatever
 * instance the last dispatch left there and do nothing before one exists. Most failures reach the
 * listener as an HbAdError with a numeric code.
 */
package com.hb.adsdk.core;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.hb.core.AdLoader;
import com.hb.core.model.ad.AdData;
import com.hb.core.model.ad.AdRequest;
import com.hb.core.model.ad.AdResponse;
import com.hb.core.model.report.ChannelRequest;
import com.hb.core.model.AdSdkInfo;
import com.hb.adsdk.helper.AdDataCache;
import com.hb.adsdk.helper.AdFactory;
import com.hb.adsdk.helper.ShowRecordStore;
import com.hb.api.HbAdEntry;
import com.hb.api.HbAdType;
import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;
import com.prirarel.ad.IHbAdSync;

import java.util.Map;

import org.json.JSONObject;

public class AdController{
	/**
	 * Package-private so callbacks such as ReportResultCallback can use the owner's activity.
	 */
	Activity activity;
	/**
	 * Package-private so the permission callbacks can report failures; it may be null, and most
	 * failure paths check for that.
	 */
	IHbAdListener listener;
	private ViewGroup container;
	/**
	 * Null until the first dispatch that gets past the sdk checks; replaced when its class no
	 * longer matches the one AdFactory names for the sdk.
	 */
	private IHbAd ad;
	private HbAdType adType;
	/**
	 * Static, so a name set through any controller applies to every controller in the process.
	 */
	private static String customClassName = null;
	/**
	 * Action codes chosen by the result callbacks and passed through handleResult to dispatch.
	 */
	static final int TYPE_SHOW = 1;
	static final int TYPE_LOAD = 2;
	static final int TYPE_LOAD_AND_SHOW = 3;

	// Reports stored show records and removes each one once the report succeeds
	void reportCachedShows() {
		// A null store means there is nothing to report.
		SparseArray<AdRecord> cache = ShowRecordStore.getRecords(activity);
		if (cache == null)
			return;
		int size = cache.size();
		// Each record gets its own report and callback; removal happens only in
		// ReportResultCallback on success, so records whose report fails stay in the store for a
		// later call.
		for (int i = 0; i < size; i++) {
			final AdRecord record = cache.valueAt(i);
			ChannelRequest request = new ChannelRequest();
			request.setSessionId(record.sessionId);
			request.setShowCount(String.valueOf(record.showCount));
			// Every cached record is reported as a show event, whatever ad type it holds.
			request.setEvent(AdEvent.ON_AD_SHOW.getLabel());
			request.setAdType(record.adType);
			request.setPlacementId(record.placementId);
			AdSdkInfo info = new AdSdkInfo();
			info.setAdTypeName(record.adTypeName);
			info.setAdSource(record.adSource);
			info.setSdkVersion(record.sdkVersion);
			info.setSdkName(record.sdkName);
			request.setSdkInfo(info);
			AdLoader.reportEvent(activity, request, new ReportResultCallback(this, record));
		}
	}

	/**
	 * The AdData of a non-null response is saved under this controller's ad type before dispatch,
	 * which then reads its sdk info from AdDataCache by the same key; a null response is reported
	 * as error 108.
	 */
	final void handleResult(AdResponse response, String placementId, int actionId, Map<String, String> adMap) {
		if (response != null) {
			AdData adData = response.getAdData();
			AdDataCache.saveAdData(adType.getAdType(), adData);
			dispatch(adData, response.getSessionId(), placementId, actionId, adMap);
		} else {
			if (listener != null)
				listener.onAdFailed(new HbAdError(108, Ut.deCode("")));
		}
	}

	/**
	 * Runs the action on the network named in the cached sdk info: 1 shows, 2 loads, 3 loads and
	 * shows with adMap. Null adData or a missing sdk name gives error 109 with the session id.
	 */
	public void dispatch(AdData adData, String sessionId, String placementId, int actionId, Map<String, String> adMap) {
		try {
			if (adData != null) {
				AdSdkInfo mainInfo = AdDataCache.getSdkInfo(adType.getAdType());
				if (mainInfo != null && !Ut.isStringEmpty(mainInfo.getSdkName())) {
					// The network's entry must be registered as loaded before an ad object is made
					// for it; otherwise error 102 names the sdk.
					if (!AdEntryRegistry.isLoaded(mainInfo.getSdkName())) {
						if (listener != null)
							listener.onAdFailed(new HbAdError(102, mainInfo.getSdkName() + Ut.deCode("")));
						return;
					}
					String sdkName = mainInfo.getSdkName();
					// Reuse the current ad instance only while it matches the configured class
					if (ad == null || !ad.getClass().getName().equals(AdFactory.getAdClassName(sdkName, adType)))
						ad = AdFactory.createAd(activity, sdkName, adType);
					String adUnitId = mainInfo.getAdUnitId();
					// Starting from an empty object lets the call continue with no parameters when
					// the params string is missing or malformed.
					JSONObject params = new JSONObject();
					try {
						params = new JSONObject(mainInfo.getParams());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A custom class name, if any, is written under CLASS_NAME_KEY and replaces
					// any value the server params had for that key.
					String clsName = getCustomClassName();
					if (!Ut.isStringEmpty(clsName)) {
						params.put(AdConfig.CLASS_NAME_KEY, clsName);
					}
					// One hook per call carries the listener, placement, AdData, action and
					// extras, and the ad object receives it instead of the raw listener.
					HbAdEventHook hook = new HbAdEventHook(activity, adType, placementId, adData, listener, this, actionId, adMap);
					if (actionId == TYPE_SHOW) {
						Ut.logI(Ut.deCode("") + sdkName + Ut.deCode("") + adType.getAdType() + Ut.deCode("") + adUnitId);
						ad.show(activity, container, adUnitId, params, hook);
					} else if (actionId == TYPE_LOAD) {
						Ut.logI(Ut.deCode("") + sdkName + Ut.deCode("") + adType.getAdType() + Ut.deCode("") + adUnitId);
						ad.load(activity, container, adUnitId, params, hook);
					} else if (actionId == TYPE_LOAD_AND_SHOW) {
						Ut.logI("zb pd....");
						// Only ads that implement IHbAdSync support the combined call; any other
						// ad fails with 109 and nothing is loaded or shown.
						if (ad instanceof IHbAdSync) {
							Ut.logI("zb loadAndShow " + sdkName + Ut.deCode("") + adType.getAdType() + Ut.deCode("") + adUnitId);
							((IHbAdSync) ad).loadAndShow(activity, container, adUnitId, params, hook, adMap);
						} else {
							listener.onAdFailed(new HbAdError(109, Ut.deCode("")));
						}
					} else {
						Ut.logI("call Type error.");
						return;
					}
				} else if (listener != null)
					listener.onAdFailed(new HbAdError(109, Ut.deCode("") + sessionId));
			} else if (listener != null) {
				listener.onAdFailed(new HbAdError(109, Ut.deCode("") + sessionId));
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null)
				listener.onAdFailed(new HbAdError(109, Ut.deCode("") + e.getMessage()));
		}
	}

	public AdController(Activity a, ViewGroup c, IHbAdListener l, HbAdType t) {
		activity = a;
		container = c;
		listener = l;
		adType = t;
	}

	/**
	 * False until dispatch has created an ad; after that the instance decides.
	 */
	public boolean isAdReady() {
		if (ad != null)
			return ad.isReady();
		return false;
	}

	/**
	 * Lifecycle calls are forwarded only when an ad instance exists, so before the first dispatch
	 * they do nothing.
	 */
	public void pauseAd() {
		if (ad != null)
			ad.onPause(activity);
	}

	public void resumeAd() {
		if (ad != null)
			ad.onResume(activity);
	}

	public void stopAd() {
		if (ad != null)
			ad.onStop(activity);
	}

	public void destroyAd() {
		if (ad != null)
			ad.onDestory(activity);
	}

	/**
	 * Exceptions from the ad's visibility change are caught and printed, so callers are not
	 * interrupted.
	 */
	public void setAdVisible(boolean visible) {
		if (ad != null)
			try {
				ad.setVisibility(visible);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * Checks network, placement id and ad type in that order; the first failure is reported (114
	 * for no network, 105 for the others) and false stops the request.
	 */
	private boolean checkRequest(String placementId) {
		if (!Ut.isNetConnect(activity)) {
			if (listener != null)
				listener.onAdFailed(new HbAdError(114, Ut.deCode("")));
			return false;
		}
		if (Ut.isStringEmpty(placementId)) {
			if (listener != null)
				listener.onAdFailed(new HbAdError(105, Ut.deCode("")));
			return false;
		}
		if (adType == null) {
			if (listener != null)
				listener.onAdFailed(new HbAdError(105, Ut.deCode("")));
			return false;
		}
		return true;
	}

	/**
	 * Dereferences adType, so it relies on checkRequest having passed first; the request also
	 * carries the sdk infos from AdEntryRegistry.
	 */
	private AdRequest buildRequest(String placementId) {
		AdRequest request = new AdRequest();
		request.setAdType(adType.getAdType());
		request.setPlacementId(placementId);
		request.setSdkInfos(AdEntryRegistry.getSdkInfos());
		return request;
	}

	/**
	 * Null or empty names are ignored, so a name once set cannot be cleared here.
	 */
	public void setCustomClassName(String name) {
		if (!Ut.isStringEmpty(name))
			customClassName = name;
	}

	/**
	 * A set name wins; otherwise the name is read from a string resource found through
	 * Ut.getResourceId with CLASS_NAME_KEY, and null is returned when that lookup throws.
	 */
	public String getCustomClassName() {
		if (Ut.isStringEmpty(customClassName)) {
			try {
				return activity.getResources().getString(Ut.getResourceId(activity, AdConfig.CLASS_NAME_KEY, Ut.deCode("")));
			} catch (Exception e) {
				Ut.logE("The 'hb_class_name' field could not be found because the 'res\\values\\hb_strings.xml' file is not added.");
			}
		} else {
			return customClassName;
		}
		return null;
	}

	/**
	 * Loads the custom class through the activity's class loader; null when no name is configured.
	 */
	public Class<?> getAdClass() {
		String cls = getCustomClassName();
		if (!Ut.isStringEmpty(cls)) {
			return Ut.getCls(activity.getClassLoader(), cls);
		}
		return null;
	}

	/**
	 * The permission variants run the matching plain call only after HbAdEntry reports success; a
	 * refusal becomes error 103 in the callback.
	 */
	public void loadWithPermission(String placementId) {
		HbAdEntry.requestPermission(activity, new PermissionLoadCallback(this, placementId));
	}

	public void showWithPermission(String placementId) {
		HbAdEntry.requestPermission(activity, new PermissionShowCallback(this, placementId));
	}

	/**
	 * loadAd, showAd and showAdWithExtras differ only in the callback, which fixes the action code
	 * dispatch receives.
	 */
	public void loadAd(String placementId) {
		if (checkRequest(placementId)) {
			AdRequest request = buildRequest(placementId);
			AdLoader.requestAd(activity, request, new LoadResultCallback(this, placementId));
		}
	}

	public void showAd(String placementId) {
		if (checkRequest(placementId)) {
			AdRequest request = buildRequest(placementId);
			AdLoader.requestAd(activity, request, new ShowResultCallback(this, placementId));
		}
	}

	public void showWithPermissionAndExtras(String placementId, Map<String, String> adMap) {
		HbAdEntry.requestPermission(activity, new PermissionShowWithExtrasCallback(this, placementId, adMap));
	}

	public void showAdWithExtras(String placementId, Map<String, String> adMap) {
		if (checkRequest(placementId)) {
			AdRequest request = buildRequest(placementId);
			AdLoader.requestAd(activity, request, new LoadAndShowResultCallback(this, placementId, adMap));
		}
	}
}

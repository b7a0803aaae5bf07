/*
 * Sends ad requests and show reports to the server as JSON POSTs, each on a new thread, and hands
 * the result to the callback on the main thread through mainHandler. requestAd yields an
 * AdResponse parsed from the reply, and reportEvent yields a ChannelResult. Either result is null
 * when the post returns no body or something throws. The server base comes from the JVM property
 * hb.ad.server read by System.getProperty, or DEFAULT_SERVER if unset, and the path is appended to
 * it.
 */
package com.hb.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hb.core.callback.ResultCallback;
import com.hb.core.model.AdSdkInfo;
import com.hb.core.model.ad.AdData;
import com.hb.core.model.ad.AdRequest;
import com.hb.core.model.ad.AdResponse;
import com.hb.core.model.report.ChannelRequest;
import com.hb.core.model.report.ChannelResult;
import com.prirarel.Ut;
import com.prirarel.common.bean.HttpResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.helper.ApiHttpHelper;

// 与广告聚合服务器通信: 请求在子线程执行, 结果回到 UI 线程
public class AdLoader {

	// 服务器地址, 可用系统属性 hb.ad.server 指定
	private static final String SERVER_KEY = "hb.ad.server";
	private static final String DEFAULT_SERVER = "http://ad.sdk-host.example";
	private static final String AD_PATH = "/hb/ad/request";
	private static final String REPORT_PATH = "/hb/ad/report";

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private static String url(String path) {
		// For example, with the property set to base B, url(AD_PATH) is B followed by
		// /hb/ad/request. A base ending in a slash would therefore give a double slash.
		return System.getProperty(SERVER_KEY, DEFAULT_SERVER) + path;
	}

	public static void requestAd(Context context, final AdRequest request, final ResultCallback callback) {
		// Only the application context reaches the worker thread, so a pending request doesn't
		// hold an Activity.
		final Context appContext = context.getApplicationContext();
		final String url = url(AD_PATH);
		new Thread(new Runnable() {
			@Override
			public void run() {
				AdResponse response = null;
				try {
					String body = post(appContext, url, toJson(request));
					if (body != null) {
						response = parseResponse(new JSONObject(body));
					}
				} catch (Exception e) {
					Ut.logE("requestAd error:" + e.getMessage());
				}
				// answer runs even after an error, so the callback is still called once, with
				// null.
				answer(callback, response);
			}
		}).start();
	}

	public static void reportEvent(Context context, final ChannelRequest request, final ResultCallback callback) {
		final Context appContext = context.getApplicationContext();
		final String url = url(REPORT_PATH);
		new Thread(new Runnable() {
			@Override
			public void run() {
				ChannelResult result = null;
				try {
					JSONObject json = new JSONObject();
					json.put("sessionId", request.getSessionId());
					json.put("showCount", request.getShowCount());
					json.put("event", request.getEvent());
					json.put("adType", request.getAdType());
					json.put("placementId", request.getPlacementId());
					// A null sdkInfo becomes an empty object through toJson.
					json.put("sdkInfo", toJson(request.getSdkInfo()));
					String body = post(appContext, url, json);
					if (body != null) {
						// The reply's success field is read with optBoolean, so a missing field
						// counts as false.
						result = new ChannelResult(new JSONObject(body).optBoolean("success"));
					}
				} catch (Exception e) {
					Ut.logE("reportEvent error:" + e.getMessage());
				}
				answer(callback, result);
			}
		}).start();
	}

	private static String post(Context context, String url, JSONObject json) {
		// An exception carried in result.excep doesn't stop the method; the body is still checked
		// afterwards, so callers see a failure only as a null body.
		HttpResult result = ApiHttpHelper.postHtml(context, url, json.toString());
		if (result.excep != null) {
			Ut.logE("request " + url + " failed:" + result.excep.getMessage());
		}
		return Ut.isStringEmpty(result.result) ? null : result.result;
	}

	private static void answer(final ResultCallback callback, final Object result) {
		// Posting to the main looper makes every callback run on the UI thread, whichever worker
		// thread finished.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// With a null callback the result is dropped.
				if (callback != null) {
					callback.onResult(result);
				}
			}
		});
	}

	private static JSONObject toJson(AdRequest request) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("adType", request.getAdType());
		json.put("placementId", request.getPlacementId());
		JSONArray infos = new JSONArray();
		// A null sdkInfos list is sent as an empty array, so the sdkInfos key is always present.
		if (request.getSdkInfos() != null) {
			for (AdSdkInfo info : request.getSdkInfos()) {
				infos.put(toJson(info));
			}
		}
		json.put("sdkInfos", infos);
		return json;
	}

	private static JSONObject toJson(AdSdkInfo info) throws JSONException {
		JSONObject json = new JSONObject();
		// Null info gives an empty object. Null fields are left out, because org.json's put
		// removes a key when given a null value.
		if (info != null) {
			json.put("sdkName", info.getSdkName());
			json.put("sdkVersion", info.getSdkVersion());
			json.put("adSource", info.getAdSource());
			json.put("adTypeName", info.getAdTypeName());
			json.put("adUnitId", info.getAdUnitId());
			json.put("params", info.getParams());
		}
		return json;
	}

	private static AdResponse parseResponse(JSONObject json) {
		AdResponse response = new AdResponse();
		// optString with a null fallback leaves missing fields null.
		response.setSessionId(json.optString("sessionId", null));
		JSONObject data = json.optJSONObject("adData");
		// Without an adData object, the response carries only the session id and getAdData returns
		// null. Without sdkInfo, the AdData has a null sdkInfo.
		if (data != null) {
			AdData adData = new AdData();
			// The AdData copies the top-level session id, since the adData block isn't read for
			// one.
			adData.setSessionId(response.getSessionId());
			JSONObject sdk = data.optJSONObject("sdkInfo");
			if (sdk != null) {
				AdSdkInfo info = new AdSdkInfo();
				info.setSdkName(sdk.optString("sdkName", null));
				info.setSdkVersion(sdk.optString("sdkVersion", null));
				info.setAdSource(sdk.optString("adSource", null));
				info.setAdTypeName(sdk.optString("adTypeName", null));
				info.setAdUnitId(sdk.optString("adUnitId", null));
				info.setParams(sdk.optString("params", null));
				adData.setSdkInfo(info);
			}
			response.setAdData(adData);
		}
		return response;
	}
}

/*
 * Helper calls shared across the SDK: asset and meta-data reads through ConfigUtils, UI-thread
 * posting, and the common "app"/"sdk" JSON that server requests and click reports carry.
 */
package com.mt.util.common;

import android.app.Activity;
import android.content.Context;

import com.sky.AppInfo;
import com.sky.CharsetType;
import com.sky.SdkInfo;
import com.sylerio.pay.ConfigUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费sdk通用工具
 */
public class Tool {

	/** 读取assets下的文件内容，文件不存在时返回null */
	public static String getStringByAssetName(Context context, String assetName, CharsetType charset) {
		// The enum's toString gives the charset name, so UTF8 is passed as "UTF-8".
		return ConfigUtils.readAssetFile(context, assetName, String.valueOf(charset));
	}

	/** 读取manifest中的meta-data */
	public static String getMetaData(Context context, String key, String defaultValue) {
		return ConfigUtils.getMetaDataString(context, key, defaultValue);
	}

	public static void runOnUiThread(Activity activity, Runnable runnable) {
		activity.runOnUiThread(runnable);
	}

	/** 请求服务器时带的公共信息：应用信息和计费sdk信息 */
	public static JSONObject getCommonInfo(Context context) {
		JSONObject o = new JSONObject();
		try {
			o.put("app", new AppInfo().collectToJson(context));
			o.put("sdk", new SdkInfo().toJson());
		} catch (JSONException e) {
			// A failed put is only logged. The object is still returned, possibly without one or
			// both keys.
			LogUtil.e("拼接公共信息出错...");
		}
		return o;
	}
}

package com.sky;

import android.content.Context;

import com.sylerio.pay.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {

	public String packageName;
	public String appName;
	public String versionName;
	public JSONObject collectToJson(Context context) {
		JSONObject o = new JSONObject();
		try {
			packageName = AppUtils.getPackageName(context);
			appName = AppUtils.getAppName(context);
			versionName = AppUtils.getVersionName(context);
			o.put("packageName", packageName);
			o.put("appName", appName);
			o.put("versionName", versionName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}
}

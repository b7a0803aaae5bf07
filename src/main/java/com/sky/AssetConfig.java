package com.sky;

import android.content.Context;

import com.mt.util.common.LogUtil;
import com.mt.util.common.Tool;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetConfig {

	private static String appId = "appid";
	private static String msdkId = "msdkid";
	private static String createTime = "createTime";
	private static JSONObject iapJson;
	private static JSONObject configJson;
	private static String channelId = "channelid";
	private static String version = "1.0";
	
	public static JSONObject getIapJson() {
		return iapJson;
	}
	
	public static void loadIap(Context context){
		try {
			if(iapJson == null) {
				String s = Tool.getStringByAssetName(context, Config.iapAssetName, CharsetType.UTF8);
				if(!StringUtil.isBlank(s)) {
					iapJson = new JSONObject(s);
					appId = iapJson.optString("appid");
				} else {
					LogUtil.e("marsiap文件不存在");
				}
			}
		} catch (JSONException e) {
			LogUtil.e("初始化sdk错误，marsiap文件出错");
			e.printStackTrace();
		}
	}
	
	public static JSONObject getConfigJson() {
		return configJson;
	}
	
	public static void loadConfig(Context context){
		try {
			if(configJson == null) {
				String s = Tool.getStringByAssetName(context, Config.configAssetName, CharsetType.UTF8);
				if(!StringUtil.isBlank(s)) {
					configJson = new JSONObject(s);
					applyConfig();
				} else {
					LogUtil.e("marsconfig文件不存在...");
				}
			}
		} catch (JSONException e) {
			LogUtil.e("初始化sdk错误，marsconfig文件出错");
			e.printStackTrace();
		}
	}

	public static String getAppId() {
		return appId;
	}

	public static String getMsdkId() {
		return msdkId;
	}
	
	private static void applyConfig(){
		if(configJson != null) {
			version = configJson.optString("version");
			msdkId = configJson.optString("msdkid");
			createTime = configJson.optString("createTime");
		}
	}
}

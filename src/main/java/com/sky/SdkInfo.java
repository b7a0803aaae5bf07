package com.sky;

import com.mt.util.DataCenter;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInfo {

	/**
	 * 可以获取DataCenter里的计费SDK版本号
	 */
	private String getSdkVersion(){
		if("gd".equals(DataCenter.getPayTypeName())){
			return PayCodeUtil.getSdkVersion();
		}
		return DataCenter.getPayTypeVersion();
	}
	
	public JSONObject toJson(){
		JSONObject o = new JSONObject();
		try {
			o.put("sdkVer",getSdkVersion());
			o.put("sdkNm",DataCenter.getPayTypeName());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}
}

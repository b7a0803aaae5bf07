package com.sky;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationInfo {
	public String provinceId;//省ID
	public String cityId;//市ID
	
	public JSONObject toJson(){
		JSONObject o = new JSONObject();
		try {
			o.put("provinceId", provinceId);
			o.put("cityId", cityId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}
}

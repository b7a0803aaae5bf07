package com.sky;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneInfo {

	public String imei = "uk";
	public String imsi = "uk";
	public String iccid = "uk";
	public String tel = "uk";
	public String cmuid = "uk";
	public String cmub = "uk";
	public String cmtoken = "uk";
	public String operator = "uk";
	
	public JSONObject toJson(){
		JSONObject o = new JSONObject();
		try {
			o.put("imei",imei);
			o.put("imsi",imsi);
			o.put("iccid",iccid);
			o.put("tel", tel);
			o.put("cmuid", cmuid);
			o.put("cmub", cmub);
			o.put("cmtoken", cmtoken);
			o.put("operator", operator);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o;
	}

    public void parseResponse(Context context,String text) {

		if(!StringUtil.isBlank(text)) {
        JSONObject json;
        try {
            json = new JSONObject(text);
            String rlt = json.optString("rlt");
            String rltcd = json.optString("rltcd");
            if ("0".equals(rlt) && "0000".equals(rltcd)) {
				String s = json.optString("imsi");
                imsi = StringUtil.isBlank(s)?"uk":s;
                tel = json.optString("tel");
				if(StringUtil.isBlank(tel)){
					tel = AppSettings.getTel(context);
				}
				tel = StringUtil.isBlank(tel)?"uk":tel;
				s = json.optString("token");
                cmtoken = StringUtil.isBlank(s)?"uk":s;
                cmuid = json.optString("uid");
                cmuid = StringUtil.isBlank(cmuid)?"uk":cmuid;
                cmub = json.optString("ub");
                cmub = StringUtil.isBlank(cmub)?"uk":cmub;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		}
		if(!StringUtil.isValidValue(imsi)){
			imsi = CarrierInfo.getSubscriberId(context,"uk");
		}
		iccid = CarrierInfo.getSimSerialNumber(context,"uk");
		imei = CarrierInfo.getDeviceId(context,"uk");
		operator = CarrierInfo.getOperatorCode(context);
    }
}

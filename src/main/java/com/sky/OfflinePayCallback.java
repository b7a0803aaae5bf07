/*
 * Handles the server reply to the offline pay request sent by PayDispatcher.payOffline and picks
 * the route. When offlinePayRes.code is 1 and the returned paySdk is in the supported list, the
 * pay runs on the UI thread through OfflinePayRunnable. Every other parsed outcome falls back to
 * PayDispatcher.payOperator with the same arguments this object carries.
 */
package com.sky;

import android.app.Activity;

import com.mt.pay.callback.PayCallBack;
import com.mt.util.common.LogUtil;
import com.mt.util.common.Tool;
import com.sylerio.pay.ResponseCallback;

import org.json.JSONObject;

/**
 * 离线支付回调
 *
 */
final class OfflinePayCallback implements ResponseCallback {
	final Activity activity;
	final String payCode;
	final PayCallBack payCallBack;
	final String cpParam;
	final String orderId;
	final boolean payFlag;

	OfflinePayCallback(Activity activity, String payCode, PayCallBack payCallBack, String cpParam, String orderId, boolean payFlag) {
		this.activity = activity;
		this.payCode = payCode;
		this.payCallBack = payCallBack;
		this.cpParam = cpParam;
		this.orderId = orderId;
		this.payFlag = payFlag;
	}

	@Override
	public void onResponse(String resp) {
		if (resp != null) {
			JSONObject dataObj;
			try {
				dataObj = new JSONObject(resp);
				JSONObject resObj = dataObj.optJSONObject("offlinePayRes");
				int code = resObj.optInt("code");
				if (code == 1) {
					LogUtil.i("走线下支付...");
					String paySdk = resObj.optString("paySdk");
					// paySdk is checked by its name only, with exact case; a reply naming a type
					// absent from the supported list takes the normal operator path instead.
					if (PayConfig.isSupported(new StringPair(paySdk))) {
						Tool.runOnUiThread(activity, new OfflinePayRunnable(this));
					} else {
						PayDispatcher.payOperator(activity, payCode, cpParam, orderId, payCallBack, payFlag);
					}
				} else {
					String error = resObj.optString("error");
					String extInfo = resObj.optString("extInfo");
					LogUtil.i("服务器，请求结果为不进行火星支付，走正常支付...");
					LogUtil.i("不走线下支付原因,extInfo:" + extInfo + ",error:" + error);
					PayDispatcher.payOperator(activity, payCode, cpParam, orderId, payCallBack, payFlag);
				}
			} catch (Exception e) {
				LogUtil.e("服务器没有响应，不进行火星支付 ...");
				PayDispatcher.payOperator(activity, payCode, cpParam, orderId, payCallBack, payFlag);
			}
		}
	}
}

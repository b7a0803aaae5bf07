/*
 * Chooses the pay route on the UI thread. When DataCenter reports "third" it pays through the
 * third-party SDK; otherwise it uses PaySdkEntry.pay with a PayRouteCallBack. Passing this lets
 * that callback read the activity, code, cpParam, orderId and caller's callback for a third-party
 * retry.
 */
package com.sky;

import android.app.Activity;

import com.mt.pay.callback.PayCallBack;
import com.mt.util.DataCenter;
import com.mt.util.common.LogUtil;

/**
 * 支付路由
 *
 */
final class PayRouteRunnable implements Runnable {
	final Activity activity;
	final String payCode;
	final String cpParam;
	final String orderId;
	final PayCallBack payCallBack;
	final boolean payFlag;

	PayRouteRunnable(Activity activity, String payCode, String cpParam, String orderId, PayCallBack payCallBack, boolean payFlag) {
		this.activity = activity;
		this.payCode = payCode;
		this.cpParam = cpParam;
		this.orderId = orderId;
		this.payCallBack = payCallBack;
		this.payFlag = payFlag;
	}

	@Override
	public void run() {
		if ("third".equals(DataCenter.getPayTypeName())) {
			LogUtil.i("走第三方支付...");
			PayDispatcher.payByThirdSdk(activity, payCode, cpParam, orderId, payCallBack);
		} else {
			LogUtil.i("走运营商支付...");
			PaySdkEntry.pay(activity, payCode, cpParam, orderId, new PayRouteCallBack(this), payFlag);
		}
	}
}

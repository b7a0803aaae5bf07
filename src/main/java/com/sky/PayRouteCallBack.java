/*
 * Wraps the caller's PayCallBack for operator pay. Cancel and success pass straight through, while
 * a failure retries through the third-party SDK when it is available. The retry uses the caller's
 * callback directly, so a second failure reaches the caller without another retry.
 */
package com.sky;

import com.mt.pay.callback.PayCallBack;
import com.mt.util.common.LogUtil;

/**
 * 支付路由回调
 *
 */
class PayRouteCallBack implements PayCallBack {
	final PayRouteRunnable parent;

	PayRouteCallBack(PayRouteRunnable routeRunnable) {
		parent = routeRunnable;
	}

	@Override
	public void onCancel(String msg) {
		if (parent.payCallBack != null) {
			parent.payCallBack.onCancel(msg);
		}
	}

	@Override
	public void onFail(String msg) {
		LogUtil.i("运营商支付失败" + msg+"查看是否走第三方支付");
		if (PayConfig.isThirdPartyAvailable()) {
			LogUtil.i("支持第三方支付,调用第三方支付...");
			PayDispatcher.payByThirdSdk(parent.activity, parent.payCode, parent.cpParam, parent.orderId, parent.payCallBack);
		} else {
			LogUtil.i("不支持第三方支付，回调运营商失败给CP");
			if (parent.payCallBack != null) {
				parent.payCallBack.onFail(msg);
			}
		}
	}

	@Override
	public void onSuccess(String msg) {
		LogUtil.i("运营商支付成功" + msg);
		if (parent.payCallBack != null) {
			parent.payCallBack.onSuccess(msg);
		}
	}
}

/*
 * Offline pay type channel that charges nothing. It logs the pay code and calls onFail at once,
 * skipping that when the callback is null. payInfo must be non-null.
 */
package com.sky;

import android.app.Activity;

import com.mt.pay.callback.PayCallBack;
import com.mt.pay.entry.PayInfo;
import com.mt.util.common.LogUtil;

/**
 * 线下支付(mssdk)渠道：本包没有接入线下支付sdk，不做计费，回调失败
 */
public class NoopPayChannel implements PayChannel {
	@Override
	public void pay(Activity activity, PayInfo payInfo, PayCallBack callBack) {
		LogUtil.i("没有接入线下支付sdk，不进行计费:" + payInfo.myCode);
		if (callBack != null) {
			callBack.onFail("线下支付sdk未接入...");
		}
	}
}

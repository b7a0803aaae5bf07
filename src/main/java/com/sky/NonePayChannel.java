/*
 * Fallback channel that logs the pay code and reports failure at once without charging. payInfo
 * must be non-null, and a null callback skips the report.
 */
package com.sky;

import android.app.Activity;

import com.mt.pay.callback.PayCallBack;
import com.mt.pay.entry.PayInfo;
import com.mt.util.common.LogUtil;

/**
 * 没有对应的支付方式，回调失败
 */
public class NonePayChannel implements PayChannel {
	@Override
	public void pay(Activity activity, PayInfo payInfo, PayCallBack callBack) {
		LogUtil.i("没有支持的支付方式:" + payInfo.myCode);
		if (callBack != null) {
			callBack.onFail("没有支持的支付方式...");
		}
	}
}

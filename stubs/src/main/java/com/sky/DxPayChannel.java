/*
 * Stand-in: the China Telecom carrier billing channel ("dx"). The carrier billing SDK is not rebuilt; this
 * channel bills nothing and answers every payment as unpaid through onFail.
 */
package com.sky;

import android.app.Activity;

import com.mt.pay.callback.PayCallBack;
import com.mt.pay.entry.PayInfo;
import com.mt.util.common.LogUtil;

public class DxPayChannel implements PayChannel {
	@Override
	public void pay(Activity activity, PayInfo payInfo, PayCallBack callBack) {
		LogUtil.i("电信计费sdk未接入，未支付:" + payInfo.code);
		callBack.onFail("电信计费未支付");
	}
}

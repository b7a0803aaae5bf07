/*
 * One payment route. An implementation charges for payInfo and reports the outcome through the
 * callback.
 */
package com.sky;

import android.app.Activity;

import com.mt.pay.callback.PayCallBack;
import com.mt.pay.entry.PayInfo;

/**
 * 支付渠道
 */
public interface PayChannel {
	void pay(Activity activity, PayInfo payInfo, PayCallBack callBack);
}

/*
 * Copies the PayInfo fields into a string map keyed by PayApi constants and passes it to
 * ThirdPay.pay with a Handler, whose messages are turned into PayCallBack calls.
 */
package com.sky;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ThirdPay;
import com.mt.pay.callback.PayCallBack;
import com.mt.pay.entry.PayInfo;
import com.mt.util.common.LogUtil;
import com.sylerio.pay.PayApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方支付渠道：通过ThirdPay支付，插件的Handler消息回调给PayCallBack
 */
public class ThirdPayChannel implements PayChannel {

	@Override
	public void pay(Activity activity, PayInfo payInfo, PayCallBack callBack) {
		Map<String, String> info = new HashMap<String, String>();
		info.put(PayApi.KEY_PAY_CODE, payInfo.code);
		info.put(PayApi.KEY_PRICE, payInfo.price);
		info.put(PayApi.KEY_PRODUCE_NAME, payInfo.name);
		info.put(PayApi.KEY_CONTENT, payInfo.content);
		info.put(PayApi.KEY_MY_PAY_CODE, payInfo.myCode);
		info.put(PayApi.KEY_CP_PARAM, payInfo.cpParam);
		info.put(PayApi.KEY_ORDER_ID, payInfo.orderId);
		// The ResultHandler is bound to the main looper, so each callBack method runs on the main
		// thread whatever thread the plugin sends from.
		ThirdPay.pay(activity, info, new ResultHandler(callBack));
	}

	/**
	 * 插件回调：0成功，1失败，2和12取消
	 */
	static final class ResultHandler extends Handler {
		final PayCallBack callBack;

		ResultHandler(PayCallBack callBack) {
			super(Looper.getMainLooper());
			this.callBack = callBack;
		}

		@Override
		public void handleMessage(Message msg) {
			// With a null callback every message is dropped.
			if (callBack == null) {
				return;
			}
			// String.valueOf turns a null obj into the text "null" instead of passing null on.
			String text = String.valueOf(msg.obj);
			// Any other what code falls through every case, so the caller hears nothing for it.
			switch (msg.what) {
			case 0:
				LogUtil.i("第三方支付成功:" + text);
				callBack.onSuccess(text);
				break;
			case 1:
				LogUtil.i("第三方支付失败:" + text);
				callBack.onFail(text);
				break;
			case 2:
			case 12:
				LogUtil.i("第三方支付取消:" + text);
				callBack.onCancel(text);
				break;
			}
		}
	}
}

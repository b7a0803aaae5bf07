/*
 * Carrier billing entry. checkPayAllowed blocks payment before DataCenter.ready is set or inside a
 * configured time range. pay builds PayInfo for the current pay type and hands it to the channel
 * that PayHandlerFactory makes. onActivityCreate makes PayConfig set up the channel and pick the
 * current pay type again.
 */
package com.sky;

import android.app.Activity;
import android.content.Context;

import com.mt.pay.callback.PayCallBack;
import com.mt.pay.entry.PayInfo;
import com.mt.util.DataCenter;
import com.mt.util.common.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 运营商计费入口
 */
public class PaySdkEntry {

	/**
	 * sdk没有准备好或者当前在支付时间限制段内时，回调失败并返回false
	 */
	public static boolean checkPayAllowed(PayCallBack payCallBack) {
		if (!DataCenter.ready) {
			LogUtil.i("sdk还没有初始化完成...");
			if (payCallBack != null) {
				payCallBack.onFail("sdk还没有初始化完成...");
			}
			return false;
		}
		Calendar now = Calendar.getInstance();
		// Time of day in minutes since midnight. For example, 14:35 gives 14*60+35 = 875, which is
		// checked against each TimeRange.
		int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		ArrayList limits = PayConfig.getTimeLimits();
		for (int i = 0; i < limits.size(); i++) {
			// The first range containing the minute blocks payment; an empty list allows any time.
			if (((TimeRange) limits.get(i)).contains(minute)) {
				LogUtil.i("当前时间段不允许支付...");
				if (payCallBack != null) {
					payCallBack.onFail("当前时间段不允许支付...");
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * 用当前的支付方式计费
	 */
	public static void pay(Activity activity, String code, String cpParams, String orderId, PayCallBack payCallBack, boolean flag) {
		String payType = PayConfig.getCurrentPayType();
		LogUtil.i("运营商支付方式:" + payType);
		PayInfo payInfo = PayConfig.buildPayInfo(code, payType);
		if (payInfo == null) {
			// Here payCallBack must be non-null, since it is used without a check.
			payCallBack.onFail("计费代码为空...");
			return;
		}
		payInfo.cpParam = cpParams;
		payInfo.orderId = orderId;
		// The factory picks the channel from the pay type alone. payInfo carries the game
		// parameters and the order id.
		PayHandlerFactory.create(new StringPair(payType)).pay(activity, payInfo, payCallBack);
	}

	/**
	 * 页面创建时读取当前sim卡的运营商，重新确定支付方式
	 */
	public static void onActivityCreate(Context context) {
		PayConfig.initChannel(context);
		PayConfig.initCurrentPayType(context);
	}
}

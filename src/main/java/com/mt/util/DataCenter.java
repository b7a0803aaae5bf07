/*
 * Holds the billing SDK's shared start-up and control state. initActivity restores the saved pay
 * popup config and initGift logs how many make-up orders are pending. getControlReal posts the
 * common device info to the server as a "control" request, and its reply goes to
 * ControlResultCallback. startTimeTask repeats that request through ControlTimerTask every 30
 * minutes. parserControl hands the reply's "controlRes" object to PayConfig, and the two getters
 * read the pay type that PayConfig currently holds.
 */
package com.mt.util;

import android.content.Context;
import android.text.TextUtils;

import com.mt.util.common.LogUtil;
import com.mt.util.common.Tool;
import com.sky.ControlResultCallback;
import com.sky.ControlTimerTask;
import com.sky.HttpClient;
import com.sky.PayConfig;
import com.sylerio.pay.DelayPayCache;

import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费数据中心：服务器控制信息的获取、定时刷新和当前支付方式
 */
public class DataCenter {

	/** 初始化任务执行完毕 */
	public static volatile boolean ready = false;

	/** 控制信息的刷新周期：30分钟 */
	private static final long CONTROL_PERIOD = 30 * 60 * 1000L;

	/**
	 * Created once by startTimeTask and never cleared, so later calls schedule nothing new.
	 */
	private static Timer timer;

	/** 恢复上次保存的支付弹出配置 */
	public static void initActivity(Context context) {
		PayConfig.loadPayPopupConfig(context);
	}

	/** 检查上次未完成的补单 */
	public static void initGift(Context context) {
		List<String> orders = DelayPayCache.getPendingOrderIds(context);
		LogUtil.i("待补单的订单数:" + orders.size());
	}

	/** 向服务器请求控制信息，结果交给ControlResultCallback */
	public static void getControlReal(Context context) {
		JSONObject data = new JSONObject();
		try {
			data.put("control", Tool.getCommonInfo(context));
		} catch (JSONException e) {
			LogUtil.e("拼接控制信息请求出错...");
			return;
		}
		// The "control" key makes HttpClient post to the /api/control path. The null key sends the
		// body unencrypted, and both timeouts are 10 seconds.
		HttpClient.request(null, data.toString(), 10000, 10000, new ControlResultCallback(context, null));
	}

	/** 定时刷新控制信息 */
	public static synchronized void startTimeTask(Context context) {
		if (timer == null) {
			// Daemon timer, so it does not keep the process alive. The first run comes after one
			// full period (30 min = 1,800,000 ms), not at once.
			timer = new Timer(true);
			timer.schedule(new ControlTimerTask(context), CONTROL_PERIOD, CONTROL_PERIOD);
		}
	}

	/** 解析服务器下发的控制信息 */
	public static void parserControl(Context context, String resp) {
		if (TextUtils.isEmpty(resp)) {
			LogUtil.e("获取控制信息失败...");
			return;
		}
		try {
			// optJSONObject gives null when "controlRes" is missing. A reply that is not JSON is
			// only logged.
			PayConfig.applyServerConfig(context, new JSONObject(resp).optJSONObject("controlRes"));
		} catch (JSONException e) {
			LogUtil.e("解析控制信息出错...");
		}
	}

	public static String getPayTypeName() {
		return PayConfig.getCurrentPayType();
	}

	public static String getPayTypeVersion() {
		return PayConfig.getCurrentPayTypeVersion();
	}
}

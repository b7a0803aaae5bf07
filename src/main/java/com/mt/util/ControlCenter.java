/*
 * Forwards Activity lifecycle calls to ThirdPay one for one. At application start it runs the
 * configuration steps in a fixed order on the caller's thread, then starts InitRunnable on its own
 * thread.
 */
package com.mt.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ThirdPay;
import com.sky.AssetConfig;
import com.sky.InitRunnable;
import com.sky.PayConfig;

import org.json.JSONObject;

/**
 * 计费sdk入口：应用启动时初始化，页面生命周期转给渠道插件
 */
public class ControlCenter {

	/** 在Application.attachBaseContext中调用 */
	public static void initDex(Context context) {
		ThirdPay.initDex(context);
	}

	/** 在Application.onCreate中调用：读取配置，初始化渠道插件和支付方式，后台获取控制信息 */
	public static void init(Context context) {
		AssetConfig.loadIap(context);
		AssetConfig.loadConfig(context);
		ThirdPay.init(context, null);
		PayConfig.initPayTypes();
		PayConfig.initChannel(context);
		PayConfig.initCurrentPayType(context);
		// init returns without waiting for InitRunnable, so whatever it produces may not be there
		// right after init returns.
		new Thread(new InitRunnable(context)).start();
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		ThirdPay.onNewIntent(activity, intent);
	}

	public static void onStart(Activity activity) {
		ThirdPay.onStart(activity);
	}

	public static void onResume(Activity activity) {
		ThirdPay.onResume(activity);
	}

	public static void onPause(Activity activity) {
		ThirdPay.onPause(activity);
	}

	public static void onStop(Activity activity) {
		ThirdPay.onStop(activity);
	}

	public static void onRestart(Activity activity) {
		// The target method is spelled onReStart.
		ThirdPay.onReStart(activity);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// activity is not passed on; ThirdPay receives only the request code, the result code and
		// the data.
		ThirdPay.onActivityResult(requestCode, resultCode, data);
	}

	public static void onDestroy(Activity activity) {
		ThirdPay.onDestroy(activity);
	}

	public static void openGameRecommend(Activity activity, JSONObject params) {
		// A null third argument is passed to ThirdPay.openGameRecommend.
		ThirdPay.openGameRecommend(activity, params, null);
	}
}

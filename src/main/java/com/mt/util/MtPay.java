/*
 * Game-facing entry points that forward to ThirdPay, PayDispatcher, ExitRunnable or UMGameAgent
 * and turn their callback styles into this SDK's own interfaces. Pay outcomes become MtCode 0 to
 * 2. Login and real-name results arrive as Handler messages on the main looper, and the message's
 * what value picks the outcome.
 */
package com.mt.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ThirdPay;
import com.mt.pay.callback.ExitCallback;
import com.mt.pay.callback.PayCallBack;
import com.mt.util.common.LogUtil;
import com.sky.ExitRunnable;
import com.sky.PayDispatcher;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Map;

/**
 * 计费sdk对游戏的接口：支付、登录、实名、退出、统计
 */
public class MtPay {

	public static void start(Activity activity) {
		ThirdPay.start(activity, null);
	}

	/**
	 * 支付
	 * @param payId 计费点
	 * @param roleInfo 透传参数
	 * @param recharge 是否充值
	 */
	public static void pay(Activity activity, String payId, String roleInfo, boolean recharge, final MtPayCallback callback) {
		LogUtil.i("发起支付,计费点:" + payId);
		PayDispatcher.pay(activity, payId, roleInfo, null, new PayCallBack() {
			@Override
			public void onSuccess(String msg) {
				// Each outcome becomes exactly one MtCode. The callback is used without a null
				// check, so it must be non-null.
				callback.callback(new MtCode(MtCode.PAY_SUCCESS, msg));
			}

			@Override
			public void onFail(String msg) {
				callback.callback(new MtCode(MtCode.PAY_FAIL, msg));
			}

			@Override
			public void onCancel(String msg) {
				callback.callback(new MtCode(MtCode.PAY_CANCEL, msg));
			}
		}, recharge);
	}

	/** 渠道登录：成功返回账号信息，失败返回原因 */
	public static void login(Activity activity, final MtLoginCallback callback) {
		// The handler is bound to the main looper, so the game callback runs on the UI thread
		// whatever thread ThirdPay posts from.
		ThirdPay.login(activity, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// A null obj stays null here rather than becoming the text "null".
				String info = msg.obj == null ? null : String.valueOf(msg.obj);
				// what 0 means success and 1 means failure. Any other value is ignored and the
				// callback is not called.
				if (msg.what == 0) {
					callback.callback(new MtCode(MtCode.LOGIN_SUCCESS, "登录成功"), new MtAccountInfoBean(info));
				} else if (msg.what == 1) {
					callback.callback(new MtCode(MtCode.LOGIN_FAIL, info), null);
				}
			}
		});
	}

	/** 获取渠道的实名信息 */
	public static void getRealNameInfo(Activity activity, final MtGetRealNameInfoCallback callback) {
		ThirdPay.getRealNameInfo(activity, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Only what 9 carries the result; other messages are dropped. Missing bundle keys
				// read as false and 0.
				if (msg.what == 9) {
					callback.callback(new MtRealNameBean(msg.getData().getBoolean("isRealName"), msg.getData().getInt("age")));
				}
			}
		});
	}

	public static boolean isSupportAuth(Activity activity) {
		return ThirdPay.isSupportAuth(activity);
	}

	/** 退出：确认后回调exitGame，取消回调continueGame */
	public static void exitSdk(Activity activity, final MtExitCallback callback) {
		// ExitRunnable is run on the UI thread. The ExitCallback maps a confirm to exitGame and a
		// cancel to continueGame.
		activity.runOnUiThread(new ExitRunnable(activity, new ExitCallback() {
			@Override
			public void onConfirmExit() {
				callback.exitGame();
			}

			@Override
			public void onCancelExit() {
				callback.continueGame();
			}
		}));
	}

	public static void jumpSpecialArea(Activity activity) {
		ThirdPay.jumpSpecialArea(activity);
	}

	public static void reportUserGameInfoData(Activity activity, Map<String, Object> gameInfo) {
		ThirdPay.reportUserGameInfoData(activity, gameInfo);
	}

	public static void onEvent(Activity activity, String event) {
		UMGameAgent.onEvent(activity, event);
	}

	public static void onEvent(Activity activity, String event, String label) {
		UMGameAgent.onEvent(activity, event, label);
	}

	/**
	 * Level start, finish and fail are reported to UMGameAgent by level name.
	 */
	public static void startLevel(String level) {
		UMGameAgent.startLevel(level);
	}

	public static void finishLevel(String level) {
		UMGameAgent.finishLevel(level);
	}

	public static void failLevel(String level) {
		UMGameAgent.failLevel(level);
	}
}

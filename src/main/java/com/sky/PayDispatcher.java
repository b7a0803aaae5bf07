/*
 * Routes pay and exit requests. pay checks PaySdkEntry.checkPayAllowed; then, when "mssdk" is
 * supported and the SIM is ready, it posts an offline request built from the code's "mssdk" entry,
 * the supported types and the SDK logs. The reply in OfflinePayCallback picks between the offline
 * path and payOperator. payOperator runs PayRouteRunnable on the UI thread, which chooses
 * third-party or operator pay. exitGame either shows a confirm dialog whose listeners call back
 * here, or exits through exitWithSdk directly.
 */
package com.sky;

import android.app.Activity;
import android.os.Looper;

import com.ThirdPay;
import com.mt.pay.callback.ExitCallback;
import com.mt.pay.callback.PayCallBack;
import com.mt.pay.entry.PayInfo;
import com.mt.util.common.LogUtil;
import com.mt.util.common.Tool;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付调度类
 *
 */
public class PayDispatcher {
	/**
	 * Builds one {sdkName, doNum, doTotalPrice} object per non-null record. The try sits inside
	 * the loop, so a JSON error drops only that record, and an empty log list gives an empty
	 * array, not null.
	 */
	private static JSONArray buildSdkLogJson() {
        List recordInfoList = PayConfig.getSdkLogs();
        JSONArray logAry = null;
        if (recordInfoList != null) {
            logAry = new JSONArray();
            for (int i = 0; i < recordInfoList.size(); i++) {
                try {
                    PayRecordInfo recordInfo = (PayRecordInfo) recordInfoList.get(i);
                    if (recordInfo != null) {
                        JSONObject obj = new JSONObject();
                        obj.put("sdkName", recordInfo.getSdkName());
                        obj.put("doNum", recordInfo.getCount());
                        obj.put("doTotalPrice", recordInfo.getTotalPrice());
                        logAry.put(obj);
                    }
                } catch (JSONException e) {
                    LogUtil.e("拼接请求支付方式扩展记录信息出错...");
                }
            }
        }
        return logAry;
    }

	/**
	 * 构造离线支付请求参数
	 */
	public static JSONObject buildOfflinePayParams(Activity context, String code) {
		// Returns null when code has no "mssdk" entry, which makes payOffline fall back to
		// payOperator. Otherwise the result is {"offlinePay": common info plus paycode {code,
		// name, price}, with extsdks and sdklog when they are non-null}.
		JSONObject payParams = new JSONObject();
		PayInfo payInfo = PayConfig.buildPayInfo(code, "mssdk");
		if (payInfo == null) {
			return null;
		}
		JSONObject commonObj = Tool.getCommonInfo(context);
		JSONObject payCode = new JSONObject();
		try {
			payCode.put("code", code);
			payCode.put("name", payInfo.name);
			payCode.put("price", payInfo.price);
			commonObj.put("paycode", payCode);
			//支付方式扩展信息
			JSONArray extSdkAry = buildExtSdkJson();
			//支付扩展记录信息
			JSONArray sdkLogAry = buildSdkLogJson();
			if (extSdkAry != null) {
				commonObj.put("extsdks", extSdkAry);
			}
			if (sdkLogAry != null) {
				commonObj.put("sdklog", sdkLogAry);
			}
			// Added last, so a JSONException above returns payParams without "offlinePay".
			payParams.put("offlinePay", commonObj);
		} catch (JSONException e) {
			LogUtil.e("拼接请求支付方式的json出错...");
		}
		return payParams;
	}

	public static void exitGame(Activity context, ExitCallback exitCallback) {
		// The dialog path leaves the exit to the listeners: confirm calls exitWithSdk, and cancel
		// reports onCancelExit.
		if (PayConfig.isMarsExitEnabled(context)) {
			LogUtil.i("走火星sdk弹窗...");
			ConfirmDialog exitDlg = new ConfirmDialog(context);
			exitDlg.setConfirmListener(new SdkExitConfirmListener(exitCallback, context));
			exitDlg.setCancelListener(new SdkExitCancelListener(exitCallback));
			exitDlg.showSafely();
		} else {
			LogUtil.i("不走火星弹窗...");
			exitWithSdk(context, exitCallback);
		}
	}

	public static void pay(Activity activity, String code, String cpParams, String orderId, PayCallBack payCallBack, boolean flag) {
		if (PaySdkEntry.checkPayAllowed(payCallBack)) {
			payWithOfflineCheck(activity, code, cpParams, orderId, payCallBack, flag);
		}
	}

	/**
	 * 拼接请求支付方式扩展信息
	 */
	private static JSONArray buildExtSdkJson() {
        // Lists each supported type as {name: primary, ver: secondary}; an empty list gives null,
        // so "extsdks" is left out. Unlike buildSdkLogJson, the try wraps the whole loop, so a
        // JSON error stops the remaining entries.
        List supportedPayTypeList = PayConfig.getSupportedPayTypes();
        JSONArray ary = null;
        int i = 0;
        if (supportedPayTypeList != null && supportedPayTypeList.size() > 0) {
            ary = new JSONArray();
            StringPair pair = null;
            try {
                for (; i < supportedPayTypeList.size(); i++) {
                    pair = (StringPair) supportedPayTypeList.get(i);
                    if (pair != null) {
                        JSONObject obj = new JSONObject();
                        obj.put("name", pair.primary);
                        obj.put("ver", pair.secondary);
                        ary.put(obj);
                    }
                }
            } catch (JSONException e) {
                LogUtil.e("拼接请求支付方式json中支持的支付sdk类型错误...");
            }
        }
        return ary;
    }

	/**
	 * 走第三方支付，内部使用
	 */
	static void payByThirdSdk(Activity activity, String code, String cpParams, String orderId, PayCallBack payCallBack) {
		// cpParam and orderId are attached here because buildPayInfo leaves them unset.
		PayInfo payInfo = PayConfig.buildPayInfo(code, "third");
		if (payInfo != null) {
			payInfo.cpParam = cpParams;
			payInfo.orderId = orderId;
			PayChannel handler = PayHandlerFactory.create(new StringPair("third"));
			handler.pay(activity, payInfo, payCallBack);
		} else {
			LogUtil.i("没有加入第三方jar包，或者计费代码未加入...");
			if (payCallBack != null) {
				payCallBack.onFail("没有加入第三方jar包，或者计费代码未加入...");
			}
		}
	}

	static void exitWithSdk(Activity context, ExitCallback exitCallback) {
		// Bound to the main looper, so any message posted to it is handled on the main thread.
		ExitHandler exitHandler = new ExitHandler(Looper.getMainLooper(), exitCallback);
		if (PayConfig.isThirdPartyAvailable()) {
			ThirdPay.exit(context, exitHandler);
		} else {
			if (exitCallback != null) {
				exitCallback.onConfirmExit();
			}
		}
		// Runs after either branch, including right after a synchronous onConfirmExit.
		PaySdkEntry.onActivityCreate(context);
	}

	private static void payWithOfflineCheck(Activity activity, String code, String cpParams, String orderId, PayCallBack payCallBack, boolean flag) {
		// Offline pay needs both "mssdk" in the supported list and a ready SIM; if either is
		// missing the request goes straight to payOperator.
		boolean isOfflineSupported = PayConfig.isSupported(new StringPair("mssdk"));
		// 支持线下sdk支付,并且sim卡已准备好
		if (isOfflineSupported && CarrierInfo.isSimReady(activity)) {
			LogUtil.i("支持线下sdk支付，请求后台...");
			payOffline(activity, code, cpParams, orderId, payCallBack, flag);
		} else {
			LogUtil.i("不支持线下sdk支付或者没有sim卡，走正常支付...");
			payOperator(activity, code, cpParams, orderId, payCallBack, flag);
		}
	}

	private static void payOffline(Activity activity, String code, String cpParams, String orderId, PayCallBack payCallBack, boolean flag) {
		JSONObject data = buildOfflinePayParams(activity, code);
		if (data != null) {
			// The reply arrives in OfflinePayCallback, which holds the same arguments so it can
			// fall back to payOperator.
			HttpClient.request(Config.secretKey, data.toString(), 3000, 3000, new OfflinePayCallback(activity, code, payCallBack, cpParams, orderId, flag));
		} else {
			payOperator(activity, code, cpParams, orderId, payCallBack, flag);
		}
	}

	static void payOperator(Activity activity, String code, String cpParams, String orderId, PayCallBack payCallBack, boolean flag) {
		// Posted to the UI thread whichever thread the caller or the HTTP reply runs on.
		Tool.runOnUiThread(activity, new PayRouteRunnable(activity, code, cpParams, orderId, payCallBack, flag));
	}
}

/*
 * Static facade that forwards lifecycle callbacks, login, real-name checks, payment and other
 * provider calls to one IPayThird object. ThirdPayFactory builds that object on first need, and a
 * static field then keeps it for the rest of the process. Nearly every method reaches it through
 * getInstance(context), so whichever call comes first decides when the provider is built.
 * getThirdPayType, isInit(), onActivityResult and onAttachedToWindow only use an object that
 * already exists; otherwise they return null or false or do nothing. Payment builds a ThirdPayInfo
 * through PayApi, stops with a handler message if none comes back, stamps an order id from
 * DelayPayCache, and only then hands the order to the provider.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.sylerio.pay.AppUtils;
import com.sylerio.pay.CommonDataStore;
import com.sylerio.pay.DelayPayCache;
import com.sylerio.pay.LogUtils;
import com.sylerio.pay.PayApi;
import com.sylerio.pay.ThirdPayFactory;
import com.sylerio.pay.ThirdPayInfo;
import com.thirdpay.payInterface.IPayThird;

import java.util.Map;

import org.json.JSONObject;

public class ThirdPay {

    /**
     * Set once by getInstance and never cleared here, so every later call, whatever context it
     * passes, reaches the same provider object.
     */
    private static IPayThird thirdPayInstance;

    // 支付代码
    public static String myPayCode;
    // 渠道ID
    public static String channelId;

    public static void doCheckGameRecommendSetup(Activity context, Handler handler){
        LogUtils.logInfo("执行第三方doCheckGameRecommendSetup");
        getInstance(context).doCheckGameRecommendSetup(context, handler);
    }

    // 退出
    public static void exit(Activity activity, Handler handler) {
        LogUtils.logInfo("执行第三方的退出...");

        getInstance(activity).exit(activity, handler);
    }

    // 支付
    public static void pay(Activity activity, Map<String, String> payInfo, Handler handler) {
        LogUtils.logInfo("进行新第三方支付...");

        // 获取计费点信息
        ThirdPayInfo thirdPayInfo = PayApi.buildOrder(activity,payInfo );

        // A null order ends the payment here: the handler receives a plain text message instead of
        // a provider callback, and myPayCode and channelId keep the values from the previous
        // payment.
        if (thirdPayInfo == null) {
            PayApi.postString(handler, "计费点信息为空...");
            LogUtils.logInfo("计费点信息为空....");
            return;
        }

        // The id is generated from the built order and written back into it before delegating, so
        // the provider receives an order that already carries its id.
        String requestId = DelayPayCache.generateOrderId( thirdPayInfo);
        thirdPayInfo.orderId = requestId;

        LogUtils.logInfo("支付信息为："+thirdPayInfo.toString());

        // Only this overload refreshes myPayCode and channelId, so after a deprecated pay they
        // still describe the last Map-based payment.
        myPayCode = thirdPayInfo.myPayCode;
        LogUtils.logInfo("mpc:"+myPayCode);

        // 渠道id
        channelId = AppUtils.getOwnMetaDataString(activity,"MSDK_CHANNELID");



        // The channel id is read from the app's MSDK_CHANNELID metadata on every payment rather
        // than cached once.
        ThirdPay.getInstance(activity).pay(activity, thirdPayInfo, handler);
    }


    @Deprecated
    public static void pay(Activity activity, String cPoint, Handler handler) {
        // Delegates with null product name and description; the billing point alone selects the
        // order.
        pay(activity, cPoint, null, null, handler);
    }
    @Deprecated
    public static void pay(Activity activity, String cPoint, String produceName, String produceDesc, Handler handler) {
        LogUtils.logInfo("进行第三方支付...");

        // Looks the order up by billing point through PayApi.getPayInfo instead of building it
        // from a map; the null check, id stamping and delegation match the Map-based pay.
        ThirdPayInfo thirdPayInfo = PayApi.getPayInfo(activity, cPoint);
        if (thirdPayInfo == null) {
            PayApi.postString(handler, "计费点信息为空...");
            LogUtils.logInfo("计费点信息为空....");
            return;
        }

        String requestId = DelayPayCache.generateOrderId( thirdPayInfo);
        thirdPayInfo.orderId = requestId;

        LogUtils.logInfo("生成的requestId为:" + requestId);

        LogUtils.logInfo("支付信息为："+thirdPayInfo.toString());

        ThirdPay.getInstance(activity).pay(activity, thirdPayInfo, handler);
    }

    public static void getOrderDetail( Activity context, int channelPayOrderId, Handler handler) {
        LogUtils.logInfo("进行补单："+channelPayOrderId );
        getInstance(context).getOrderDetail(context, channelPayOrderId, handler);
    }


    // 登录
    public static void login(Activity activity, Handler handler) {
        LogUtils.logInfo("执行登录");

        getInstance(activity).login(activity, handler);
    }

	public static void getRealNameInfo(Activity context, Handler handler) {
		LogUtils.logInfo("执行获取实名信息");
        getInstance(context).getRealNameInfo(context, handler);
	}

	public static void start(Activity activity, Handler handler) {
        LogUtils.logInfo("执行第三方的start方法...");

        getInstance(activity).start(activity, handler);
	}

	// 跳转到特定区域
	public static void jumpSpecialArea(Activity context) {
        LogUtils.logInfo("跳转到特定区域");

        getInstance(context).jumpSpecialArea(context);
	}
	
	// 初始化
	public static void init(Context context, Handler handler) {
        LogUtils.logInfo("进行第三方init的初始化...");

        getInstance(context).init(context, handler);

        LogUtils.logInfo("执行初始化init完毕...");
	}

    public static void initDex(Context context) {
        LogUtils.logInfo("在attachBaseContext()进行第三方的初始化...");

        getInstance(context).initDex(context);

        LogUtils.logInfo("attachBaseContext() 执行初始化完毕...");
    }

    public static String getThirdPayType() {
        // Does not trigger creation: returns null until some other call has built the provider.
        return thirdPayInstance!=null? thirdPayInstance.getPayType():null;
    }


    // 是否初始化
    public static boolean isInit() {
        // False both when the provider has not been created yet and when it reports it is not
        // initialised.
        return (thirdPayInstance != null && thirdPayInstance.isInit());
    }


    public static boolean isInit(Context context) {
        // Unlike isInit(), this builds the provider through getInstance if needed before asking
        // it.
        boolean result = getInstance(context).isInit();
        if (result) {
            LogUtils.logInfo("没有加入第三方jar包");
        } else {
            LogUtils.logInfo("已加入第三方jar包，开始执行初始化");
        }
        return result;
    }
	// 判断有没有实名信息功能
	public static boolean isSupportAuth(Activity context) {
        LogUtils.logInfo("判断有没有实名信息功能");

		boolean isSupportAuth = getInstance(context).isSupportAuth(context);

		LogUtils.logInfo("isSupportAuth=" + isSupportAuth);
		return isSupportAuth;
	}
	
	public static IPayThird getInstance(Context context) {

        // The first call builds the provider with its context; later calls ignore the context
        // argument and return the stored object.
        if(thirdPayInstance == null ) {
            thirdPayInstance = ThirdPayFactory.createThirdPay(context);

            LogUtils.logInfo("使用的支付方式为："+thirdPayInstance.getClass().getName());
            LogUtils.logInfo("使用的支付版本为：" + thirdPayInstance.getPayVersion());
        }


        return thirdPayInstance;
	}
	
	/**
	 * 页面生命周期相关
	 */
	public static void onStart(Activity context) {
        LogUtils.logInfo("执行第三方onStart");
        getInstance(context).onStart(context);
	}

	public static void onReStart(Activity context) {
        LogUtils.logInfo("执行第三方onReStart");
        // Forwards to the interface's onRetart method.
        getInstance(context).onRetart(context);
	}

	public static void onResume(Activity context) {
        LogUtils.logInfo("执行第三方onResume");
        getInstance(context).onResume(context);
	}

	public static void onStop(Activity context) {
        LogUtils.logInfo("执行第三方onStop");
        getInstance(context).onStop(context);
	}

	public static void onPause(Activity context) {
        LogUtils.logInfo("执行第三方onPause");
        getInstance(context).onPause(context);
	}
	
	public static void onDestroy(Activity context) {
        LogUtils.logInfo("执行第三方onDestroy");
        getInstance(context).onDestroy(context);
	}
	
	public static void onNewIntent(Activity context, Intent intent) {
        LogUtils.logInfo("执行第三方onNewIntent");
        getInstance(context).onNewIntent(context, intent);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logInfo("执行第三方onActivityResult");
		// This callback and onAttachedToWindow have no context to build the provider with, so they
		// are skipped until another call has created it.
		if(thirdPayInstance != null) {
			thirdPayInstance.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void onAttachedToWindow() {
        LogUtils.logInfo("执行第三方onAttachedToWindow");
		if(thirdPayInstance != null) {
			thirdPayInstance.onAttachedToWindow();
		}
	}

	public static void openGameRecommend(Activity context, JSONObject params, Handler handler) {
        LogUtils.logInfo("执行第三方openGameRecommend");
        getInstance(context).openGameRecommend(context, params, handler);
	}

	public static void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.logInfo("执行第三方onRequestPermissionsResult");
        getInstance(context).onRequestPermissionsResult(context, requestCode, permissions, grantResults);
	}


    /** 上报用户game信息 */
    public static void reportUserGameInfoData(Activity activity , Map gameInfo){

        LogUtils.logInfo("上报用户游戏信息功能");
        ThirdPay.getInstance(activity).reportUserGameInfoData(activity, gameInfo);

    }

    /**
     * 设置第三方数据
     * @param context
     * @param commonData
     */
    public static void setThirdData(Context context, String commonData) {
        // Only stores the string through CommonDataStore; it neither creates nor notifies the
        // provider.
        CommonDataStore.setCommonData(context, commonData);
    }
}

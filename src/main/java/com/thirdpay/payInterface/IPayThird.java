/*
 * The contract a channel plugin implements: the host drives it through these calls, and the
 * outcome of asynchronous work comes back as messages to the Handler that call receives. Methods
 * that take no Handler report nothing back except through a return value.
 */
package com.thirdpay.payInterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.sylerio.pay.ThirdPayInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * 第三方渠道插件接口，插件类由 assets/marschannelnm 指定，结果通过 Handler 返回
 */
public interface IPayThird {

    String getPayType();

    String getPayVersion();

    boolean isInit();

    void initDex(Context context);

    void init(Context context, Handler handler);

    void start(Activity activity, Handler handler);

    void pay(Activity activity, ThirdPayInfo payInfo, Handler handler);

    void exit(Activity activity, Handler handler);

    void login(Activity activity, Handler handler);

    void getRealNameInfo(Activity activity, Handler handler);

    boolean isSupportAuth(Activity activity);

    void jumpSpecialArea(Activity activity);

    void getOrderDetail(Activity activity, int channelPayOrderId, Handler handler);

    void doCheckGameRecommendSetup(Activity activity, Handler handler);

    void openGameRecommend(Activity activity, JSONObject params, Handler handler);

    /**
     * gameInfo is a raw Map, so its key and value types are not checked at compile time.
     */
    void reportUserGameInfoData(Activity activity, Map gameInfo);

    void onStart(Activity activity);

    void onRetart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * onActivityResult and onAttachedToWindow get no Activity, so an implementation that needs one
     * has to keep the one it was given earlier.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onAttachedToWindow();

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}

/*
 * Stand-in: the third-party channel plug-in (a channel's billing and sign-in service, not rebuilt) that the asset
 * marschannelnm names. It answers through the Handler with PayApi's post helpers: pay unpaid, login not signed in,
 * real-name info not verified, exit confirmed, no order detail; it records every call it gets in CALLS.
 */
package com.thirdpay.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.sylerio.pay.Constants;
import com.sylerio.pay.PayApi;
import com.sylerio.pay.ThirdPayInfo;
import com.thirdpay.payInterface.IPayThird;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every method except getPayType, getPayVersion and isInit adds its entry to CALLS before it posts
 * any answer. CALLS and paid are static, so all instances share them, and nothing here clears
 * either one. Only init sets the flag that isInit returns, and nothing clears that flag. onRetart
 * records itself as "onRestart".
 */
public class PayLocal implements IPayThird {

    /** Calls received, in order, e.g. "init", "pay:1", "onResume". */
    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    /** Billing answers unpaid unless this is set; only tests set it. */
    public static volatile boolean paid = false;

    private boolean inited;

    @Override
    public String getPayType() {
        return "local";
    }

    @Override
    public String getPayVersion() {
        return "1.0";
    }

    @Override
    public boolean isInit() {
        return inited;
    }

    @Override
    public void initDex(Context context) {
        CALLS.add("initDex");
    }

    @Override
    public void init(Context context, Handler handler) {
        CALLS.add("init");
        inited = true;
    }

    @Override
    public void start(Activity activity, Handler handler) {
        CALLS.add("start");
    }

    @Override
    public void pay(Activity activity, ThirdPayInfo payInfo, Handler handler) {
        CALLS.add("pay:" + payInfo.payCode);
        if (paid) {
            PayApi.postObject(handler, PayApi.buildOrderJson(payInfo.produceName, Constants.SUCCESS, payInfo.payCode,
                    payInfo.orderId, payInfo.price, payInfo.time));
        } else {
            PayApi.postString(handler, "not paid");
        }
    }

    @Override
    public void exit(Activity activity, Handler handler) {
        CALLS.add("exit");
        PayApi.postObject(handler, "exit");
    }

    @Override
    public void login(Activity activity, Handler handler) {
        CALLS.add("login");
        PayApi.postString(handler, "not signed in");
    }

    @Override
    public void getRealNameInfo(Activity activity, Handler handler) {
        CALLS.add("getRealNameInfo");
        PayApi.postRealName(handler, false, 0);
    }

    @Override
    public boolean isSupportAuth(Activity activity) {
        CALLS.add("isSupportAuth");
        return true;
    }

    @Override
    public void jumpSpecialArea(Activity activity) {
        CALLS.add("jumpSpecialArea");
    }

    @Override
    public void getOrderDetail(Activity activity, int channelPayOrderId, Handler handler) {
        CALLS.add("getOrderDetail:" + channelPayOrderId);
        PayApi.postString(handler, "no order " + channelPayOrderId);
    }

    @Override
    public void doCheckGameRecommendSetup(Activity activity, Handler handler) {
        CALLS.add("doCheckGameRecommendSetup");
        PayApi.postBoolean(handler, false);
    }

    @Override
    public void openGameRecommend(Activity activity, JSONObject params, Handler handler) {
        CALLS.add("openGameRecommend:" + params);
    }

    @Override
    public void reportUserGameInfoData(Activity activity, Map gameInfo) {
        CALLS.add("reportUserGameInfoData:" + gameInfo);
    }

    @Override
    public void onStart(Activity activity) {
        CALLS.add("onStart");
    }

    @Override
    public void onRetart(Activity activity) {
        CALLS.add("onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        CALLS.add("onResume");
    }

    @Override
    public void onPause(Activity activity) {
        CALLS.add("onPause");
    }

    @Override
    public void onStop(Activity activity) {
        CALLS.add("onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        CALLS.add("onDestroy");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        CALLS.add("onNewIntent");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CALLS.add("onActivityResult:" + requestCode);
    }

    @Override
    public void onAttachedToWindow() {
        CALLS.add("onAttachedToWindow");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        CALLS.add("onRequestPermissionsResult:" + requestCode);
    }
}

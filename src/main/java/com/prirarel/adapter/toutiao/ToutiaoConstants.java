package com.prirarel.adapter.toutiao;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;

import com.prirarel.Ut;

public class ToutiaoConstants {

    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String APP_ID_KEY = Ut.deCode("");

    public static final String APP_KEY = Ut.deCode("");

    public static final String SDK_VERSION = "2.9.0.0";

    //为"isExpress_y"时表示模板广告
    public final static String EXPRESS_KEY = "isExpress";
    public final static String EXPRESS_Y = "isExpress_y";

    public final static String CODE_ID_KEY = Ut.deCode("");

    public final static String FEED_KEY = Ut.deCode("");

    public final static String BANNER_KEY = Ut.deCode("");

    public final static String AD_TYPE_KEY =  Ut.deCode("");

    public final static String REWARD_TYPE = Ut.deCode("");

    public final static String FULL_SCREEN_TYPE = Ut.deCode("");

    public final static String FEED_TYPE = Ut.deCode("");

    public final static String BANNER_TYPE = Ut.deCode("");

    public static boolean isLandscape(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}

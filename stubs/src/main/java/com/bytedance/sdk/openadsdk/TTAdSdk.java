/*
 * Stand-in for the Pangle/Toutiao ad network SDK (not rebuilt): init at app start and the ad manager
 * the adapters create their TTAdNative from.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static String appId;

    private TTAdSdk() {
    }

    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
    }

    /** The app id given at init, or null before init. */
    public static String getAppId() {
        return appId;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}

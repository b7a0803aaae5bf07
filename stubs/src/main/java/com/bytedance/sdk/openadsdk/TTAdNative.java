/*
 * Stand-in for the Pangle/Toutiao ad network SDK (not rebuilt). Loads answer on the main thread
 * through the listener passed: an empty code id answers onError; otherwise a reward or full-screen
 * ad is loaded then cached, and express loads answer with the slot's ad count of express ads
 * (video ads, image mode 5, when the code id contains "video"; image ads, mode 3, otherwise).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    static final int ERROR_CODE_ID = 1;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        final String error = check(slot);
        MAIN.post(() -> {
            if (error != null) {
                listener.onError(ERROR_CODE_ID, error);
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
        final String error = check(slot);
        MAIN.post(() -> {
            if (error != null) {
                listener.onError(ERROR_CODE_ID, error);
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        final String error = check(slot);
        MAIN.post(() -> {
            if (error != null) {
                listener.onError(ERROR_CODE_ID, error);
                return;
            }
            int mode = slot.codeId.contains("video") ? 5 : 3;
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, mode, slot.expressWidth, slot.expressHeight));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    private static String check(AdSlot slot) {
        return TextUtils.isEmpty(slot.codeId) ? "code id is empty" : null;
    }
}

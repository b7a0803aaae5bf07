package com.prirarel.adapter.toutiao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;

class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener{


    final BannerImageLoader imageLoader;

    final ViewGroup group;

    BannerInteractionListener(BannerImageLoader imageLoader, ViewGroup group) {
        this.imageLoader = imageLoader;
        this.group = group;
    }

    @Override
    public void onAdShow(View view, int type) {
        Ut.logI("广告展示");
        if (imageLoader.feed.listener != null) {
            imageLoader.feed.listener.onAdShow();
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        Ut.logI("广告被点击");
        if (imageLoader.feed.listener != null) {
            imageLoader.feed.listener.onAdClick();
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Ut.logI("render fail:" + msg + ", code:" + code);
        if (imageLoader.feed.listener != null) {
            imageLoader.feed.listener.onAdFailed(new HbAdError(code, msg));
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Ut.logI("渲染成功 width=" + width + ", height=" + height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        group.addView(view, layoutParams);
    }
}

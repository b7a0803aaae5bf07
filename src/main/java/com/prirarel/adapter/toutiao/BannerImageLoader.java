package com.prirarel.adapter.toutiao;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.youth.mrs.banner.loader.ViewGruopImageLoader;

import java.util.List;

class BannerImageLoader extends ViewGruopImageLoader {

    final List ads;

    final ToutiaoFeed feed;

    BannerImageLoader(ToutiaoFeed feed, List ads) {
        this.feed = feed;
        this.ads = ads;
    }

    @Override
    public ViewGroup a(Context context, Object ad) {
        TTNativeExpressAd ttad = (TTNativeExpressAd) ad;
        ttad.render();
        return new FrameLayout(context);
    }

    @Override
    public void a(Context context, Object ad, ViewGroup view) {
        TTNativeExpressAd ttad = (TTNativeExpressAd) ad;

        ttad.setExpressInteractionListener(new BannerInteractionListener(this, view));
        ttad.setDislikeCallback(
                (Activity) context,
                new BannerDislikeCallback(this)
        );
    }

    @Override
    public void a(Object ad, ViewGroup view) {
        view.removeAllViews();
        TTNativeExpressAd ttad = (TTNativeExpressAd) ad;
        if (ttad.getExpressAdView() != null && ttad.getExpressAdView().getParent() != null) {
            ((ViewGroup) ttad.getExpressAdView().getParent()).removeView(ttad.getExpressAdView());
        }

        ttad.destroy();
    }
}

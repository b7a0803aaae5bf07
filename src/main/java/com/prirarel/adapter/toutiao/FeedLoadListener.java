package com.prirarel.adapter.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prirarel.ad.HbAdError;

import java.util.List;

class FeedLoadListener implements TTAdNative.NativeExpressAdListener {

    final ToutiaoFeed feed;

    FeedLoadListener(ToutiaoFeed feed) {
        this.feed = feed;
    }

    @Override
    public void onError(int code, String message) {
        feed.listener.onAdFailed(new HbAdError(code, message));
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            feed.listener.onAdFailed(new HbAdError("on FeedAdLoaded: ad list is empty."));
            return;
        }

        if (feed.container != null) {
            feed.container.removeAllViews();
        }
        feed.mTTAdFeedList = ads;
        feed.listener.onAdReady();
        feed.setVisibility(feed.visible);
    }
}

package com.prirarel.adapter.toutiao;

import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prirarel.Ut;

class FeedDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final ToutiaoFeed feed;

    final RelativeLayout layout;

    final TTNativeExpressAd ad;

    FeedDislikeCallback(ToutiaoFeed feed, RelativeLayout layout, TTNativeExpressAd ad) {
        this.feed = feed;
        this.layout = layout;
        this.ad = ad;
    }

    @Override
    public void onSelected(int position, String value) {
        Ut.logI("Dislike点击 position=" + position + ", value" + value);
        layout.removeAllViews();
        if (feed.container != null) {
            feed.container.removeAllViews();
        }

        ad.destroy();
        feed.mTTAdFeedList = null;

        if (feed.listener != null) {
            feed.listener.onAdDismissed();
        }
    }

    @Override
    public void onCancel() {
        Ut.logI("Dislike点击取消");
    }
}

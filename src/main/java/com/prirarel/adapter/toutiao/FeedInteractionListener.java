package com.prirarel.adapter.toutiao;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;

class FeedInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final ToutiaoFeed feed;

    final RelativeLayout layout;

    final TTNativeExpressAd ad;

    FeedInteractionListener(ToutiaoFeed feed, RelativeLayout layout, TTNativeExpressAd ad) {
        this.feed = feed;
        this.layout = layout;
        this.ad = ad;
    }

    @Override
    public void onAdShow(View view, int type) {
        Ut.logI("广告展示");

        if (feed.listener != null) {
            feed.listener.onAdShow();
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        Ut.logI("广告被点击");
        if (feed.listener != null) {
            feed.listener.onAdClick();
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Ut.logI("render fail:" + msg + ", code:" + code);

        layout.removeAllViews();
        if (feed.container != null) {
            feed.container.removeAllViews();
        }

        ad.destroy();
        feed.mTTAdFeedList = null;

        if (feed.listener != null) {
            feed.listener.onAdFailed(new HbAdError(code, msg));
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Ut.logI("渲染成功 width=" + width + ", height=" + height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        layout.addView(view, layoutParams);

    }
}

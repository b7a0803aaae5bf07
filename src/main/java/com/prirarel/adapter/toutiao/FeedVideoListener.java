package com.prirarel.adapter.toutiao;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prirarel.Ut;

class FeedVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {

    final ToutiaoFeed feed;

    FeedVideoListener(ToutiaoFeed feed) {
        this.feed = feed;
    }

    @Override
    public void onVideoLoad() {
        Ut.logI("onVideoLoad");
    }

    @Override
    public void onVideoError(int i, int i1) {
        Ut.logI("onVideoError i=" + i + ", i1=" + i1);
    }

    @Override
    public void onVideoAdStartPlay() {
        Ut.logI("视频广告onVideoAdStartPlay");
    }

    @Override
    public void onVideoAdPaused() {
        Ut.logI("视频广告onVideoAdPaused");
    }

    @Override
    public void onVideoAdContinuePlay() {
        Ut.logI("视频广告onVideoAdContinuePlayy");
    }

    @Override
    public void onProgressUpdate(long l, long l1) {
        Ut.logI("视频广告onProgressUpdate l=" + l + ", l1=" + l1);
    }

    @Override
    public void onVideoAdComplete() {
        Ut.logI("视频广告onVideoAdComplete");
    }

    @Override
    public void onClickRetry() {
        Ut.logI("视频广告onClickRetry");
    }
}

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
    public void onVideoError(int errorCode, int extraCode) {
        Ut.logI("onVideoError errorCode=" + errorCode + ", extraCode=" + extraCode);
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
    public void onProgressUpdate(long current, long duration) {
        Ut.logI("视频广告onProgressUpdate current=" + current + ", duration=" + duration);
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

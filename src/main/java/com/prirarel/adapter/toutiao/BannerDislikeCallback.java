/*
 * Handles the dislike menu of a Toutiao express banner. Choosing an item clears the feed's
 * container, destroys each ad held by the image loader, drops the feed's banner and list
 * references, and reports onAdDismissed. Cancelling only logs.
 */
package com.prirarel.adapter.toutiao;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prirarel.Ut;

class BannerDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final BannerImageLoader imageLoader;

    BannerDislikeCallback(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void onSelected(int position, String value) {
        Ut.logI("Dislike点击 position=" + position + ", value" + value);
        ToutiaoFeed feed = imageLoader.feed;
        if (feed.container != null) {
            feed.container.removeAllViews();
        }

        // Each entry is cast to TTNativeExpressAd, so the list must hold only that type or the
        // loop stops with a ClassCastException.
        for (Object ad : imageLoader.ads) {
            ((TTNativeExpressAd) ad).destroy();
        }
        // Both references are cleared after destroy, so the feed holds no destroyed ad.
        feed.banner = null;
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

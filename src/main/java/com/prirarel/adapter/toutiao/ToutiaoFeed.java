package com.prirarel.adapter.toutiao;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prirarel.Ut;
import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;
import com.youth.mrs.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoFeed implements IHbAd {

    private TTAdNative mTTAdNative;
    //穿山甲feed广告
    List<TTNativeExpressAd> mTTAdFeedList;

    ViewGroup container;
    boolean visible = false;

    private Activity activity;

    IHbAdListener listener;

    Banner banner;

    //广告宽度占屏幕宽度的百分比，0到100
    private float sizePercent = 100;

    //上下距离的百分比，0到100
    private float yOffsetPercent = 0;

    //广告的宽高比例
    private float aspectRatio = 1.78f;

    private int width = 320;
    private int height = 250;
    private int bottomMargin;


    @Override
    public boolean isReady() {
        return activity != null && mTTAdFeedList != null && listener != null;
    }

    @Override
    public void setVisibility(boolean visible) {
        Ut.logI("feed setVisibility=" + visible);
        this.visible = visible;
        if (container == null) {
            return;
        }
        if (visible) {
            if (activity != null && mTTAdFeedList != null && listener != null) {
                Ut.logI("feed view visibility");
                container.setVisibility(View.VISIBLE);
                if (container.getChildCount() == 0) {
                    showAds(activity, mTTAdFeedList);
                }
            } else {
                Ut.logI("feed view param fail");
            }
        } else {
            Ut.logI("feed view gone");
            container.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void load(Activity activity, ViewGroup container, String posid, JSONObject param, IHbAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.container = container;

        String yOffset = param.optString("y_offset_percent");
        if (!Ut.isStringEmpty(yOffset)) {
            try {
                yOffsetPercent = Float.parseFloat(yOffset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String sizeText = param.optString("size_percent");
        if (!Ut.isStringEmpty(sizeText)) {
            try {
                sizePercent = Float.parseFloat(sizeText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String aspectRatioStr = param.optString("aspect_ratio");
        if (!Ut.isStringEmpty(aspectRatioStr)) {
            try {
                aspectRatio = Float.parseFloat(aspectRatioStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float wPercent = sizePercent / 100;
        float hPercent = yOffsetPercent / 100;

        width = (int) (wPercent * metrics.widthPixels);
        height = (int) (width / aspectRatio);
        Ut.logI("feed view width:" + width + "height:" + height);
        bottomMargin = (int) ((metrics.heightPixels - height) * hPercent);

        Ut.logI("feed bottomMargin:" + bottomMargin);

        //创建广告请求参数AdSlot，一次拉取2条广告
        AdSlot.Builder builder =
                new AdSlot.Builder().setCodeId(posid).setSupportDeepLink(true).setAdCount(2)
                        .setExpressViewAcceptedSize(Ut.px2dip(activity, width), Ut.px2dip(activity, height))
                        .setImageAcceptedSize(640, 320);


        //请求广告
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity.getApplicationContext());
        mTTAdNative.loadNativeExpressAd(builder.build(), new FeedLoadListener(this));
    }

    private void renderAd(final Activity activity, TTNativeExpressAd ad, final RelativeLayout layout) {
        //绑定视频监听
        ad.setVideoAdListener(new FeedVideoListener(this));

        //设置广告互动监听回调
        ad.setExpressInteractionListener(new FeedInteractionListener(this, layout, ad));

        //设置dislike回调
        ad.setDislikeCallback(activity, new FeedDislikeCallback(this, layout, ad));

        //渲染广告
        ad.render();
    }

    private void showAds(final Activity activity, List<TTNativeExpressAd> ads) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);


        final RelativeLayout layout = new RelativeLayout(activity);
        container.addView(layout, layoutParams);

        //图片模式为5的广告单独渲染，其余放入轮播
        List<TTNativeExpressAd> banners = new ArrayList<>();
        TTNativeExpressAd imageAd = null;
        for (TTNativeExpressAd ad : ads) {
            int adMode = ad.getImageMode();
            if (adMode != 5) {
                banners.add(ad);
            } else {
                imageAd = ad;
                break;
            }
        }
        if (imageAd != null) {
            renderAd(activity, imageAd, layout);
        } else {
            showBanner(activity, banners, layout);
        }
    }

    private void showBanner(final Activity activity, List<TTNativeExpressAd> ads, final RelativeLayout layout) {
        banner = new Banner(activity);
        banner.setOffscreenPageLimit(3);
        banner.setDelayTime(3500);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );

        layout.addView(banner, layoutParams);
        banner.setImageLoader(new BannerImageLoader(this, ads));
        banner.update(ads);
    }

    @Override
    public void show(Activity activity, ViewGroup container, String posid, JSONObject param, IHbAdListener listener) {
    }

    @Override
    public void onDestory(Activity activity) {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        if (mTTAdFeedList != null) {
            for (TTNativeExpressAd ad : mTTAdFeedList) {
                ad.destroy();
            }
            mTTAdFeedList = null;
        }
        banner = null;
        this.activity = null;
    }

}

package com.prirarel.adapter.toutiao;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAd;
import com.prirarel.ad.IHbAdListener;

import org.json.JSONObject;

//穿山甲激励视频
public class ToutiaoVideo implements IHbAd {

    //头条平台奖励广告
    TTRewardVideoAd rewardVideoAd;

    //头条平台全屏广告
    TTFullScreenVideoAd fullScreenVideoAd;

    boolean rewardReady;

    boolean fullScreenReady;

    private boolean isRewardVideo;

    IHbAdListener listener;

    @Override
    public boolean isReady() {
        if (isRewardVideo) {
            return rewardVideoAd != null && rewardReady;
        } else {
            return fullScreenVideoAd != null && fullScreenReady;
        }
    }

    @Override
    public void setVisibility(boolean visible) {

    }

    @Override
    public void load(final Activity activity, ViewGroup container, String posid, JSONObject param,
            IHbAdListener adListener) {
        this.listener = adListener;
        String type = param.optString(ToutiaoConstants.AD_TYPE_KEY);
        isRewardVideo = type != null && ToutiaoConstants.REWARD_TYPE.equals(type);
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        //横屏为2，竖屏为1
        int orientation;
        if (ToutiaoConstants.isLandscape(activity)) {
            orientation = 2;
        } else {
            orientation = 1;
        }

        AdSlot.Builder builder =
                new AdSlot.Builder().setCodeId(posid).setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920).setOrientation(orientation);

        boolean expressAd = param.optString(ToutiaoConstants.EXPRESS_KEY, "").equals(ToutiaoConstants.EXPRESS_Y);
        if (expressAd) {
            builder.setExpressViewAcceptedSize(500, 500);
        }
        if (isRewardVideo) {
            builder.setUserID("");
        }

        AdSlot adSlot = builder.build();
        //请求广告
        if (isRewardVideo) {
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    String error = "reward video error. fail code: " + code + "msg: " + message;
                    Ut.logI(error);
                    rewardReady = false;
                    if (listener != null) {
                        listener.onAdFailed(new HbAdError(110, error));
                    }
                }

                //视频资源缓存到本地的回调
                @Override
                public void onRewardVideoCached() {
                    Ut.logI("reward video ad onRewardVideoCached");
                    rewardReady = true;
                    if (listener != null) {
                        listener.onAdReady();
                    }
                }

                //视频广告素材加载到的回调
                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    if (ad == null) {
                        Ut.logI("reward video ad obj is null");
                        if (listener != null) {
                            listener.onAdFailed(new HbAdError(110, "ttRewardVideoAd is null"));
                        }
                        return;
                    }
                    rewardVideoAd = ad;
                    rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        boolean rewardVerified;

                        @Override
                        public void onAdShow() {
                            if (listener != null) {
                                listener.onAdShow();
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if (listener != null) {
                                listener.onAdClick();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (listener != null) {
                                listener.onAdDismissed();
                            }
                            if (listener != null && rewardVerified) {
                                listener.onAdReward();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            Ut.logI("reward video ad onVideoComplete");
                        }

                        @Override
                        public void onVideoError() {
                            if (listener != null) {
                                listener.onAdFailed(new HbAdError(110, "onVideoError"));
                            }
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            Ut.logI("onRewardVerify: " + rewardVerify + "rewardAmount: " + rewardAmount + "rewardName: " + rewardName);
                            rewardVerified = rewardVerify;
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                }
            });
        } else {
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    String error = "full video error. fail code: " + code + "msg: " + message;
                    Ut.logI(error);
                    fullScreenReady = false;
                    if (listener != null) {
                        listener.onAdFailed(new HbAdError(110, error));
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    if (ad == null) {
                        Ut.logI("full video ad obj is null");
                        if (listener != null) {
                            listener.onAdFailed(new HbAdError(110, "ttFullScreenVideoAd is null"));
                        }
                        return;
                    }
                    fullScreenVideoAd = ad;
                    fullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                            new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                                @Override
                                public void onAdShow() {
                                    if (listener != null) {
                                        listener.onAdShow();
                                    }
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                    if (listener != null) {
                                        listener.onAdClick();
                                    }
                                }

                                @Override
                                public void onSkippedVideo() {
                                    Ut.logI("full video ad onSkippedVideo");
                                }

                                @Override
                                public void onVideoComplete() {
                                    Ut.logI("full video ad onVideoComplete");
                                    if (listener != null) {
                                        listener.onAdReward();
                                    }
                                }

                                @Override
                                public void onAdClose() {
                                    if (listener != null) {
                                        listener.onAdDismissed();
                                    }
                                }
                            });
                }

                @Override
                public void onFullScreenVideoCached() {
                    Ut.logI("full video ad onFullScreenVideoCached");
                    fullScreenReady = true;
                    if (listener != null) {
                        listener.onAdReady();
                    }
                }
            });
        }

    }

    @Override
    public void show(Activity activity, ViewGroup container, String posid, JSONObject param, IHbAdListener listener) {
        this.listener = listener;
        String type = param.optString(ToutiaoConstants.AD_TYPE_KEY);
        isRewardVideo = type != null && ToutiaoConstants.REWARD_TYPE.equals(type);
        if (isRewardVideo) {
            if (rewardVideoAd != null) {
                if (rewardReady) {
                    rewardVideoAd.showRewardVideoAd(activity);
                    rewardReady = false;
                } else {
                    if (listener != null) {
                        listener.onAdFailed(new HbAdError("The reward video is not ready."));

                    }
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(new HbAdError(110, "The reward video has not been loaded."));
                }
            }
        } else {
            if (fullScreenVideoAd != null) {
                if (fullScreenReady) {
                    fullScreenVideoAd.showFullScreenVideoAd(activity);
                    fullScreenReady = false;
                } else {
                    if (listener != null) {
                        listener.onAdFailed(new HbAdError("The full video is not ready."));
                    }
                }
            } else {
                if (listener != null) {
                    listener.onAdFailed(new HbAdError(110, "The full video has not been loaded."));
                }
            }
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
    public void onDestory(Activity activity) {

    }
}

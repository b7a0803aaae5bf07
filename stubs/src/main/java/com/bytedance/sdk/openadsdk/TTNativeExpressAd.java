/*
 * Stand-in for the Pangle/Toutiao ad network SDK (not rebuilt): a loaded express (template) ad.
 * render() answers on the main thread: render fail when the slot asked for no width or height,
 * else render success with its view, a plain panel labelled "AD" with a dislike button "X".
 * The ad reports its show once its view is attached to a window, a click on the view as a click,
 * and a click on the dislike button as the first dislike reason chosen.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    static final int ERROR_RENDER = 2;

    private final int imageMode;
    private final float width;
    private final float height;
    private final FrameLayout view;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean shown;
    private boolean destroyed;

    TTNativeExpressAd(Context context, int imageMode, float width, float height) {
        this.imageMode = imageMode;
        this.width = width;
        this.height = height;
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.BLACK);
        view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView dislike = new TextView(context);
        dislike.setText("X");
        dislike.setTextColor(Color.BLACK);
        view.addView(dislike, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> {
            if (interactionListener != null && !destroyed) {
                interactionListener.onAdClicked(v, imageMode);
            }
        });
        dislike.setOnClickListener(v -> {
            if (dislikeCallback != null && !destroyed) {
                dislikeCallback.onSelected(0, "不感兴趣");
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                reportShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public int getImageMode() {
        return imageMode;
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoListener = listener;
    }

    /**
     * The activity is ignored here. The real SDK uses it to show its own dislike dialog, while
     * this stub reports a fixed first reason when the X view is clicked.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    /**
     * Answers from fixed rules with no template fetch or layout work, unlike the real SDK, whose
     * render builds the ad view from loaded material.
     */
    public void render() {
        TTAdNative.MAIN.post(() -> {
            if (destroyed || interactionListener == null) {
                return;
            }
            if (width <= 0 || height <= 0) {
                interactionListener.onRenderFail(view, "express view size is invalid", ERROR_RENDER);
                return;
            }
            interactionListener.onRenderSuccess(view, width, height);
            if (videoListener != null && imageMode == 5) {
                videoListener.onVideoLoad();
            }
            reportShow();
        });
    }

    private void reportShow() {
        if (shown || destroyed || interactionListener == null || !view.isAttachedToWindow()) {
            return;
        }
        shown = true;
        interactionListener.onAdShow(view, imageMode);
        if (videoListener != null && imageMode == 5) {
            videoListener.onVideoAdStartPlay();
        }
    }

    public void destroy() {
        destroyed = true;
        interactionListener = null;
        videoListener = null;
        dislikeCallback = null;
    }
}

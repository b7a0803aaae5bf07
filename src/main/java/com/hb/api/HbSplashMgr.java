/*
 * Runs one splash ad at a time through a single shared instance. HbSplashActivity attaches itself
 * and its container first. showSplash then loads a FEED ad through an AdController whose events go
 * to splashListener, which forwards them to the game's listener. A ready ad is made visible, and
 * after a show a dismiss is posted to the main thread. A failure or a dismissal opens the entry
 * Activity and finishes the splash Activity.
 */
package com.hb.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.hb.adsdk.core.AdController;
import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAdListener;

// 闪屏广告: 在 HbSplashActivity 中展示一条视图广告, 结束后打开入口 Activity
public class HbSplashMgr {

	// 广告展示后停留的时间
	public static final long SPLASH_SHOW_MILLIS = 3000;

	private static final HbSplashMgr instance = new HbSplashMgr();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private IHbAdListener listener;
	private String entryClsNm;
	private HbSplashActivity activity;
	private ViewGroup container;
	private AdController controller;
	/**
	 * Set by openEntry and reset by attach. Even if a failure, the timed dismiss and an adapter
	 * dismiss all arrive, the entry Activity starts only once per attach.
	 */
	private boolean finished;

	public static HbSplashMgr getInstance() {
		return instance;
	}

	public void createSplash(IHbAdListener listener) {
		this.listener = listener;
	}

	public void setSplashEntryClsNm(String entryClsNm) {
		this.entryClsNm = entryClsNm;
	}

	void attach(HbSplashActivity activity, ViewGroup container) {
		this.activity = activity;
		this.container = container;
		this.finished = false;
	}

	public void showSplash(String placementId) {
		// Without an attached Activity there is no container, so the call does nothing.
		if (activity == null) {
			Ut.logE("splash activity is not created");
			return;
		}
		controller = new AdController(activity, container, splashListener, HbAdType.FEED);
		controller.loadWithPermission(placementId);
	}

	private final Runnable dismissTask = new Runnable() {
		@Override
		public void run() {
			splashListener.onAdDismissed();
		}
	};

	private final IHbAdListener splashListener = new IHbAdListener() {
		@Override
		public void onAdShow() {
			if (listener != null)
				listener.onAdShow();
			// For example, a show at time t gives an automatic dismiss at t plus 3000 ms, unless
			// openEntry has already removed the task.
			handler.postDelayed(dismissTask, SPLASH_SHOW_MILLIS);
		}

		@Override
		public void onAdFailed(HbAdError error) {
			if (listener != null)
				listener.onAdFailed(error);
			openEntry();
		}

		@Override
		public void onAdReady() {
			if (listener != null)
				listener.onAdReady();
			// The controller is created in showSplash before loading, so it is normally set by the
			// time the ad is ready.
			if (controller != null)
				controller.setAdVisible(true);
		}

		@Override
		public void onAdClick() {
			if (listener != null)
				listener.onAdClick();
		}

		@Override
		public void onAdDismissed() {
			if (listener != null)
				listener.onAdDismissed();
			openEntry();
		}

		@Override
		public void onAdReward() {
			if (listener != null)
				listener.onAdReward();
		}
	};

	private void openEntry() {
		// Removing the pending task first stops the timer from calling onAdDismissed again after
		// an earlier failure or dismissal.
		handler.removeCallbacks(dismissTask);
		if (finished || activity == null)
			return;
		finished = true;
		// With an empty name, or when Ut.getCls returns null, the splash still finishes but
		// nothing else is opened.
		Class<?> cls = Ut.isStringEmpty(entryClsNm) ? null : Ut.getCls(activity.getClassLoader(), entryClsNm);
		if (cls != null) {
			activity.startActivity(new Intent(activity, cls));
		} else {
			Ut.logE("splash entry class not found:" + entryClsNm);
		}
		if (controller != null)
			controller.destroyAd();
		activity.finish();
		// Dropping these references lets the finished Activity go. Later showSplash calls then
		// return early until attach runs again.
		activity = null;
		container = null;
		controller = null;
	}
}

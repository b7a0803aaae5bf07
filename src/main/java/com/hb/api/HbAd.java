/*
 * Wraps one AdController per ad type and passes each game call straight through to it. Non-video
 * types get a full-size RelativeLayout added over the Activity's content as the ad container.
 * FULLVIDEO and REWARDVIDEO get no container and hand the controller null.
 */
package com.hb.api;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hb.adsdk.core.AdController;
import com.prirarel.ad.IHbAdListener;

// 游戏使用的广告对象: 一个广告类型一个实例
public class HbAd {

	private final AdController controller;
	private ViewGroup container;

	public HbAd(Activity activity, IHbAdListener listener, HbAdType adType) {
		if (adType != HbAdType.FULLVIDEO && adType != HbAdType.REWARDVIDEO) {
			// 视图类广告的容器, 覆盖在游戏界面之上
			container = new RelativeLayout(activity);
			// addContentView stacks the container above the existing game view, leaving that view
			// in place.
			activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		controller = new AdController(activity, container, listener, adType);
	}

	public void loadAd(String placementId) {
		controller.loadWithPermission(placementId);
	}

	public void showAd(String placementId) {
		controller.showWithPermission(placementId);
	}

	public boolean isReady() {
		return controller.isAdReady();
	}

	public void setVisibility(boolean visible) {
		controller.setAdVisible(visible);
	}

	public void onResume() {
		controller.resumeAd();
	}

	public void onPause() {
		controller.pauseAd();
	}

	public void onStop() {
		controller.stopAd();
	}

	public void onDestory() {
		controller.destroyAd();
		// Taking the container off its parent after destroyAd removes the overlay from the game
		// screen. Video ads have no container, so the null check skips them.
		if (container != null && container.getParent() instanceof ViewGroup) {
			((ViewGroup) container.getParent()).removeView(container);
		}
	}
}

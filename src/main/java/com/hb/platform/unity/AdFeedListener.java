package com.hb.platform.unity;

import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAdListener;
import com.unity3d.player.UnityPlayer;

/*
 * 信息流广告回调, 每个事件通过 UnitySendMessage 发给 Unity 的 AndroidCallObj
 */
public class AdFeedListener implements IHbAdListener {

	private void send(String event) {
		Ut.logD("信息流广告回调:" + event);
		HbDebug.logD("信息流广告回调:" + event);
		UnityPlayer.UnitySendMessage("AndroidCallObj", "FeedCallback", event);
	}

	@Override
	public void onAdShow() {
		send("onAdShow");
	}

	@Override
	public void onAdFailed(HbAdError error) {
		send("onAdFailed:" + error);
	}

	@Override
	public void onAdReady() {
		send("onAdReady");
	}

	@Override
	public void onAdClick() {
		send("onAdClick");
	}

	@Override
	public void onAdDismissed() {
		send("onAdDismissed");
	}

	@Override
	public void onAdReward() {
		send("onAdReward");
	}
}

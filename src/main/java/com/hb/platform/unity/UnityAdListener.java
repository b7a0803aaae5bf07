/*
 * Turns every ad callback into a UnitySendMessage call to the game object AndroidCallObj. The
 * method name comes from the subclass and the event name is the message. Each event also goes to
 * HbDebug.logD with the ad's name in front.
 */
package com.hb.platform.unity;

import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAdListener;
import com.unity3d.player.UnityPlayer;

/*
 * 广告回调, 每个事件通过 UnitySendMessage 发给 Unity 的 AndroidCallObj
 */
abstract class UnityAdListener implements IHbAdListener {

	private final String adName;
	private final String callback;

	UnityAdListener(String adName, String callback) {
		this.adName = adName;
		this.callback = callback;
	}

	private void send(String event) {
		Ut.logD(adName + "回调:" + event);
		HbDebug.logD(adName + "回调:" + event);
		// The callback field decides which Unity method receives the event, and the event string
		// is passed as its only argument.
		UnityPlayer.UnitySendMessage("AndroidCallObj", callback, event);
	}

	@Override
	public void onAdShow() {
		send("onAdShow");
	}

	@Override
	public void onAdFailed(HbAdError error) {
		// The error is appended by string concatenation, so a null error arrives as
		// "onAdFailed:null".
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

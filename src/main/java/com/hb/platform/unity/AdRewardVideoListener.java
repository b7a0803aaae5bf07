package com.hb.platform.unity;

/*
 * 激励视频广告回调, 发给 Unity 的 AndroidCallObj.RewardVideoCallback
 */
public class AdRewardVideoListener extends UnityAdListener {

	public AdRewardVideoListener() {
		super("激励视频广告", "RewardVideoCallback");
	}
}

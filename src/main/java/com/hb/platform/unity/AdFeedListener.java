package com.hb.platform.unity;

/*
 * 信息流广告回调, 发给 Unity 的 AndroidCallObj.FeedCallback
 */
public class AdFeedListener extends UnityAdListener {

	public AdFeedListener() {
		super("信息流广告", "FeedCallback");
	}
}

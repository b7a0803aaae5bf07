package com.hb.platform.unity;

/*
 * 全屏视频广告回调, 发给 Unity 的 AndroidCallObj.FullVideoCallback
 */
public class AdFullVideoListener extends UnityAdListener {

	public AdFullVideoListener() {
		super("全屏视频广告", "FullVideoCallback");
	}
}

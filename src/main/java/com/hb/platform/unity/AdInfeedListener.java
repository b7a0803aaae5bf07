package com.hb.platform.unity;

/*
 * 贴片广告回调, 发给 Unity 的 AndroidCallObj.InfeedCallback
 */
public class AdInfeedListener extends UnityAdListener {

	public AdInfeedListener() {
		super("贴片广告", "InfeedCallback");
	}
}

package com.hb.platform.unity;

/*
 * 横幅广告回调, 发给 Unity 的 AndroidCallObj.BannerCallback
 */
public class AdBannerListener extends UnityAdListener {

	public AdBannerListener() {
		super("横幅广告", "BannerCallback");
	}
}

package com.hb.platform.unity;

/*
 * 插屏广告回调, 发给 Unity 的 AndroidCallObj.InsertCallback
 */
public class AdInsertListener extends UnityAdListener {

	public AdInsertListener() {
		super("插屏广告", "InsertCallback");
	}
}

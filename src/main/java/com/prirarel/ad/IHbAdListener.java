/*
 * Events an ad reports while loading, showing and closing, including a reward event and a failure
 * carrying HbAdError.
 */
package com.prirarel.ad;

public interface IHbAdListener {

	void onAdShow();

	void onAdFailed(HbAdError error);

	void onAdReady();

	void onAdClick();

	void onAdDismissed();

	void onAdReward();
}

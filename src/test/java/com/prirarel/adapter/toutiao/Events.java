/*
 * Records each listener callback as one word in call order in got, so tests can compare whole
 * event sequences; a failure also keeps the error's text in error, replacing any earlier one.
 */
package com.prirarel.adapter.toutiao;

import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAdListener;

import java.util.ArrayList;
import java.util.List;

/** Records what reaches a game's listener, one word per event. */
class Events implements IHbAdListener {

    final List<String> got = new ArrayList<>();

    /**
     * Null until the first onAdFailed; tests wait on it becoming non-null and compare it to the
     * error's toString form.
     */
    String error;

    @Override
    public void onAdShow() {
        got.add("show");
    }

    @Override
    public void onAdFailed(HbAdError e) {
        error = e.toString();
        got.add("failed");
    }

    @Override
    public void onAdReady() {
        got.add("ready");
    }

    @Override
    public void onAdClick() {
        got.add("click");
    }

    @Override
    public void onAdDismissed() {
        got.add("dismissed");
    }

    @Override
    public void onAdReward() {
        got.add("reward");
    }
}

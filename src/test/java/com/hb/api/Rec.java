package com.hb.api;

import com.prirarel.ad.HbAdError;
import com.prirarel.ad.IHbAdListener;

import java.util.ArrayList;
import java.util.List;

/** Records the listener events a game would get, in order; an error as "failed:" + its text. */
class Rec implements IHbAdListener {
    final List<String> got = new ArrayList<>();

    boolean failedWith(int code) {
        return got.stream().anyMatch(e -> e.startsWith("failed:") && e.contains("code=" + code + ","));
    }

    public void onAdShow() { got.add("show"); }
    public void onAdFailed(HbAdError error) { got.add("failed:" + error); }
    public void onAdReady() { got.add("ready"); }
    public void onAdClick() { got.add("click"); }
    public void onAdDismissed() { got.add("dismissed"); }
    public void onAdReward() { got.add("reward"); }
}

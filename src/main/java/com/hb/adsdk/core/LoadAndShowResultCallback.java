/*
 * Carries a placement and caller extras across the ad request and hands the response to
 * AdController.handleResult with the load-and-show action, so dispatch can pass the extras to
 * IHbAdSync.loadAndShow.
 */
package com.hb.adsdk.core;

import com.hb.core.callback.ResultCallback;
import com.hb.core.model.ad.AdResponse;

import java.util.Map;

class LoadAndShowResultCallback implements ResultCallback {
    final String placementId;
    final AdController owner;
    final Map extras;

    LoadAndShowResultCallback(AdController owner, String placementId, Map extras) {
        this.owner = owner;
        this.placementId = placementId;
        this.extras = extras;
    }

    /**
     * A null result is passed on and becomes error 108 there.
     */
    public void onResult(Object result) {
        handleLoadAndShowResult((AdResponse) result);
    }

    public void handleLoadAndShowResult(AdResponse result) {
        this.owner.handleResult(result, this.placementId, AdController.TYPE_LOAD_AND_SHOW, this.extras);
    }
}

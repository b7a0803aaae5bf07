/*
 * Returns the ad request's response to AdController.handleResult with the show action and no
 * extras, keeping the placement id of the request.
 */
package com.hb.adsdk.core;

import com.hb.core.callback.ResultCallback;
import com.hb.core.model.ad.AdResponse;

class ShowResultCallback implements ResultCallback {
    final String placementId;
    final AdController owner;

    ShowResultCallback(AdController owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    /**
     * A null result is passed on and reported there as 108.
     */
    public void onResult(Object result) {
        handleShowResult((AdResponse) result);
    }

    public void handleShowResult(AdResponse result) {
        this.owner.handleResult(result, this.placementId, AdController.TYPE_SHOW, null);
    }
}

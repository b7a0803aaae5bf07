/*
 * Returns the ad request's response to AdController.handleResult with the load action and no
 * extras, keeping the placement id of the request.
 */
package com.hb.adsdk.core;

import com.hb.core.callback.ResultCallback;
import com.hb.core.model.ad.AdResponse;

class LoadResultCallback implements ResultCallback {
    final String placementId;
    final AdController owner;

    LoadResultCallback(AdController owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    /**
     * A null result is passed on and reported there as 108.
     */
    public void onResult(Object result) {
        handleLoadResult((AdResponse) result);
    }

    public void handleLoadResult(AdResponse result) {
        this.owner.handleResult(result, this.placementId, AdController.TYPE_LOAD, null);
    }
}

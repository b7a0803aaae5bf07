/*
 * Bridges the permission request to showing: a grant starts AdController.showAd for the saved
 * placement, which still runs its own checks, and a refusal reports error 103 if the owner has a
 * listener.
 */
package com.hb.adsdk.core;

import com.hb.adsdk.helper.PermissionCallback;
import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;

class PermissionShowCallback implements PermissionCallback {
    final String placementId;
    final AdController owner;

    PermissionShowCallback(AdController owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    public void onPermissionReqSuccess() {
        this.owner.showAd(this.placementId);
    }

    public void onPermissionReqFail() {
        if (this.owner.listener != null)
            this.owner.listener.onAdFailed(new HbAdError(103, Ut.deCode("NiEuRYP45oz89Y3r0oDq84DZ54Dd3UmNytKNy9uC2MuA3/GC8c2C/+GD+OaM /PVEREQ=")));
    }
}

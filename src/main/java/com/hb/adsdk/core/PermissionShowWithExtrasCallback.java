/*
 * Holds the placement and caller extras until the permission request ends; a grant passes both to
 * AdController.showAdWithExtras for a load-and-show, while a refusal reports error 103 if the
 * owner has a listener.
 */
package com.hb.adsdk.core;

import com.hb.adsdk.helper.PermissionCallback;
import com.prirarel.Ut;
import com.prirarel.ad.HbAdError;

import java.util.Map;

class PermissionShowWithExtrasCallback implements PermissionCallback {
    final String placementId;
    final AdController owner;
    final Map extras;

    PermissionShowWithExtrasCallback(AdController owner, String placementId, Map extras) {
        this.owner = owner;
        this.placementId = placementId;
        this.extras = extras;
    }

    public void onPermissionReqSuccess() {
        this.owner.showAdWithExtras(this.placementId, this.extras);
    }

    public void onPermissionReqFail() {
        if (this.owner.listener != null)
            this.owner.listener.onAdFailed(new HbAdError(103, Ut.deCode("NiEuRYP45oz89Y3r0oDq84DZ54Dd3UmNytKNy9uC2MuA3/GC8c2C/+GD+OaM /PVEREQ=")));
    }
}

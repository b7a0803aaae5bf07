/*
 * Receives the outcome of HbAdEntry.requestPermission, exactly one call per request.
 */
package com.hb.adsdk.helper;

public interface PermissionCallback {

	void onPermissionReqSuccess();

	void onPermissionReqFail();
}

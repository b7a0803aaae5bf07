/*
 * Reports whether PermissionHelper found all requested permissions granted.
 */
package com.sylerio.pay;

public interface PermissionListener {
    /**
     * 已经授权
     */
    public void onGranted();

    /**
     * 拒绝授权
     */
    public void onDenied();
}

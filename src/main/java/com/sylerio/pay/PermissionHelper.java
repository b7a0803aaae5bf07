/*
 * Asks Android for runtime permissions on behalf of an Activity and reports through a
 * PermissionListener. requestPermissions grants at once below API 23 or when all are held, else
 * asks for the missing ones under REQUEST_CODE_PERMISSIONS; the host Activity must forward its
 * result callbacks here, and they recheck every permission. setListener must come before
 * requesting, since each callback is skipped while the listener is null.
 */
package com.sylerio.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

// 6.0以上运行时权限
public class PermissionHelper {
    /**
     * Checked in onActivityResult; nothing in this class starts a request with it.
     */
    private static final int REQUEST_CODE_OVERLAY = 54321;
    private static final int REQUEST_CODE_PERMISSIONS = 45540;//runtime request permission Activity.RequestCode

    private Activity activity;
    private String[] permissions;
    private PermissionListener listener;

    public PermissionHelper(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /**
     * 申请相关权限
     */
    public void requestPermissions() {
        // Any Throwable, such as one from a null permissions array, is printed and swallowed,
        // leaving the listener uncalled.
        try {
        	//6.0 以下的处理
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (null != listener) {
                    listener.onGranted();
                }
            } else {
                List<String> permissionNameList = new ArrayList<String>();

                for (String str : permissions) {
                    // Only permissions not yet granted are requested, so an array with none
                    // missing grants at once.
                    if (PackageManager.PERMISSION_GRANTED != activity.checkSelfPermission(str)) {
                        permissionNameList.add(str);
                    }
                }

                if (permissionNameList.size() == 0) {
                    if (null != listener) {
                        listener.onGranted();
                    }
                } else {

                    String[] strs = new String[permissionNameList.size()];
                    permissionNameList.toArray(strs);

                    // The answer comes later through the Activity's onRequestPermissionsResult,
                    // which must call the method below.
                    activity.requestPermissions(strs, REQUEST_CODE_PERMISSIONS);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_OVERLAY:
                if (hasPermissions()) {
                    if (null != listener) {
                        listener.onGranted();
                    }
                } else {
                    if (null != listener) {
                        listener.onDenied();
                    }
                }
                break;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSIONS:
                // Rechecks every permission instead of reading grantResults, so one refusal among
                // several yields onDenied.
                if (hasPermissions()) {
                    if (null != listener) {
                        listener.onGranted();
                    }
                } else {
                    if (null != listener) {
                        listener.onDenied();
                    }
                }
                break;
        }
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public boolean hasPermissions() {
        // Below API 23 the answer is always true; on newer systems a null activity gives false and
        // an empty array gives true.
        boolean flag = true;

        //6.0 及以上逐个检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (null != activity) {
                for (String str : permissions) {
                    if (PackageManager.PERMISSION_GRANTED != activity.checkSelfPermission(str)) {
                        flag = false;
                        break;
                    }
                }
            } else {
                flag = false;
            }
        }

        return flag;
    }

}

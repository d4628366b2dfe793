package com.youdao.support.permission;

import android.Manifest;
import android.app.Activity;

import com.youdao.apisupport.PermissionUtil;

/**
 * Storage permission checks and requests; the calling screen needs no result handling of its own.
 */
public class PermissionHelper {

    public static final int REQUEST_CODE_STORAGE = 0x5354;

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasStoragePermissions(Activity activity) {
        return PermissionUtil.isPermissionGrantedOnly(activity, STORAGE_PERMISSIONS);
    }

    /**
     * Asks through the see-through PermissionActivity, which reports to the listener and closes.
     */
    public static void requestStoragePermission(final Activity activity, final PermissionRequestListener listener) {
        PermissionActivity.request(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE, listener);
    }
}

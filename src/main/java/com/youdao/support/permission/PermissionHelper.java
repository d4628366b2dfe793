package com.youdao.support.permission;

import android.Manifest;
import android.app.Activity;

import com.youdao.apisupport.IPermissions;
import com.youdao.apisupport.PermissionUtil;

/**
 * Storage permission checks; the request goes through com.youdao.apisupport.PermissionUtil, so the
 * calling screen needs no result handling of its own.
 */
public class PermissionHelper {

    public static final int REQUEST_CODE_STORAGE = 0x5354;

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean hasStoragePermissions(Activity activity) {
        return PermissionUtil.isPermissionGrantedOnly(activity, STORAGE_PERMISSIONS);
    }

    public static void requestStoragePermission(final Activity activity, final PermissionRequestListener listener) {
        listener.onAsked(activity, REQUEST_CODE_STORAGE);
        PermissionUtil.checkPermissionGranted(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE,
                new IPermissions.OnPermissionCallback() {
                    @Override
                    public void onGranted(IPermissions.IPermissionContext permissionContext, int requestCode) {
                        listener.onGranted(activity, requestCode);
                    }

                    @Override
                    public void onDenyTemp(IPermissions.IPermissionContext permissionContext, int requestCode) {
                        listener.onDenied(activity, requestCode);
                    }

                    @Override
                    public void onDenyPermanent(IPermissions.IPermissionContext permissionContext, int requestCode) {
                        listener.onDenied(activity, requestCode);
                    }
                });
    }
}

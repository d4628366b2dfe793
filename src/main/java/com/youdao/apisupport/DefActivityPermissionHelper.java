/*
 * Permission helper bound to one activity. checkPermissions asks PermissionUtil whether the
 * permissions are granted and, if they are not, stores the callback under the request code.
 * onRequestPermissionsResult later takes the callback back out and lets PermissionUtil report the
 * outcome. After destroy, check and result calls throw IllegalStateException.
 */
package com.youdao.apisupport;

import android.app.Activity;

public class DefActivityPermissionHelper implements IPermissions.IPermissionHelper<Activity> {

    Activity mActivity;

    public DefActivityPermissionHelper(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void checkNeedPermissions(int requestCode, String[] permissions, IPermissions.OnPermissionGrantedResultCallback<Activity> callback) {
        // onGranted is called right away only when the permissions are already held; otherwise the
        // callback waits for onRequestPermissionsResult.
        if(checkPermissions(requestCode, permissions, callback)) {
            callback.onGranted(mActivity, requestCode);
        }
    }

    @Override
    public boolean checkPermissions(int requestCode, String[] permissions, IPermissions.OnPermissionGrantedResultCallback<Activity> callback) {
        if(mActivity == null) {
            throw new IllegalStateException("this Helper has been destroyed !");
        }

        boolean res = PermissionUtil.isAllPermissionGrantedForAppCompat(mActivity, permissions, requestCode);

        if (!res) {
            // The callback is stored only on failure, keyed by this helper and the request code.
            PermissionCBHelper.putState(this, requestCode, callback);
        }

        return res;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(mActivity == null) {
            throw new IllegalStateException("this Helper has been destroyed !");
        }

        // If no callback comes back for this code, the result is ignored.
        IPermissions.OnPermissionGrantedResultCallback callback = PermissionCBHelper.removeState(this, requestCode);
        if (callback != null) {
            PermissionUtil.checkRequestPermissionsResult(mActivity, requestCode, permissions, grantResults, callback);
        }
    }

    /**
     * Clears this helper's stored callbacks before dropping the activity, so nothing is left
     * pointing at it.
     */
    public void destroy() {
        PermissionCBHelper.clear(this);
        mActivity = null;
    }
}

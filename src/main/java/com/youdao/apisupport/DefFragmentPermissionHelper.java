/*
 * Permission helper bound to one fragment. checkPermissions asks PermissionUtil whether the
 * permissions are granted and, if they are not, keeps the callback under the request code for
 * onRequestPermissionsResult. That method takes the callback back out and lets PermissionUtil
 * report the outcome. After destroy, check and result calls throw IllegalStateException.
 */
package com.youdao.apisupport;

import androidx.fragment.app.Fragment;

public class DefFragmentPermissionHelper implements IPermissions.IPermissionHelper<Fragment> {

    Fragment mFragment;

    public DefFragmentPermissionHelper(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void checkNeedPermissions(int requestCode, String[] permissions, IPermissions.OnPermissionGrantedResultCallback<Fragment> callback) {
        // Calls onGranted at once only when the permissions are already held; otherwise the stored
        // callback waits for the result.
        if(checkPermissions(requestCode, permissions, callback)) {
            callback.onGranted(mFragment, requestCode);
        }
    }

    @Override
    public boolean checkPermissions(int requestCode, String[] permissions, IPermissions.OnPermissionGrantedResultCallback<Fragment> callback) {
        if(mFragment == null) {
            throw new IllegalStateException("this Helper has been destroyed !");
        }

        boolean res = PermissionUtil.isAllPermissionGrantedForAppCompat(mFragment, permissions, requestCode);

        if (!res) {
            // Stored only when the check fails, keyed by this helper and the request code.
            PermissionCBHelper.putState(this, requestCode, callback);
        }

        return res;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(mFragment == null) {
            throw new IllegalStateException("this Helper has been destroyed !");
        }

        // If nothing comes back for this code, the result is dropped.
        IPermissions.OnPermissionGrantedResultCallback callback = PermissionCBHelper.removeState(this, requestCode);
        if (callback != null) {
            PermissionUtil.checkRequestPermissionsResult(mFragment, requestCode, permissions, grantResults, callback);
        }
    }

    /**
     * Clears this helper's stored callbacks before releasing the fragment.
     */
    public void destroy() {
        PermissionCBHelper.clear(this);
        mFragment = null;
    }
}

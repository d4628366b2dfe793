/*
 * Activity-bound helper that requests permissions without checking them first. requestPermission
 * starts the request and stores the callback under the request code, and
 * onRequestPermissionsResult takes it back and passes the grant results to PermissionUtil. After
 * destroy, requests and results throw IllegalStateException.
 */
package com.youdao.apisupport;

import android.app.Activity;
import android.content.Context;

import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper;

public class DefActivityPermissionSimpleHelper implements IPermissions.IPermissionSimpleHelper<Activity> {

    private Activity mActivity;

    public DefActivityPermissionSimpleHelper(Activity activity) {
        mActivity = activity;
    }

    @Override
    public String[] checkPermissionGranted(Context context, String[] permissions) {
        // Uses the given context, not the bound activity, and has no destroyed check.
        return PermissionUtil.checkPermissionGranted(context, permissions);
    }

    @Override
    public void requestPermission(int requestCode, String[] permissions, IPermissions.OnPermissionGrantedResultCallback<Activity> callback) {
        if(mActivity == null) {
            throw new IllegalStateException("this Helper has been destroyed !");
        }

        PermissionInjectDelegateWrapper.requestPermissions(mActivity, permissions, requestCode);
        // The callback is stored under the request code so that the matching result can find it.
        PermissionCBHelper.putState(this, requestCode, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(mActivity == null) {
            throw new IllegalStateException("this Helper has been destroyed !");
        }

        // A result with no stored callback for its code is ignored.
        IPermissions.OnPermissionGrantedResultCallback callback = PermissionCBHelper.removeState(this, requestCode);
        if(callback != null ) {
            PermissionUtil.checkRequestPermissionsResult(mActivity, requestCode, permissions, grantResults, callback);
        }
    }

    /**
     * Drops the stored callbacks, then the activity; every later request or result throws.
     */
    public void destroy() {
        PermissionCBHelper.clear(this);
        mActivity = null;
    }
}

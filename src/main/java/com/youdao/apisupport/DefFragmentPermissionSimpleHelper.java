/*
 * Fragment-bound helper that starts a permission request without checking first. The callback is
 * stored under the request code, and onRequestPermissionsResult takes it back and hands the grant
 * results to PermissionUtil. After destroy, requests and results throw IllegalStateException.
 */
package com.youdao.apisupport;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper;

public class DefFragmentPermissionSimpleHelper implements IPermissions.IPermissionSimpleHelper<Fragment> {

    private Fragment mFragment;

    public DefFragmentPermissionSimpleHelper(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public String[] checkPermissionGranted(Context context, String[] permissions) {
        // Works from the given context, not the fragment, and has no destroyed check.
        return PermissionUtil.checkPermissionGranted(context, permissions);
    }

    @Override
    public void requestPermission(int requestCode, String[] permissions, IPermissions.OnPermissionGrantedResultCallback<Fragment> callback) {
        if(mFragment == null) {
            throw new IllegalStateException("this Helper has been destroyed !");
        }
        PermissionInjectDelegateWrapper.requestPermissions(mFragment, permissions, requestCode);
        // Stored under the request code so that the matching result can find it.
        PermissionCBHelper.putState(this, requestCode, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(mFragment == null) {
            throw new IllegalStateException("this Helper has been destroyed !");
        }

        // A result with no stored callback for its code is ignored.
        IPermissions.OnPermissionGrantedResultCallback callback = PermissionCBHelper.removeState(this, requestCode);
        if(callback != null ) {
            PermissionUtil.checkRequestPermissionsResult(mFragment, requestCode, permissions, grantResults, callback);
        }
    }

    /**
     * Drops stored callbacks, then the fragment; every later request or result throws.
     */
    public void destroy() {
        PermissionCBHelper.clear(this);
        mFragment = null;
    }
}

/*
 * Extends the base activity permission helper so that the PermissionUtilCompat callback types are
 * dispatched in their own way. checkNeedPermissions answers at once whenever the inherited
 * checkPermissions returns true. onRequestPermissionsResult later takes the callback stored for
 * the request code and routes it by type to the matching PermissionUtilCompat check, which
 * re-reads each permission's state from the activity.
 */
package com.youdao.wisdom.common.permissonext;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.youdao.apisupport.DefActivityPermissionHelper;
import com.youdao.apisupport.IPermissions;
import com.youdao.apisupport.PermissionCBHelper;

public class DefActivityPermissionHelperExt extends DefActivityPermissionHelper {
    /**
     * Typed as FragmentActivity, as the PermissionUtilCompat check methods require.
     */
    private FragmentActivity mActivity;

    public DefActivityPermissionHelperExt(FragmentActivity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public void checkNeedPermissions(int requestCode, String[] permissions, IPermissions.OnPermissionGrantedResultCallback<Activity> callback) {
        if (checkPermissions(requestCode, permissions, callback)) {
            // Any Must callback, including the All subclass, gets the no-argument onGranted
            // followed by onAfter. Any other callback gets the inherited onGranted with the
            // activity and request code, and no onAfter.
            if (callback instanceof PermissionUtilCompat.OnMustPermissionGrantedResultCallbackExt) {
                PermissionUtilCompat.OnMustPermissionGrantedResultCallbackExt<Activity> cb =
                        (PermissionUtilCompat.OnMustPermissionGrantedResultCallbackExt) callback;
                cb.onGranted();
                cb.onAfter();
            } else {
                callback.onGranted(mActivity, requestCode);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mActivity == null) {
            throw new IllegalStateException("this Helper has been destroyed !");
        }

        //请求权限时保存的回调
        IPermissions.OnPermissionGrantedResultCallback callback
                = PermissionCBHelper.removeState(this, requestCode);

        if (callback != null) {
            // This test must stay first: OnAllPermissionGrantedResultCallbackExt extends the Must
            // type, so testing Must first would send All callbacks down the Must path. The All
            // path ignores the permissions argument and uses the lists set on the callback. A
            // callback of none of these types gets no answer here.
            if (callback instanceof PermissionUtilCompat.OnAllPermissionGrantedResultCallbackExt) {
                //含有多种权限， 必须要的，非必须要的
                PermissionUtilCompat.checkAllRequestPermissionsResult(mActivity,
                        (PermissionUtilCompat.OnAllPermissionGrantedResultCallbackExt) callback);
            } else if (callback instanceof PermissionUtilCompat.OnNoMustPermissionGrantedResultCallbackExt) {
                //不是必须要的权限
                PermissionUtilCompat.checkNoMustRequestPermissionsResult(
                        mActivity, permissions, (PermissionUtilCompat.OnNoMustPermissionGrantedResultCallbackExt) callback);
            } else if (callback instanceof PermissionUtilCompat.OnMustPermissionGrantedResultCallbackExt) {
                //必须要的权限
                PermissionUtilCompat.checkMustRequestPermissionsResult(
                        mActivity, permissions, (PermissionUtilCompat.OnMustPermissionGrantedResultCallbackExt) callback);
            }
        }
    }
}

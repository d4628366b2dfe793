/*
 * The base of every activity here. It hands permission checks and permission results to a
 * DefActivityPermissionHelper, which is created in onCreate and destroyed in onDestroy.
 */
package com.youdao.baseapp.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.youdao.apisupport.DefActivityPermissionHelper;
import com.youdao.apisupport.IPermissions;

/**
 * 最基础的一个Activity，负责权限请求的处理
 *
 */
public abstract class RootBaseActivity extends AppCompatActivity  implements IPermissions.IPermissionHelper<Activity> {

    private static final String TAG = "RootBaseActivity";

    private DefActivityPermissionHelper mDefActivityPermissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper exists only from this point on. A permission call before onCreate, or after
        // onDestroy has released it, reaches a helper that is missing or destroyed.
        mDefActivityPermissionHelper = new DefActivityPermissionHelper(this);
    }

    @Override
    public void checkNeedPermissions(int requestCode, String[] permissions,
                                     IPermissions.OnPermissionGrantedResultCallback<Activity> cb) {
        mDefActivityPermissionHelper.checkNeedPermissions(requestCode, permissions, cb);
    }

    @Override
    public boolean checkPermissions(int requestCode, String[] permissions, IPermissions
            .OnPermissionGrantedResultCallback<Activity> cb) {
        return mDefActivityPermissionHelper.checkPermissions(requestCode, permissions, cb);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The framework callback runs first, then the helper routes the result to the callback
        // registered for this request code.
        mDefActivityPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is destroyed together with the activity.
        mDefActivityPermissionHelper.destroy();
    }

}

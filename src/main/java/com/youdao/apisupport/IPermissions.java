/*
 * Contracts for the permission helpers: two helper styles that share one result entry point, the
 * callbacks they report to, and a variant carrying a condition that the Def callbacks bridge to.
 */
package com.youdao.apisupport;

import android.content.Context;

public interface IPermissions {

    /**
     * Checking helper: checkPermissions reports whether the permissions are held and keeps the
     * callback when they are not; checkNeedPermissions also calls onGranted at once when they are.
     */
    interface IPermissionHelper<T> extends IPermissionBaseHelper{
        void checkNeedPermissions(int requestCode, String[] permissions, OnPermissionGrantedResultCallback<T> callback);

        boolean checkPermissions(int requestCode, String[] permissions, OnPermissionGrantedResultCallback<T> callback);
    }

    /**
     * Simple helper: requestPermission starts a request without checking first, and its outcome
     * arrives through the stored callback.
     */
    interface IPermissionSimpleHelper<T> extends IPermissionBaseHelper {
        String[] checkPermissionGranted(Context context, String[] permissions);

        void requestPermission(int requestCode, String[] permissions, OnPermissionGrantedResultCallback<T> callback);
    }

    /**
     * Host code passes the system permission result here so the helper can find the callback
     * stored for that request code.
     */
    interface IPermissionBaseHelper {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    interface OnPermissionGrantedResultCallback<T> {
        /**
         * 获取权限后执行的操作<br>
         *
         * @param t           参数
         * @param requestCode 请求码
         */
        void onGranted(T t, int requestCode);

        /**
         * 拒绝获取权限后执行的操作<br>
         *
         * @param t           参数
         * @param requestCode 请求码
         */
        void onDenyTemp(T t, int requestCode);

        /**
         * 永久拒绝获取权限后执行的操作<br>
         *
         * @param t           参数
         * @param requestCode 请求码
         */
        void onDenyPermanent(T t, int requestCode);
    }

    /**
     * Result callback that receives a permission context in place of a host; ScanMessenger uses it
     * for the camera check.
     */
    interface OnPermissionCallback {
        void onGranted(IPermissionContext permissionContext, int requestCode);

        void onDenyTemp(IPermissionContext permissionContext, int requestCode);

        void onDenyPermanent(IPermissionContext permissionContext, int requestCode);
    }
    /**
     * The same three outcomes plus a condition, which the Def callback classes supply from a
     * stored field.
     */
    interface OnGrantedCallbackWithPreCondition<T, C> {
        void onGranted(T t, C condition, int requestCode);

        void onDenyTemp(T t, C condition, int requestCode);

        void onDenyPermanent(T t, C condition, int requestCode);
    }

    interface IPermissionContext {
        void checkNeedPermission();

        void clear();
    }

    interface ICallback {
        void onResult(int requestCode);
    }
}

/*
 * Static helpers that check Android runtime permissions, start requests for the missing ones, and
 * interpret the results. They also open system settings screens and build two permission dialogs.
 * Activity- and Fragment-based methods ask through PermissionInjectDelegateWrapper and leave the
 * answer to the caller's onRequestPermissionsResult, which can pass the arrays to
 * checkRequestPermissionsResult or checkGrantResults. Context-based methods, which need no
 * foreground Activity, all funnel into requestPermissionsWithoutActivity. It assigns a clientId
 * and routes the request to PermissionActivity or IPCPermissionProxy, and the answer comes back
 * through IPermissions callbacks. Most methods that return a boolean or boolean[] report the state
 * before any request, so false can mean a request is still pending.
 */
package com.youdao.apisupport;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.youdao.apisupport.noui.IPCPermissionProxy;
import com.youdao.apisupport.noui.PermissionActivity;
import com.youdao.apisupport.utils.PackageUtil;
import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {


    /**
     * Below API 23 (M) this returns true without checking, since permissions were granted at
     * install; the guard also keeps Context.checkSelfPermission, which exists only from API 23,
     * from being called earlier. From M, both read and write storage must be granted.
     */
    public static boolean hasExtStoragePermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Same API-23 guard as hasExtStoragePermission, applied to the phone-state permission alone;
     * it only checks and never starts a request.
     */
    public static boolean hasReadPhoneStatePermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks both storage permissions for the Activity and requests only the missing ones under
     * requestCode; the returned value is the state before that request.
     */
    public static boolean isGrantExternalRW(Activity context, int requestCode) {
        return isAllPermissionGrantedForAppCompat(context, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, requestCode);
    }

    /**
     * pair<isPermissionGranted, shouldShowRequestPermissionRationale>
     */
    public static Pair<Boolean, Boolean> checkRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        // Reads the arrays handed to onRequestPermissionsResult. The first value is true only when
        // no entry is denied; the second is the rationale flag of the first denied permission
        // only, because the loop breaks there. E.g. permissions {A, B} with results {GRANTED,
        // DENIED} give (false, rationale of B). An empty grantResults array gives (true, false).
        boolean isPermissionGranted = true;
        boolean shouldShowRationale = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                //如果拒绝时返回false，说明勾选了不再提示依然拒绝
                isPermissionGranted = false;
                break;
            }
        }
        return new Pair<>(isPermissionGranted, shouldShowRationale);
    }

    /**
     * pair<isPermissionGranted, shouldShowRequestPermissionRationale>
     */
    public static Pair<Boolean, Boolean> checkRequestPermissionsResult(Fragment fragment, String[] permissions,
                                                                       int[] grantResults) {
        // Fragment counterpart of the Activity version, with the same first-denial rule; the
        // rationale comes from Fragment.shouldShowRequestPermissionRationale instead of
        // ActivityCompat.
        boolean isPermissionGranted = true;
        boolean shouldShowRationale = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                //如果拒绝时返回false，说明勾选了不再提示依然拒绝
                shouldShowRationale = fragment.shouldShowRequestPermissionRationale(permissions[i]);
                isPermissionGranted = false;
                break;
            }
        }
        return new Pair<>(isPermissionGranted, shouldShowRationale);
    }



    public static void checkRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions,
                                                     int[] grantResults, IPermissions.OnPermissionGrantedResultCallback<Fragment> callback) {
        // Runs the same scan but turns it into exactly one callback: onGranted when nothing is
        // denied (an empty array included), onDenyTemp when the first denied permission may still
        // be asked again, onDenyPermanent when it may not.
        boolean isPermissionGranted = true;
        boolean shouldShowRationale = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                shouldShowRationale = fragment.shouldShowRequestPermissionRationale(permissions[i]);
                //如果拒绝时返回false，说明勾选了不再提示依然拒绝
                isPermissionGranted = false;
                break;
            }
        }
        if (isPermissionGranted) {
            callback.onGranted(fragment, requestCode);
        } else if (shouldShowRationale) {
            callback.onDenyTemp(fragment, requestCode);
        } else {
            callback.onDenyPermanent(fragment, requestCode);
        }
    }


    public static void checkRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                     int[] grantResults, IPermissions.OnPermissionGrantedResultCallback<Activity> callback) {
        // Activity variant of the three-way dispatch; the rationale is read through ActivityCompat
        // for the first denied permission.
        boolean isPermissionGranted = true;
        boolean shouldShowRationale = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                //如果拒绝时返回false，说明勾选了不再提示依然拒绝
                isPermissionGranted = false;
                break;
            }
        }
        if (isPermissionGranted) {
            callback.onGranted(activity, requestCode);
        } else if (shouldShowRationale) {
            callback.onDenyTemp(activity, requestCode);
        } else {
            callback.onDenyPermanent(activity, requestCode);
        }
    }



    /**
     * caution! 指定Activity 申请权限
     *
     * @param activity    调用申请的 Activity
     * @param permission  申请权限名
     * @param requestCode 请求码
     * @param hintConten  提示内容, 未使用
     */
    public static boolean isPermissionGrantedForAppCompat(Activity activity, String permission, int requestCode, String hintConten) {
        // A null activity counts as not granted, and nothing is requested.
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;// 6.0 以上的版本才需要运行时申请, 6.0 以前的版本缺省允许的
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // A request starts only when no rationale is due, which covers a first ask and a
            // "don't ask again" refusal. When a rationale should be shown, the method returns
            // false without requesting and leaves the explanation and any later request to the
            // caller. The hintConten argument plays no part.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                PermissionInjectDelegateWrapper.requestPermissions(activity, new String[]{permission}, requestCode);
            }
            return false;
        }
    }

    /**
     * Pure check: it never requests and has no API-level branch.
     */
    public static boolean isPermissionGrantedOnly(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * All-or-nothing check that stops at the first permission not granted; an empty array counts
     * as all granted.
     */
    public static boolean isPermissionGrantedOnly(Context context, String[] permission) {
        for (int i = 0; i < permission.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives the state of each permission in input order and never requests; e.g. CAMERA granted
     * and RECORD_AUDIO not gives {true, false}.
     */
    public static boolean[] checkPermissionGrantedOnly(Context context, String[] permissions) {
        boolean[] result = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            result[i] = ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    /**
     * 判断是否有 Fragment 权限，并触发 Fragment 申请回来
     *
     * @param fragment    调用申请的 Fragment
     * @param permission  权限名
     * @param requestCode 请求码
     */
    public static boolean isPermissionGrantedForAppCompat(Fragment fragment, String permission, int requestCode) {
        // getContext() is null when the fragment is not attached, so a detached fragment reports
        // false and requests nothing.
        Context context = fragment.getContext();
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;// 6.0 以上的版本才需要运行时申请, 6.0 以前的版本缺省允许的
        }
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // The request goes through the fragment, so the answer comes back to the fragment's
            // onRequestPermissionsResult with requestCode.
            PermissionInjectDelegateWrapper.requestPermissions(fragment, new String[]{permission}, requestCode);
            return false;
        }
    }


    /**
     * 判断是否有 Fragment 权限，并触发 Fragment 申请回来
     *
     * @param fragment    调用申请的 Fragment
     * @param permissions 权限名
     * @param requestCode 请求码
     */
    public static boolean[] isPermissionGrantedForAppCompat(Fragment fragment, String[] permissions,
                                                            int requestCode) {
        // A detached fragment yields null rather than an array, so callers must null-check before
        // indexing.
        Context context = fragment.getContext();
        if (context == null) {
            return null;
        }
        boolean[] result = new boolean[permissions.length];
        // Below API 23 every entry is true and nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (int i = 0; i < result.length; i++) {
                result[i] = true;
            }
            return result;
        }
        List<String> tempRequestPermissions = new ArrayList<>();

        // Only the missing permissions go into one combined request, and the returned array keeps
        // them false even if the user grants them later. E.g. {A granted, B missing, C missing}
        // returns {true, false, false} and requests {B, C} together.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                result[i] = true;
            } else {
                result[i] = false;
                tempRequestPermissions.add(permissions[i]);
            }
        }

        if (tempRequestPermissions.size() > 0) {
            PermissionInjectDelegateWrapper.requestPermissions(fragment, tempRequestPermissions.toArray(new String[0]), requestCode);
        }
        return result;
    }

    /**
     * @param fragment fragment
     * @param permissions permissions
     * @param requestCode requestCode
     * @return boolean
     */
    public static boolean isAllPermissionGrantedForAppCompat(Fragment fragment, String[] permissions,
                                                             int requestCode) {
        // A detached fragment gives false. Unlike the boolean[] variant there is no API-23 branch,
        // so checkSelfPermission decides alone.
        Context context = fragment.getContext();
        if (context == null) {
            return false;
        }
        List<String> notGrantedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Collects only entries equal to PERMISSION_DENIED and sends all of them in a single
            // request under requestCode.
            if (ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_DENIED) {
                notGrantedPermissions.add(permissions[i]);
            }
        }
        if (notGrantedPermissions.size() > 0) {
            PermissionInjectDelegateWrapper.requestPermissions(fragment, notGrantedPermissions.toArray(new String[0]), requestCode);
        }
        // True only when nothing had to be requested.
        return notGrantedPermissions.size() == 0;
    }

    /**
     * 判断是否有 Activity 权限, 并触发 Activity 申请回来
     *
     * @param activity    调用申请的 Activity
     * @param permission  申请权限名
     * @param requestCode 请求码
     */
    public static boolean isPermissionGrantedForAppCompat(Activity activity, String permission, int requestCode) {
        // Three-argument Activity form: it requests whenever the permission is missing, with no
        // rationale check and no API-level branch, unlike the four-argument form.
        if (activity == null) {
            return false;
        }
        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            PermissionInjectDelegateWrapper.requestPermissions(activity, new String[]{permission}, requestCode);
            return false;
        }
    }


    /**
     * 判断是否有 Activity 权限, 并触发 Activity 申请回来
     *
     * @param activity    调用申请的 Activity
     * @param permissions 申请权限名
     * @param requestCode 请求码
     */
    public static boolean[] isPermissionGrantedForAppCompat(Activity activity, String[] permissions,
                                                            int requestCode) {
        // A null activity gives null, not an array.
        if (activity == null) {
            return null;
        }
        boolean[] result = new boolean[permissions.length];
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (int i = 0; i < result.length; i++) {
                result[i] = true;
            }
            return result;
        }
        List<String> tempRequestPermissions = new ArrayList<>();

        // Same split as the Fragment array variant: granted entries are true, the rest are false
        // and requested together through the activity.
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                result[i] = true;
            } else {
                result[i] = false;
                tempRequestPermissions.add(permissions[i]);
            }
        }
        if (tempRequestPermissions.size() > 0) {
            PermissionInjectDelegateWrapper.requestPermissions(activity, tempRequestPermissions.toArray(new String[0]), requestCode);
        }
        return result;
    }

    public static boolean isAllPermissionGrantedForAppCompat(Activity activity, String[] permissions,
                                                             int requestCode) {
        // Activity version of the all-or-nothing check; it returns true only when no permission
        // had to be requested.
        if (activity == null) {
            return false;
        }
        List<String> notGrantedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_DENIED) {
                notGrantedPermissions.add(permissions[i]);
            }
        }
        if (notGrantedPermissions.size() > 0) {
            PermissionInjectDelegateWrapper.requestPermissions(activity, notGrantedPermissions.toArray(new String[0]), requestCode);
        }
        return notGrantedPermissions.size() == 0;
    }

    /**
     * 返回未开启的权限
     */
    public static String[] checkPermissionGranted(Context context, String[] permission) {
        // Without a context nothing can be checked, so the input array itself is returned, marking
        // every permission as not enabled.
        if (context == null) {
            return permission;
        }
        List<String> notGrantedPermissions = new ArrayList<>();
        for (int i = 0; i < permission.length; i++) {
            // Only entries equal to PERMISSION_DENIED are kept; when a context is given and
            // everything is granted, the result is an empty array, not null.
            if (ContextCompat.checkSelfPermission(context, permission[i]) == PackageManager.PERMISSION_DENIED) {
                notGrantedPermissions.add(permission[i]);
            }
        }
        if (notGrantedPermissions.size() > 0) {
            return notGrantedPermissions.toArray(new String[0]);
        } else {
            return new String[0];
        }
    }

    /**
     * Convenience form: clientId 0 lets requestPermissionsWithoutActivity take one from the clock,
     * autoClear is true, and showRequestPermissionRationale is false.
     */
    public static boolean isPermissionGrantedForAppCompat(Context context, String permission, int requestCode,
                                                          IPermissions.OnPermissionCallback onPermissionCallback) {
        return isPermissionGrantedForAppCompat(context, 0, permission, requestCode,
                onPermissionCallback, true);
    }

    /**
     * 判断是否有权限, 并触发申请, can be in background
     *
     * @param context     调用申请的 context
     * @param permission  申请权限名
     * @param requestCode 请求码
     */
    public static boolean isPermissionGrantedForAppCompatStrong(Context context, String permission,
                                                                int requestCode, IPermissions.OnPermissionCallback onPermissionCallback) {
        // Same defaults, but through the Strong path, which passes true for
        // showRequestPermissionRationale.
        return isPermissionGrantedForAppCompatStrong(context, 0, permission, requestCode,
                onPermissionCallback, true);
    }

    public static void checkPermissionGranted(Context context, String[] permissions, int requestCode,
                                              IPermissions.OnPermissionCallback onPermissionCallback) {
        // Callback-only form with clientId 0 and autoClear true; it returns nothing, so results
        // arrive only through onPermissionCallback.
        checkPermissionGranted(context, 0, permissions, requestCode,
                onPermissionCallback, true);
    }

    /**
     * 判断是否有权限, 并触发申请, can use in background
     *
     * @param context     调用申请的 context
     * @param permissions 申请权限名
     * @param requestCode 请求码
     * @param onPermissionCallback 结果回调
     */
    public static void checkPermissionGrantedStrong(Context context, String[] permissions, int requestCode,
                                                    IPermissions.OnPermissionCallback onPermissionCallback) {
        // Callback-only Strong form with the same defaults.
        checkPermissionGrantedStrong(context, 0, permissions, requestCode,
                onPermissionCallback, true);
    }

    public static void checkPermissionGranted(final Context context, final long clientId, final String[] permissions,
                                              final int requestCode, final IPermissions.OnPermissionCallback cb, boolean autoClear) {
        // With a null context this returns silently, and the callback is never invoked.
        if (context == null) {
            return;
        }
        // When everything is already granted, the callback fires at once on the caller's thread.
        // Its context object has a checkNeedPermission that reruns this check with the original
        // arguments and a clear that does nothing. Otherwise the request is handed off and the
        // callback comes later.
        if (isPermissionGrantedOnly(context, permissions)) {
            cb.onGranted(new IPermissions.IPermissionContext() {
                @Override
                public void checkNeedPermission() {
                    PermissionUtil.checkPermissionGranted(context, clientId, permissions, requestCode,
                            cb, autoClear);
                }

                @Override
                public void clear() {

                }
            }, requestCode);
        } else {
            // Passes the full permissions array, not only the missing ones, with
            // showRequestPermissionRationale false.
            requestPermissionsWithoutActivity(context, clientId, permissions,
                    requestCode, cb, autoClear, false);
        }
    }

    /**
     * Same as checkPermissionGranted, except that checkNeedPermission re-enters this Strong method
     * and the request carries true for showRequestPermissionRationale.
     */
    public static void checkPermissionGrantedStrong(final Context context, final long clientId, final String[] permissions,
                                                    final int requestCode, final IPermissions.OnPermissionCallback cb, boolean autoClear) {
        if (context == null) {
            return;
        }
        if (isPermissionGrantedOnly(context, permissions)) {
            cb.onGranted(new IPermissions.IPermissionContext() {
                @Override
                public void checkNeedPermission() {
                    PermissionUtil.checkPermissionGrantedStrong(context, clientId, permissions, requestCode,
                            cb, autoClear);
                }

                @Override
                public void clear() {

                }
            }, requestCode);
        } else {
            requestPermissionsWithoutActivity(context, clientId, permissions,
                    requestCode, cb, autoClear, true);
        }
    }

    /**
     * Single-permission form that returns the current state. When it returns false, the request
     * has already been dispatched and the answer goes to onPermissionCallback. There is no
     * API-level branch; isPermissionGrantedOnly decides.
     */
    public static boolean isPermissionGrantedForAppCompat(Context context, long clientId, String permission,
                                                          int requestCode,
                                                          IPermissions.OnPermissionCallback onPermissionCallback, boolean autoClear) {
        if (context == null) {
            return false;
        }
        if (isPermissionGrantedOnly(context, permission)) {
            return true;
        } else {
            requestPermissionsWithoutActivity(context, clientId, new String[]{permission},
                    requestCode, onPermissionCallback, autoClear, false);
            return false;
        }

    }

    /**
     * Strong single-permission form; only the showRequestPermissionRationale value passed on
     * differs.
     */
    public static boolean isPermissionGrantedForAppCompatStrong(Context context, long clientId, String permission,
                                                                int requestCode, IPermissions.OnPermissionCallback onPermissionCallback, boolean autoClear) {
        if (context == null) {
            return false;
        }
        if (isPermissionGrantedOnly(context, permission)) {
            return true;
        } else {
            requestPermissionsWithoutActivity(context, clientId, new String[]{permission},
                    requestCode, onPermissionCallback, autoClear, true);
            return false;
        }

    }

    /**
     * Defaults to clientId 0 and autoClear true.
     */
    public static boolean[] isPermissionGrantedForAppCompat(Context context, String[] permissions,
                                                            int requestCode, IPermissions.OnPermissionCallback onPermissionCallback) {
        return isPermissionGrantedForAppCompat(context, 0, permissions, requestCode, onPermissionCallback,
                true);
    }

    /**
     * Strong form with the same defaults.
     */
    public static boolean[] isPermissionGrantedForAppCompatStrong(Context context, String[] permissions,
                                                                  int requestCode, IPermissions.OnPermissionCallback onPermissionCallback) {
        return isPermissionGrantedForAppCompatStrong(context, 0, permissions, requestCode, onPermissionCallback,
                true);
    }

    public static boolean[] isPermissionGrantedForAppCompat(Context context, long clientId, String[] permissions,
                                                            int requestCode, IPermissions.OnPermissionCallback onPermissionCallback, boolean autoClear) {
        // A null context gives null; below API 23 every entry is true and nothing is requested.
        if (context == null) {
            return null;
        }
        boolean[] result = new boolean[permissions.length];
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (int i = 0; i < result.length; i++) {
                result[i] = true;
            }
            return result;
        }
        List<String> tempRequestPermissions = new ArrayList<>();

        // Only the missing entries are dispatched, in one request, and the returned array
        // describes the state before that request.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                result[i] = true;
            } else {
                result[i] = false;
                tempRequestPermissions.add(permissions[i]);
            }
        }

        if (tempRequestPermissions.size() > 0) {
            requestPermissionsWithoutActivity(context, clientId, tempRequestPermissions.toArray(new String[0]),
                    requestCode, onPermissionCallback, autoClear, false);
        }
        return result;
    }

    /**
     * Strong twin of the method above; only the last flag passed to
     * requestPermissionsWithoutActivity differs.
     */
    public static boolean[] isPermissionGrantedForAppCompatStrong(Context context, long clientId, String[] permissions,
                                                                  int requestCode, IPermissions.OnPermissionCallback onPermissionCallback, boolean autoClear) {
        if (context == null) {
            return null;
        }
        boolean[] result = new boolean[permissions.length];
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (int i = 0; i < result.length; i++) {
                result[i] = true;
            }
            return result;
        }
        List<String> tempRequestPermissions = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                result[i] = true;
            } else {
                result[i] = false;
                tempRequestPermissions.add(permissions[i]);
            }
        }

        if (tempRequestPermissions.size() > 0) {
            requestPermissionsWithoutActivity(context, clientId, tempRequestPermissions.toArray(new String[0]),
                    requestCode, onPermissionCallback, autoClear, true);
        }
        return result;
    }

    public static boolean isAllPermissionGrantedForAppCompat(Context context, String[] permissions, int requestCode,
                                                             IPermissions.OnPermissionCallback onPermissionCallback) {

        return isAllPermissionGrantedForAppCompat(context, 0, permissions, requestCode,
                onPermissionCallback, true);
    }

    public static boolean isAllPermissionGrantedForAppCompatStrong(Context context, String[] permissions, int requestCode,
                                                                   IPermissions.OnPermissionCallback onPermissionCallback) {

        return isAllPermissionGrantedForAppCompatStrong(context, 0, permissions, requestCode,
                onPermissionCallback, true);
    }

    /**
     * Unlike the boolean[] form, if any permission is missing it sends the whole permissions
     * array, so already granted entries are part of the request too.
     */
    public static boolean isAllPermissionGrantedForAppCompat(Context context, long clientId, String[] permissions, int requestCode,
                                                             IPermissions.OnPermissionCallback onPermissionCallback, boolean autoClear) {
        if (context == null) {
            return false;
        }
        if (isPermissionGrantedOnly(context, permissions)) {
            return true;
        }
        requestPermissionsWithoutActivity(context, clientId, permissions, requestCode, onPermissionCallback,
                autoClear, false);
        return false;
    }

    /**
     * Strong twin of the all-or-nothing Context check; it passes true for
     * showRequestPermissionRationale.
     */
    public static boolean isAllPermissionGrantedForAppCompatStrong(Context context, long clientId, String[] permissions, int requestCode,
                                                                   IPermissions.OnPermissionCallback onPermissionCallback, boolean autoClear) {
        if (context == null) {
            return false;
        }
        if (isPermissionGrantedOnly(context, permissions)) {
            return true;
        }
        requestPermissionsWithoutActivity(context, clientId, permissions, requestCode, onPermissionCallback,
                autoClear, true);
        return false;
    }

    /**
     * Central dispatcher for every Context-based request. A clientId of 0 is replaced by
     * System.currentTimeMillis(), so each call carries a non-zero identifier even when the caller
     * gave none.
     */
    static void requestPermissionsWithoutActivity(Context context, long clientId, String[] permissions, int requestCode,
                                                  IPermissions.OnPermissionCallback onPermissionCallback, boolean autoClear, boolean showRequestPermissionRationale) {
        if (clientId == 0) {
            clientId = System.currentTimeMillis();
        }
        // When PackageUtil.isMainProcessNegative returns true, the request goes to
        // PermissionActivity with all flags. Otherwise it goes to IPCPermissionProxy, which is not
        // given showRequestPermissionRationale, so the Strong variants differ from the plain ones
        // only on the PermissionActivity path.
        if (PackageUtil.isMainProcessNegative(context)) {
            PermissionActivity.requestPermissions(context, clientId, permissions, requestCode,
                    onPermissionCallback, autoClear, showRequestPermissionRationale);
        } else {
            IPCPermissionProxy.requestPermissions(context, clientId, permissions, requestCode, onPermissionCallback, autoClear);
        }
    }

    /**
     * Activity#onRequestPermissionsResult 引用该方法
     *
     * @return true 同意该权限
     */
    public static boolean checkGrantResults(int[] grantResults) {
        // Walks forward until the first PERMISSION_DENIED; reaching the end means none was denied.
        // E.g. {0, 0} returns true, while {0, -1} stops at index 1 and returns false. An empty
        // array returns true.
        int i = 0;
        while (i < grantResults.length && grantResults[i] != PackageManager.PERMISSION_DENIED) {
            i++;
        }
        if (i == grantResults.length) {
            return true;
        }
        return false;
    }

    public static boolean gotoPermissionSetting(Context context) {
        // Returns false only when startActivity throws; the general settings screen is then
        // started from the catch block.
        boolean success = true;
        // 跳转到权限管理页面, 只适配部分厂商, 其他系统跳转到设置页面。如果失败跳转到设置中心
        Intent intent = new Intent();
        // NEW_TASK is needed because context may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = context.getPackageName();

        // Each RomUtils check leads to a vendor permission screen with its own extras, and the
        // first matching check wins.
        if (RomUtils.isEmui()) {
            intent.putExtra("packageName", packageName);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
        } else if (RomUtils.isFlyme()) {
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", packageName);
        } else if (RomUtils.isMiui()) {
            // Picks one of two permission-editor activities by the string getMiuiVersion returns.
            // Any other value, including null when the property could not be read, falls back to
            // the standard app-details screen.
            String miuiVersion = getMiuiVersion();
            if ("V6".equals(miuiVersion) || "V7".equals(miuiVersion)) {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", packageName);
            } else if ("V8".equals(miuiVersion) || "V9".equals(miuiVersion)) {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", packageName);
            } else {
                // Replaces the intent object, so the NEW_TASK flag set above does not carry over;
                // getAppDetailsSettingsIntent adds its own.
                intent = getAppDetailsSettingsIntent(packageName);
            }
        } else if (RomUtils.isOppo()) {
            intent.putExtra("packageName", packageName);
            ComponentName comp = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity");
            intent.setComponent(comp);
        } else if (RomUtils.isSmartisan()) {
            // This branch starts the app-details screen directly instead of filling in the intent.
            gotoAppDetailSetting(context, packageName);
        } else {
            // Any other system opens the top-level Settings screen.
            intent.setAction(Settings.ACTION_SETTINGS);
        }


        // A target activity that does not exist shows up as an exception here, which triggers the
        // general settings fallback.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
            //手机没有获取权限的页面，开始跳转普通设置页面
            gotoSetting(context);
            Log.d("", "无法跳转权限界面, 开始跳转普通设置界面");
        }

        return success;
    }

    /**
     * Reads a system property by running the getprop command and taking the first line of its
     * output. It returns null on IOException, and also when the output has no line, since readLine
     * then returns null.
     */
    private static String getMiuiVersion() {
        String propName = "ro.miui.ui.version.name";
        String line = null;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d("", "MiuiVersion = " + line);
        return line;
    }

    /**
     * Builds an app-details settings intent for pkgName from a "package:" URI, with NEW_TASK so it
     * can be started from any Context.
     */
    public static Intent getAppDetailsSettingsIntent(String pkgName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + pkgName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Starts the app-details screen immediately; startActivity failures are not caught here.
     */
    public static void gotoAppDetailSetting(Context context, String pkgName) {
        context.startActivity(getAppDetailsSettingsIntent(pkgName));
    }

    /**
     * Opens the top-level Settings screen; startActivity failures are not caught here.
     */
    public static void gotoSetting(Context context) {
        context.startActivity(getSettingIntent());
    }

    public static Intent getSettingIntent() {
        return new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }


    /**
     * Queries an app-op by looking up checkOpNoThrow(int, int, String) through reflection and
     * calling it with this app's uid and package name. The test is SDK_INT > 19, so API 19 and
     * below return false. A failure in the lookup or the call is swallowed and also returns false.
     */
    @TargetApi(19)
    public static boolean canMIUIBackgroundStartVisibleInterface(Context context) {
        boolean result = false;
        if (Build.VERSION.SDK_INT > 19) {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                //只兼容MIUI, 10021 为 MIUI 后台启动界面的 op
                Class clazz = ops.getClass();
                Method method = clazz.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                int state = (int) method.invoke(ops,
                        10021,
                        android.os.Process.myUid(),
                        context.getPackageName());
                // Only MODE_ALLOWED counts as allowed; any other mode gives false.
                return state == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
            }

        }
        return result;
    }

    /**
     * Keeps showDialog4BackgroundServicePermission from stacking dialogs. It is set before the
     * dialog is built and reset only in onDismiss, so a dialog that stays open blocks later calls.
     */
    private static boolean sDialog4BackgroundStartShowed = false;

    @TargetApi(19)
    public static void showDialog4BackgroundServicePermission(final Context context, @StringRes int stringRes) {
        if (sDialog4BackgroundStartShowed) {
            return;
        }
        sDialog4BackgroundStartShowed = true;
        // Confirm opens gotoPermissionSetting and then dismisses; cancel has no listener and only
        // dismisses. Either way onDismiss clears the flag.
        AlertDialog dialog = new AlertDialog.Builder(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setMessage(stringRes)
                .setNegativeButton(R.string.apis_tip_permission_cancel, null)
                .setPositiveButton(R.string.apis_tip_permission_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gotoPermissionSetting(context);
                        dialog.dismiss();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        sDialog4BackgroundStartShowed = false;
                    }
                }).create();
        // A non-Activity context cannot host an ordinary dialog window, so the window is given the
        // overlay type from getSystemAlertWindowType before show().
        if (!(context instanceof Activity)) {
            dialog.getWindow().setType(getSystemAlertWindowType());
        }
        dialog.show();

    }


    /**
     * Chooses the window type by API level: application overlay from O, system alert on N and
     * N_MR1, toast from KITKAT up to M, and system error below KITKAT.
     */
    public static int getSystemAlertWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            } else {
                return WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            return WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
    }

    /**
     * Installing from unknown sources needs no per-app grant before O, so older versions report
     * true.
     */
    public static boolean isApkInstallPermissionGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        } else {
            return context.getPackageManager().canRequestPackageInstalls();
        }
    }

    /**
     * Below O nothing is shown and null is returned; otherwise the dialog is shown and returned so
     * the caller can dismiss it.
     */
    public static AlertDialog showApkInstallPermissionDialog(Activity activity, int requestCode) {
        AlertDialog apkInstallPermissionDialog = getApkInstallPermissionDialog(activity, requestCode);
        if (apkInstallPermissionDialog != null) {
            apkInstallPermissionDialog.show();
        }
        return apkInstallPermissionDialog;
    }

    /**
     * Builds the dialog without showing it; null below O. The cancel button has no listener, so it
     * only dismisses.
     */
    public static AlertDialog getApkInstallPermissionDialog(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        } else {
            return getApkInstallPermissionDialogAboveO(activity, requestCode, null);
        }
    }

    /**
     * Same as above, but the caller's listener handles the cancel button.
     */
    public static AlertDialog getApkInstallPermissionDialog(Activity activity, int requestCode, DialogInterface.OnClickListener onClickListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        } else {
            return getApkInstallPermissionDialogAboveO(activity, requestCode, onClickListener);
        }
    }

    /**
     * Confirm opens the unknown-sources settings screen with startActivityForResult, so
     * activity.onActivityResult receives requestCode; re-check isApkInstallPermissionGranted
     * there. The inner API check repeats the O guard, so that O-only action is never used below O.
     */
    public static AlertDialog getApkInstallPermissionDialogAboveO(Activity activity, int requestCode, DialogInterface.OnClickListener onClickListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.apis_tip_permission_install)
                .setPositiveButton(R.string.apis_tip_permission_confirm, new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            activity.startActivityForResult(intent, requestCode);
                        }
                    }
                }).setNegativeButton(R.string.apis_tip_permission_cancel, onClickListener).create();
        return dialog;
    }

    /**
     * Context-based install-permission dialog, routed like requestPermissionsWithoutActivity:
     * clientId 0 becomes the current time, then the call goes to PermissionActivity or
     * IPCPermissionProxy depending on PackageUtil.isMainProcessNegative.
     */
    public static void showApkInstallPermissionDialog(Context context, long clientId, int requestCode, IPermissions.ICallback callback) {
        if (clientId == 0) {
            clientId = System.currentTimeMillis();
        }
        if (PackageUtil.isMainProcessNegative(context)) {
            PermissionActivity.showApkInstallPermissionDialog(context, clientId, requestCode, callback);
        } else {
            IPCPermissionProxy.showApkInstallPermissionDialog(context, clientId, requestCode, callback);
        }
    }

    /**
     * Takes Object, so any caller reference can be passed; the work is done by
     * PermissionCBHelper.clear.
     */
    public static void clear(Object context) {
        PermissionCBHelper.clear(context);
    }
}

/*
 * Runtime-permission helpers that check grants through ActivityCompat or the activity and send any
 * request through PermissionInjectDelegateWrapper with the caller's request code. In the
 * requesting methods, false (or a false entry) means a request was issued or a grant is missing,
 * not that the user refused. checkGrantResults and checkRationaleResults interpret what the system
 * reports after a request. gotoPermissionSetting builds a ROM-specific intent chosen through
 * RomUtils and falls back to the general settings screen when launching it throws. The
 * activity-based checks, other than checkRationaleResults, return false or null for a null
 * activity.
 */
package com.youdao.luna.businessbase.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.youdao.baseapp.utils.RomUtils;
import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PermissionUtil {
    public static boolean isGrantExternalRW(final AppCompatActivity activity, int requestCode) {
        if (activity == null) {
            return false;
        }

        // Below API level M permissions are granted at install time, so true is returned without
        // any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only write access to external storage is checked. When it is missing, read, write
            // and audio recording are all requested together under requestCode, and false is
            // returned while that request is outstanding.
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionInjectDelegateWrapper.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO},
                        requestCode);
                return false;
            }
        }

        return true;
    }

    /**
     * Single-permission form: returns true when the permission is already granted; otherwise it
     * requests only that permission and returns false.
     */
    public static boolean isPermissionGrantedForAppCompat(final AppCompatActivity activity, final String permission, int requestCode) {
        if (activity == null) {
            return false;
        }
        boolean isGranted = ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            PermissionInjectDelegateWrapper.requestPermissions(activity, new String[]{permission}, requestCode);
            return false;
        }

        return true;
    }

    /**
     * Checks without requesting anything and stops at the first permission not granted. An empty
     * array yields true.
     */
    public static boolean checkAllPermission(final AppCompatActivity activity, final String[] permission) {
        if (activity == null) {
            return false;
        }

        for (int i = 0; i < permission.length; i++) {
            int permissionResult = ActivityCompat.checkSelfPermission(activity, permission[i]);
            LogUtils.d("Youdao", "permissionResult " + permissionResult);
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns one flag per input index; for example, CAMERA granted and RECORD_AUDIO missing gives
     * [true, false]. It issues one request holding only the missing permissions, and none when all
     * are granted. A null activity gives null, not an array.
     */
    public static boolean[] isPermissionGrantedForAppCompat(final AppCompatActivity activity, final String[] permission, int requestCode) {
        if (activity == null) {
            return null;
        }
        boolean[] isGranted = new boolean[permission.length];
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < permission.length; i++) {
            int precheck = ActivityCompat.checkSelfPermission(activity, permission[i]);
            if (precheck == PackageManager.PERMISSION_GRANTED) {
                isGranted[i] = true;
            } else {
                isGranted[i] = false;
                arrayList.add(permission[i]);
            }
        }
        if (arrayList.size() > 0) {
            PermissionInjectDelegateWrapper.requestPermissions(activity, (String[]) arrayList.toArray(new String[0]), requestCode);
        }
        return isGranted;
    }

    /**
     * Gives the same per-index flags as the array overload above, but never requests anything.
     */
    public static boolean[] checkAllPermissionGranted(final AppCompatActivity activity, final String[] permission, int requestCode) {
        if (activity == null) {
            return null;
        }
        boolean[] isGranted = new boolean[permission.length];
        for (int i = 0; i < permission.length; i++) {
            int precheck = ActivityCompat.checkSelfPermission(activity, permission[i]);
            if (precheck == PackageManager.PERMISSION_GRANTED) {
                isGranted[i] = true;
            } else {
                isGranted[i] = false;
            }
        }

        return isGranted;
    }

    /**
     * Collects only the entries reported as DENIED and requests them in a single call. It returns
     * true only when nothing was collected, so an empty input array yields true.
     */
    public static boolean isAllPermissionGrantedForAppCompat(final AppCompatActivity activity, final String[] permission, int requestCode) {
        if (activity == null) {
            return false;
        }
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < permission.length; i++) {
            int precheck = ActivityCompat.checkSelfPermission(activity, permission[i]);
            if (precheck == PackageManager.PERMISSION_DENIED) {
                arrayList.add(permission[i]);
            }
        }
        if (arrayList.size() > 0) {
            PermissionInjectDelegateWrapper.requestPermissions(activity, (String[]) arrayList.toArray(new String[0]), requestCode);
        }
        return arrayList.size() == 0 ? true : false;
    }

    /**
     * Returns true once any permission should show a rationale, and the flag then stays true for
     * the rest of the loop. For example, rationale values false, true, false give true. Only
     * all-false, or an empty array, gives false.
     */
    public static boolean checkRationaleResults(Activity activity, String[] permissions) {
        boolean allRationale = false;
        for (int i = 0; i < permissions.length; i++) {
            boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            if (allRationale || rationale) {
                allRationale = true;
            } else {
                allRationale = false;
            }
            LogUtils.d("Youdao", "onRequestPermissionsResult rationale " + rationale);
        }
        LogUtils.d("Youdao", "allRationale " + allRationale);
        return allRationale;
    }

    /**
     * The loop breaks at the first DENIED, so i equals the length only when nothing was denied.
     * For example, [GRANTED, DENIED] breaks at index 1 and returns false. An empty result array
     * returns true.
     */
    public static boolean checkGrantResults(int[] grantResults) {
        int i;
        for (i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                break;
            }
        }

        return i == grantResults.length ? true : false;
    }

    /**
     * Builds an intent for the permission screen that matches the ROM detected by RomUtils, with
     * NEW_TASK set so a non-activity context can start it. If startActivity throws, for instance
     * because that component is absent on this device, it opens the general settings screen
     * instead and returns false. true means the chosen screen launched.
     */
    public static boolean gotoPermissionSetting(Context c) {
        boolean back = false;
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = c.getPackageName();
        if (RomUtils.isEmui()) { // 华为
            intent.putExtra("packageName", packageName);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//華為自家的Rom的管理介面
            intent.setComponent(comp);
        } else if (RomUtils.isFlyme()) { // 魅族
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", packageName);
        } else if (RomUtils.isMiui()) {// 小米
            // The editor activity depends on the version string: V6/V7 and V8/V9 use different
            // activities. Any other value, including null, falls back to the app details intent.
            String mainVersion = getMiuiVersion();
            if ("V6".equals(mainVersion) || "V7".equals(mainVersion)) {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", packageName);
            } else if ("V8".equals(mainVersion) || "V9".equals(mainVersion)) {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", packageName);
            } else {
                intent = getAppDetailsSettingsIntent(packageName);
            }
        } else if (RomUtils.isOppo()) { // oppo
            intent.putExtra("packageName", packageName);
            ComponentName comp = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity");//oppo的Rom的管理介面
            intent.setComponent(comp);
        } else if (RomUtils.isSmartisan()) { // 锤子
            gotoAppDetailSetting(c, packageName);
        } else {  //系统设置页
            // An unrecognised ROM goes to the top-level system settings, not to an app-specific
            // page.
            intent.setAction(Settings.ACTION_SETTINGS);
        }
        try {
            c.startActivity(intent);
            back = true;
        } catch (Exception e) {
            e.printStackTrace();
            gotoSetting(c);
            Log.d("", "无法跳转权限界面, 开始跳转普通设置界面");
        }
        return back;
    }

    private static String getMiuiVersion() {
        String line;
        BufferedReader input = null;
        try {
            // Reads the system property by running getprop and keeping the first output line. It
            // returns null if the command fails with IOException; readLine also yields null when
            // there is no output.
            Process p = Runtime.getRuntime().exec("getprop " + "ro.miui.ui.version.name");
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
     * 获取应用详情页面intent
     *
     * @return Intent
     */
    public static Intent getAppDetailsSettingsIntent(String pkgName) {
        // The package: URI points settings at this app's details page. NEW_TASK lets a
        // non-activity context start it.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + pkgName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }


    /**
     * 跳转至应用详情界面
     */
    public static void gotoAppDetailSetting(Context c, String pkgName) {
        // Any exception from startActivity propagates to the caller; unlike gotoPermissionSetting,
        // there is no fallback.
        c.startActivity(getAppDetailsSettingsIntent(pkgName));
    }

    /**
     * 跳转到系统设置页面
     */
    public static void gotoSetting(Context c) {
        c.startActivity(getSettingIntent());
    }

    /**
     * 获取系统设置页面intent
     *
     * @return Intent
     */
    public static Intent getSettingIntent() {
        return new Intent(Settings.ACTION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}

/*
 * Checks Android runtime permissions for an AppCompatActivity, asks for any that are missing
 * through PermissionInjectDelegateWrapper.requestPermissions, and opens a screen where the user
 * can grant them by hand. The check methods return at once. The result of a request is delivered
 * later, to the activity, under the requestCode the caller passed, and checkGrantResults can read
 * that result. gotoPermissionSetting builds an intent for the ROM that RomUtils detects and falls
 * back to general settings if starting it throws. getAppDetailsSettingsIntent,
 * gotoAppDetailSetting, gotoSetting and getSettingIntent are the shared pieces behind those
 * fallbacks.
 */
package com.youdao.baseapp.utils;

import android.Manifest;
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

import com.youdao.permission.inject.library.PermissionInjectDelegateWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
import static android.provider.Settings.ACTION_SETTINGS;

public class PermissionUtil {

    /**
     * Returns true when no request was needed. On API 23 and above, a missing
     * WRITE_EXTERNAL_STORAGE triggers one request for read, write and RECORD_AUDIO together, and
     * the method returns false. A null activity returns false without asking for anything.
     */
    public static boolean isGrantExternalRW(AppCompatActivity activity, int requestCode) {
        if (activity == null) {
            return false;
        }
        // Below API 23 this condition is false, so the method returns true without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionInjectDelegateWrapper.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
            }, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it starts a request and
     * returns false. The outcome of that request arrives later under requestCode, not through this
     * return value.
     */
    public static boolean isPermissionGrantedForAppCompat(AppCompatActivity activity,
                                                          String permission,
                                                          int requestCode) {
        if (activity == null) {
            return false;
        }

        if (ActivityCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        PermissionInjectDelegateWrapper.requestPermissions(
                activity, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * The result array matches the input index by index, and true means the permission was already
     * granted before any request. For example, with {CAMERA, RECORD_AUDIO} where only CAMERA is
     * held, the result is {true, false} and one request is made for RECORD_AUDIO. A null activity
     * returns null, not an array.
     */
    public static boolean[] isPermissionGrantedForAppCompat(AppCompatActivity activity,
                                                            String[] permission,
                                                            int requestCode) {
        if (activity == null) {
            return null;
        }

        boolean[] result = new boolean[permission.length];
        List<String> notGrant = new ArrayList<>();
        for (int i = 0; i < permission.length; i++) {
            if (ActivityCompat.checkSelfPermission(activity, permission[i]) ==
                    PackageManager.PERMISSION_GRANTED) {
                result[i] = true;
            } else {
                result[i] = false;
                notGrant.add(permission[i]);
            }
        }

        // All missing permissions go out in one request call, and nothing is requested when every
        // permission is held.
        if (notGrant.size() > 0) {
            String[] notGrantPermission = notGrant.toArray(new String[0]);
            PermissionInjectDelegateWrapper.requestPermissions(activity, notGrantPermission, requestCode);
        }
        return result;
    }

    /**
     * Same scan as the array overload, but the answer is folded into one boolean. An empty array
     * returns true and makes no request.
     */
    public static boolean isAllPermissionGrantedForAppCompat(AppCompatActivity activity,
                                                             String[] permission,
                                                             int requestCode) {
        if (activity == null) {
            return false;
        }

        List<String> notGrant = new ArrayList<>();
        for (int i = 0; i < permission.length; i++) {
            // Only an explicit PERMISSION_DENIED counts as missing here; any other check result is
            // treated as held.
            if (ActivityCompat.checkSelfPermission(activity, permission[i]) == PackageManager.PERMISSION_DENIED) {
                notGrant.add(permission[i]);
            }
        }

        if (notGrant.size() > 0) {
            String[] notGrantPermission = notGrant.toArray(new String[0]);
            PermissionInjectDelegateWrapper.requestPermissions(activity, notGrantPermission, requestCode);
        }

        return notGrant.size() == 0;
    }

    /**
     * Meant to be given the grantResults array of a permission callback. It returns false if any
     * entry is PERMISSION_DENIED.
     */
    public static boolean checkGrantResults(int[] grantResults) {
        int i = 0;
        for (; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                break;
            }
        }
        // The loop runs to the end only when nothing was denied. An empty array leaves i at 0,
        // which equals the length, so it returns true.
        return i == grantResults.length;
    }

    /**
     * 跳转到权限设置界面，失败时跳转到系统设置界面
     */
    public static boolean gotoPermissionSetting(Context context) {
        Intent intent = new Intent();
        // This flag lets the intent start from a Context that is not an Activity. The intents
        // replaced in the later branches set the same flag themselves.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = context.getPackageName();
        // The first RomUtils check that matches picks the target screen. Each ROM screen gets the
        // app's package name as an extra, under the key that screen reads.
        if (RomUtils.isEmui()) {
            intent.putExtra("packageName", packageName);
            ComponentName componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(componentName);
        } else if (RomUtils.isFlyme()) {
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", packageName);
        } else if (RomUtils.isMiui()) {
            // The intent depends on the version string read from the system. V6 or V7 opens one
            // editor activity, and V8 or V9 opens another. Any other value, including null when
            // reading fails, switches to the app-details intent.
            String rom = getMiuiVersion();
            if ("V6".equals(rom) || "V7".equals(rom)) {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", packageName);
            } else if (("V8".equals(rom)) || ("V9".equals(rom))) {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", packageName);
            } else {
                // This replaces the intent object, so the flag set on the first intent does not
                // matter on this path. The new intent sets the flag itself.
                intent = getAppDetailsSettingsIntent(packageName);
            }
        } else if (RomUtils.isOppo()) {
            intent.putExtra("packageName", packageName);
            intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity"));
        } else if (RomUtils.isSmartisan()) {
            gotoAppDetailSetting(context, packageName);
        } else {
            // A ROM that no check matches gets the general system settings screen.
            intent.setAction(Settings.ACTION_SETTINGS);
        }
        // The method returns true only if startActivity did not throw. A false result means the
        // general settings screen was tried instead.
        boolean isSuccess = false;
        try {
            context.startActivity(intent);
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback is not wrapped in its own try, so an exception from it reaches the
            // caller.
            gotoSetting(context);
            Log.d("", "无法跳转权限界面, 开始跳转普通设置界面");
        }
        return isSuccess;
    }

    /**
     * Reads the ROM version property by running getprop in a child process and taking the first
     * line of its output. It returns null on IOException, and also when the process prints
     * nothing, because readLine returns null at end of stream.
     */
    private static String getMiuiVersion() {
        String propName = "ro.miui.ui.version.name";
        String line;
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
     * Builds an intent for the system app-info page of the given package, using a URI of the form
     * "package:" plus the package name. It sets FLAG_ACTIVITY_NEW_TASK, so non-Activity contexts
     * can start it.
     */
    public static Intent getAppDetailsSettingsIntent(final String packageName) {
        return new Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + packageName))
                .addFlags(FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * 到应用设置界面
     */
    public static void gotoAppDetailSetting(final Context context, final String packageName) {
        context.startActivity(getAppDetailsSettingsIntent(packageName));
    }

    public static void gotoSetting(final Context context) {
        context.startActivity(getSettingIntent());
    }

    public static Intent getSettingIntent() {
        return new Intent(ACTION_SETTINGS).addFlags(FLAG_ACTIVITY_NEW_TASK);
    }
}

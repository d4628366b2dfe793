/*
 * Provides static device checks: whether the device is a specific model from a specific
 * manufacturer, whether the camera has a flash, and how much top space the status bar or a notch
 * needs.
 */
package com.youdao.wisdom.applet.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.StatusBarUtil;

public class DeviceUtilsExt {
    public static boolean isHuaWeiIdeaHub() {
        // Both comparisons ignore case. Calling equalsIgnoreCase on the constant returns false
        // instead of throwing when a Build field is null.
        return "IdeaHub".equalsIgnoreCase(Build.MODEL) && "Huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSupportFlash() {
        return AppContext.application().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);
    }

    public static int getNotchOrStatusBarTopSafeHeight(Context context) {
        int androidTopSafeHeight = StatusBarUtil.getStatusBarHeight(context);
        // Element 1 of the notch size array is used as the notch's top height.
        int pTopSafeHeight = StatusBarUtil.getNotchSize(context)[1];
        // Takes the larger inset, so with a 72 px status bar and a 90 px notch the result is 90.
        return Math.max(androidTopSafeHeight, pTopSafeHeight);
    }
}

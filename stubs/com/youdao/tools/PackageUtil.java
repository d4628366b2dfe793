/*
 * Stand-in for the maker's tools library (com.youdao.tools), which no file of the tree holds:
 * whether an app is installed.
 */
package com.youdao.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

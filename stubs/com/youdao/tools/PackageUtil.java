// Stand-in for the maker's tools library (com.youdao.tools, not in the tree): package information
// read from the PackageManager.
package com.youdao.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * versionName of the installed package, or "" when it is not installed.
     */
    public static String getPkgVersionName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. Sign-in and
 * sharing through QQ aren't rebuilt; this keeps the settings the app makes.
 */
package com.tencent.tauth;

public class Tencent {

    private static boolean permissionGranted;

    /** The app tells the SDK that the user agreed to the privacy terms. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static boolean isPermissionGranted() {
        return permissionGranted;
    }
}

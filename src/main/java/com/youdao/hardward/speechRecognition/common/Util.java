/*
 * Two static checks, both of which return false rather than throw when the context is null:
 * whether a permission is granted, and whether the active network is connected.
 */
package com.youdao.hardward.speechRecognition.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks the speech recogniser needs before it listens: a granted permission and a network connection.
 */
public final class Util {

    private Util() {
    }

    public static boolean checkPermission(Context context, String permission) {
        // checkCallingOrSelfPermission also grants when the process calling in through IPC holds
        // the permission, not just this app.
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline, just as a network that
        // is present but not connected does.
        return info != null && info.isConnected();
    }
}

/*
 * Answers connectivity questions from the ConnectivityManager of the application context: whether
 * any network is connected, whether the connected one is Wi-Fi, the state of a given network type,
 * and a short name for the active network. Each query goes through manager, so a null context
 * gives that query's "nothing available" answer instead of an exception.
 */
package com.youdao.baseapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity queries through ConnectivityManager.
 */
public class NetworkUtils {

    private static ConnectivityManager manager(Context context) {
        if (context == null) {
            return null;
        }
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = manager(context);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network can be active yet not connected, for example while it is still connecting, so
        // both checks are needed.
        return info != null && info.isConnected();
    }

    public static boolean isConnectWifi(Context context) {
        ConnectivityManager cm = manager(context);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Gives false both for a connected mobile network and for no network at all.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The state of the network of the given ConnectivityManager type, or UNKNOWN when there is none.
     */
    public static NetworkInfo.State getNetworkState(Context context, int networkType) {
        ConnectivityManager cm = manager(context);
        if (cm == null) {
            return NetworkInfo.State.UNKNOWN;
        }
        // Asks for a specific type rather than the active network, so a type the device lacks
        // gives null and therefore UNKNOWN.
        NetworkInfo info = cm.getNetworkInfo(networkType);
        return info == null ? NetworkInfo.State.UNKNOWN : info.getState();
    }

    /**
     * "wifi", "mobile" or "none" for the active network.
     */
    public static String getNetName(Context context) {
        ConnectivityManager cm = manager(context);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}

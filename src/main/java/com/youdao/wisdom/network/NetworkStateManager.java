/*
 * Turns connectivity broadcasts into three callbacks: Wi-Fi up, mobile data up, or neither.
 * registerNetworkListener stores one listener and registers the single inner receiver for
 * CONNECTIVITY_ACTION. On each broadcast the receiver queries Wi-Fi first, then mobile.
 * unRegisterNetworkListener must receive a context that can unregister that same receiver.
 */
package com.youdao.wisdom.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.youdao.baseapp.utils.NetworkUtils;

public class NetworkStateManager {

    /**
     * One final receiver instance, so register and unregister always refer to the same object.
     */
    private final NetworkStateReceiver receiver = new NetworkStateReceiver();
    private NetworkStateListener listener;

    public void registerNetworkListener(Context context, NetworkStateListener listener) {
        // A later registration replaces the stored listener; the old one gets no further
        // callbacks.
        this.listener = listener;
        IntentFilter networkIntentFilter = new IntentFilter();
        networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, networkIntentFilter);
    }

    public void unRegisterNetworkListener(Context context) {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, so a
            // second unregister only prints a stack trace.
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private class NetworkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with another action, or arriving when no listener was ever set, are
            // ignored.
            if (null != intent && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && listener != null) {
                NetworkInfo.State stateWifi = NetworkUtils.getNetworkState(context, ConnectivityManager.TYPE_WIFI);
                // Wi-Fi is tested first, so when both Wi-Fi and mobile are CONNECTED only
                // onWifiConnect fires.
                if (NetworkInfo.State.CONNECTED == stateWifi) {
                    listener.onWifiConnect();
                    return;
                }
                NetworkInfo.State stateMobile = NetworkUtils.getNetworkState(context, ConnectivityManager.TYPE_MOBILE);
                if (NetworkInfo.State.CONNECTED == stateMobile) {
                    listener.onMobileDataConnect();
                    return;
                }
                // Reached for any state other than CONNECTED on both types, including CONNECTING.
                listener.onNetworkDisConnect();
            }
        }

    }

    public interface NetworkStateListener {

        void onWifiConnect();

        void onMobileDataConnect();

        void onNetworkDisConnect();
    }
}

/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_bt_ota), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

public abstract class BtEventCallback {
    /** 0 disconnected, 1 connected. */
    public void onConnection(BluetoothDevice device, int status) {
    }
}

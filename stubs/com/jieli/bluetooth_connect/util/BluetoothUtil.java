/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.bluetooth_connect), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.bluetooth_connect.util;

import android.bluetooth.BluetoothDevice;

public final class BluetoothUtil {
    private BluetoothUtil() {
    }

    public static boolean deviceEquals(BluetoothDevice a, BluetoothDevice b) {
        return a != null && b != null && a.getAddress() != null && a.getAddress().equalsIgnoreCase(b.getAddress());
    }

    public static String printBtDeviceInfo(BluetoothDevice device) {
        return device == null ? "null" : "BluetoothDevice{address=" + device.getAddress() + "}";
    }
}

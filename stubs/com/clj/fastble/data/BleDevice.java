/*
 * Stand-in for the FastBle library (com.clj.fastble), which no registry serves. A plain stand-in
 * for a Bluetooth LE helper: only the members the app calls; there is no radio here, so scans find
 * nothing and connections, reads and notifications fail.
 */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getName() {
        return device != null ? device.getName() : null;
    }

    public String getMac() {
        return device != null ? device.getAddress() : null;
    }
}

/* Stand-in for FastBle's device holder (see com.clj.fastble.BleManager): wraps a BluetoothDevice. */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device == null ? null : device.getName();
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    /**
     * For a null device this gives "nullnull"; the library returns an empty string.
     */
    public String getKey() {
        return getName() + getMac();
    }
}

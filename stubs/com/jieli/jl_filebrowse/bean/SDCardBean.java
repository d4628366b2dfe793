/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_filebrowse), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_filebrowse.bean;

import android.bluetooth.BluetoothDevice;

public class SDCardBean {
    private int devHandler;
    private int type;
    private BluetoothDevice device;

    public int getDevHandler() {
        return devHandler;
    }

    public void setDevHandler(int devHandler) {
        this.devHandler = devHandler;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
}

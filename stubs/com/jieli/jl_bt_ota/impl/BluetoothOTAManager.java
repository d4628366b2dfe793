/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_bt_ota), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Firmware upgrade over the app's link. The stand-in has no upgrade protocol: startOTA checks the
 * link and the file, then reports an error.
 */
public abstract class BluetoothOTAManager {
    private final Context context;
    private final BluetoothOTAConfigure configure = new BluetoothOTAConfigure();
    private final List<BtEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private boolean ota;

    public BluetoothOTAManager(Context context) {
        this.context = context;
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public BluetoothOTAConfigure getBluetoothOption() {
        return configure;
    }

    public void registerBluetoothCallback(BtEventCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterBluetoothCallback(BtEventCallback callback) {
        callbacks.remove(callback);
    }

    /** Called by the subclass when its link changes. */
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        for (BtEventCallback c : callbacks) c.onConnection(device, status);
    }

    public boolean isOTA() {
        return ota;
    }

    public void startOTA(IUpgradeCallback callback) {
        if (callback == null) return;
        if (getConnectedDevice() == null) {
            callback.onError(new BaseError(4114, "device not connected"));
            return;
        }
        String path = configure.getFirmwareFilePath();
        if (path == null || !new File(path).isFile()) {
            callback.onError(new BaseError(4097, "firmware file not found"));
            return;
        }
        callback.onError(new BaseError(4098, "firmware upgrade is not available"));
    }

    public void cancelOTA() {
        ota = false;
    }

    public void release() {
        callbacks.clear();
        ota = false;
    }
}

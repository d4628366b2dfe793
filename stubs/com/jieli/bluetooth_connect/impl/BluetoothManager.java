/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.bluetooth_connect), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.bluetooth_connect.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.interfaces.IBluetoothOperation;
import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback;
import com.jieli.bluetooth_connect.interfaces.callback.OnHistoryRecordCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stand-in reaches no radio: a scan runs for its time and finds nothing, and a connection
 * attempt reports "connecting" and then "disconnected".
 */
public class BluetoothManager implements IBluetoothOperation {
    private final Context context;
    private final BluetoothOption option;
    private final List<BluetoothEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, HistoryRecord> history = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scanTimeout = this::stopBLEScan;
    private boolean scanning;
    private BluetoothDevice connectingDevice;

    public BluetoothManager(Context context, BluetoothOption option) {
        this.context = context;
        this.option = option == null ? BluetoothOption.createDefaultOption() : option;
    }

    @Override
    public BluetoothOption getBluetoothOption() {
        return option;
    }

    @Override
    public void registerBluetoothCallback(BluetoothEventCallback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    @Override
    public void unregisterBluetoothCallback(BluetoothEventCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        callbacks.clear();
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean startBLEScan(long timeoutMs) {
        if (scanning) return false;
        scanning = true;
        for (BluetoothEventCallback c : callbacks) c.onDiscoveryStatus(true, true);
        handler.postDelayed(scanTimeout, timeoutMs);
        return true;
    }

    public boolean stopBLEScan() {
        handler.removeCallbacks(scanTimeout);
        if (!scanning) return false;
        scanning = false;
        for (BluetoothEventCallback c : callbacks) c.onDiscoveryStatus(false, true);
        return true;
    }

    public boolean stopDeviceScan() {
        return stopBLEScan();
    }

    public BluetoothDevice getConnectingDevice() {
        return connectingDevice;
    }

    /**
     * Always false here, since nothing ever connects; the SDK reports the device's actual link
     * state.
     */
    @Override
    public boolean isConnectedDevice(BluetoothDevice device) {
        return false;
    }

    @Override
    public boolean isConnectedSppDevice(BluetoothDevice device) {
        return false;
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return null;
    }

    @Override
    public BluetoothGatt getDeviceGatt(BluetoothDevice device) {
        return null;
    }

    @Override
    public HistoryRecord getHistoryRecord(String address) {
        return history.get(address);
    }

    /**
     * The stub never reports status 2 (connected): it sends 1 at once and 0 on the next main-loop
     * turn, whereas the SDK opens a link and reports connected on success.
     */
    @Override
    public void connectBtDevice(BluetoothDevice device, int way) {
        if (device == null) return;
        connectingDevice = device;
        for (BluetoothEventCallback c : callbacks) c.onConnection(device, 1);
        handler.post(() -> {
            connectingDevice = null;
            for (BluetoothEventCallback c : callbacks) c.onConnection(device, 0);
        });
    }

    @Override
    public void connectHistoryRecord(HistoryRecord record, OnHistoryRecordCallback callback) {
        if (callback != null) callback.onFailed(-1, "device not found");
    }

    @Override
    public void removeHistoryRecord(String address, OnHistoryRecordCallback callback) {
        HistoryRecord record = history.remove(address);
        if (callback != null) {
            if (record != null) callback.onSuccess(record);
            else callback.onFailed(-1, "no record");
        }
    }

    @Override
    public void clearHistoryRecords() {
        history.clear();
    }

    @Override
    public void disconnectBtDevice(BluetoothDevice device) {
        if (device == null) return;
        for (BluetoothEventCallback c : callbacks) c.onConnection(device, 0);
    }

    /**
     * Nothing is sent and the result is always false; the MTU calls below negotiate and read
     * nothing either, as the request fails and 20 is a fixed value.
     */
    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        return false;
    }

    @Override
    public boolean requestBleMtu(BluetoothDevice device, int mtu) {
        return false;
    }

    @Override
    public int getBleMtu(BluetoothDevice device) {
        return 20;
    }
}

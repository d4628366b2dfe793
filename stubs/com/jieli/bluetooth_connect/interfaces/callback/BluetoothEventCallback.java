/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.bluetooth_connect), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.bluetooth_connect.interfaces.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import java.util.UUID;

public abstract class BluetoothEventCallback {
    public void onAdapterStatus(boolean bEnabled, boolean isBLEEnabled) {
    }

    public void onDiscoveryStatus(boolean bStart, boolean isBLEDiscovery) {
    }

    public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    public void onBleConnection(BluetoothDevice device, int status) {
    }

    /** 0 disconnected, 1 connecting, 2 connected. */
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
    }

    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data) {
    }

    public void onSppDataNotification(BluetoothDevice device, UUID sppUuid, byte[] data) {
    }

    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
    }

    public void onError(ErrorInfo error) {
    }
}

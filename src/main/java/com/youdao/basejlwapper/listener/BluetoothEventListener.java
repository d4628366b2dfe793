package com.youdao.basejlwapper.listener;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

/**
 * Bluetooth events that BluetoothHelper hands on through BtEventCbManager. Override what you need.
 */
public abstract class BluetoothEventListener {

    public void onAdapterStatus(boolean bEnabled) {
    }

    /**
     * @param isBle         the scan is a BLE scan
     * @param isDiscovering true when the scan starts, false when it ends
     */
    public void onBtDiscoveryStatus(boolean isBle, boolean isDiscovering) {
    }

    public void onBtDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    public void onBleConnection(BluetoothDevice device, int status) {
    }

    /**
     * @param status 0 disconnected, 1 connecting, 2 connected and authenticated
     */
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    public void onBleMtuChange(BluetoothGatt gatt, int block, int status) {
    }

    public void onReceiveData(BluetoothDevice device, byte[] data) {
    }

    public void onError(ErrorInfo error) {
    }
}

/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.bluetooth_connect), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.bluetooth_connect.interfaces;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.bean.BluetoothOption;
import com.jieli.bluetooth_connect.bean.history.HistoryRecord;
import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback;
import com.jieli.bluetooth_connect.interfaces.callback.OnHistoryRecordCallback;

public interface IBluetoothOperation {
    BluetoothOption getBluetoothOption();

    void registerBluetoothCallback(BluetoothEventCallback callback);

    void unregisterBluetoothCallback(BluetoothEventCallback callback);

    void destroy();

    boolean isConnectedDevice(BluetoothDevice device);

    boolean isConnectedSppDevice(BluetoothDevice device);

    BluetoothDevice getConnectedDevice();

    BluetoothGatt getDeviceGatt(BluetoothDevice device);

    HistoryRecord getHistoryRecord(String address);

    void connectBtDevice(BluetoothDevice device, int way);

    void connectHistoryRecord(HistoryRecord record, OnHistoryRecordCallback callback);

    void removeHistoryRecord(String address, OnHistoryRecordCallback callback);

    void clearHistoryRecords();

    void disconnectBtDevice(BluetoothDevice device);

    boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    boolean requestBleMtu(BluetoothDevice device, int mtu);

    int getBleMtu(BluetoothDevice device);
}

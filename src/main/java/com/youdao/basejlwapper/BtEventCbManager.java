/*
 * Fans Bluetooth events out to a list of BluetoothEventListener objects. Each on-method loops over
 * the list and calls the listener method of the same name with the same values. A listener joins
 * at most once and leaves through remove or destroy. The copy-on-write list lets a listener add or
 * remove listeners, itself included, during dispatch. Each loop walks the snapshot taken when it
 * started, so a change takes effect from the next event.
 */
package com.youdao.basejlwapper;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.youdao.basejlwapper.listener.BluetoothEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands BluetoothHelper's events on to every registered BluetoothEventListener.
 */
public class BtEventCbManager {
    private final List<BluetoothEventListener> mListeners = new CopyOnWriteArrayList<>();

    public void addBluetoothEventListener(BluetoothEventListener listener) {
        // Null and duplicate listeners are ignored, so a listener added twice still gets each
        // event once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeBluetoothEventListener(BluetoothEventListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Drops every listener. Later events reach no one until listeners are added again.
     */
    public void destroy() {
        mListeners.clear();
    }

    public void onAdapterStatus(boolean bEnabled) {
        for (BluetoothEventListener listener : mListeners) listener.onAdapterStatus(bEnabled);
    }

    public void onBtDiscoveryStatus(boolean bStart, boolean isBle) {
        // The two flags are swapped on purpose: this method takes (start, BLE) while the listener
        // takes (BLE, discovering). For example, onBtDiscoveryStatus(true, false) reaches the
        // listener as (false, true).
        for (BluetoothEventListener listener : mListeners) listener.onBtDiscoveryStatus(isBle, bStart);
    }

    public void onBtDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
        for (BluetoothEventListener listener : mListeners) listener.onBtDiscovery(device, bleScanMessage);
    }

    public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
        for (BluetoothEventListener listener : mListeners) listener.onShowDialog(device, bleScanMessage);
    }

    public void onBleConnection(BluetoothDevice device, int status) {
        for (BluetoothEventListener listener : mListeners) listener.onBleConnection(device, status);
    }

    public void onConnection(BluetoothDevice device, int status) {
        for (BluetoothEventListener listener : mListeners) listener.onConnection(device, status);
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
        for (BluetoothEventListener listener : mListeners) listener.onSwitchConnectedDevice(device);
    }

    public void onBleMtuChange(BluetoothGatt gatt, int block, int status) {
        for (BluetoothEventListener listener : mListeners) listener.onBleMtuChange(gatt, block, status);
    }

    public void onReceiveData(BluetoothDevice device, byte[] data) {
        for (BluetoothEventListener listener : mListeners) listener.onReceiveData(device, data);
    }

    public void onError(ErrorInfo error) {
        for (BluetoothEventListener listener : mListeners) listener.onError(error);
    }
}

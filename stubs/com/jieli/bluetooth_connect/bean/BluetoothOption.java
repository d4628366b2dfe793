/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.bluetooth_connect), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.bluetooth_connect.bean;

import java.util.UUID;

public class BluetoothOption {
    private int priority;
    private boolean needChangeBleMtu;
    private int mtu = 20;
    private boolean useMultiDevice;
    private boolean reconnect;
    private boolean useDeviceAuth = true;
    private UUID bleServiceUUID = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    private UUID bleNotificationUUID = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    private UUID sppUUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    public static BluetoothOption createDefaultOption() {
        return new BluetoothOption();
    }

    public BluetoothOption setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public BluetoothOption setNeedChangeBleMtu(boolean needChangeBleMtu) {
        this.needChangeBleMtu = needChangeBleMtu;
        return this;
    }

    public BluetoothOption setMtu(int mtu) {
        this.mtu = mtu;
        return this;
    }

    public int getMtu() {
        return mtu;
    }

    public BluetoothOption setUseMultiDevice(boolean useMultiDevice) {
        this.useMultiDevice = useMultiDevice;
        return this;
    }

    public BluetoothOption setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
        return this;
    }

    public boolean isUseDeviceAuth() {
        return useDeviceAuth;
    }

    public UUID getBleServiceUUID() {
        return bleServiceUUID;
    }

    public UUID getBleNotificationUUID() {
        return bleNotificationUUID;
    }

    public UUID getSppUUID() {
        return sppUUID;
    }
}

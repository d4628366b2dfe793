/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.bluetooth_connect), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.bluetooth_connect.bean.history;

public class HistoryRecord {
    private final String address;
    private final int connectType;

    public HistoryRecord(String address, int connectType) {
        this.address = address;
        this.connectType = connectType;
    }

    public String getAddress() {
        return address;
    }

    /** 0 BLE, 1 SPP. */
    public int getConnectType() {
        return connectType;
    }
}

/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.bluetooth_connect), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.bluetooth_connect.bean.ble;

public class BleScanMessage {
    private byte[] rawData;

    public BleScanMessage(byte[] rawData) {
        this.rawData = rawData;
    }

    public byte[] getRawData() {
        return rawData;
    }
}

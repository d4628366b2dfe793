/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_bt_ota), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_bt_ota.model;

public class BluetoothOTAConfigure {
    private String firmwareFilePath;

    public String getFirmwareFilePath() {
        return firmwareFilePath;
    }

    public BluetoothOTAConfigure setFirmwareFilePath(String firmwareFilePath) {
        this.firmwareFilePath = firmwareFilePath;
        return this;
    }
}

/*
 * Stand-in for the FastBle library (com.clj.fastble), which no registry serves. A plain stand-in
 * for a Bluetooth LE helper: only the members the app calls; there is no radio here, so scans find
 * nothing and connections, reads and notifications fail.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}

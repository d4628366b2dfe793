/*
 * Stand-in for the FastBle library (com.clj.fastble), which no registry serves. A plain stand-in
 * for a Bluetooth LE helper: only the members the app calls; there is no radio here, so scans find
 * nothing and connections, reads and notifications fail.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.Collections;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private Application context;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        if (context == null && app != null) {
            context = app;
        }
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    public BleScanRuleConfig getScanRuleConfig() {
        return scanRuleConfig;
    }

    public Application getContext() {
        return context;
    }

    public boolean isSupportBle() {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** No radio is driven here, so Bluetooth stays as it is. */
    public void enableBluetooth() {
    }

    /** Reports that no scan could start, then an empty result. */
    public void scan(BleScanCallback callback) {
        // A null callback is ignored here; the library throws IllegalArgumentException.
        if (callback == null) {
            return;
        }
        callback.onScanStarted(false);
        // The library stops after reporting a failed start; this stub also reports a finished scan
        // with an empty list.
        callback.onScanFinished(Collections.<BleDevice>emptyList());
    }

    public void cancelScan() {
    }

    public BleScanState getScanSate() {
        return BleScanState.STATE_IDLE;
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        // A null callback is ignored here; the library throws.
        if (callback == null) {
            return;
        }
        callback.onStartConnect();
        callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "no Bluetooth device"));
    }

    public boolean isConnected(BleDevice bleDevice) {
        return false;
    }

    public void disconnect(BleDevice bleDevice) {
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        if (callback != null) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "this device not connect"));
        }
    }

    public void read(BleDevice bleDevice, String uuidService, String uuidRead, BleReadCallback callback) {
        if (callback != null) {
            callback.onReadFailure(new BleException(BleException.ERROR_CODE_OTHER, "this device not connect"));
        }
    }
}

/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_rcsp), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_rcsp.impl;

import android.bluetooth.BluetoothDevice;

/**
 * The stand-in has no auth handshake: startAuth reports success for the device at once.
 */
public class RcspAuth {
    public interface IRcspAuthOp {
        boolean sendAuthDataToDevice(BluetoothDevice device, byte[] data);
    }

    public interface OnRcspAuthListener {
        void onInitResult(boolean isInitial);

        void onAuthSuccess(BluetoothDevice device);

        void onAuthFailed(BluetoothDevice device, int code, String message);
    }

    private final IRcspAuthOp op;
    private OnRcspAuthListener listener;

    public RcspAuth(IRcspAuthOp op, OnRcspAuthListener listener) {
        this.op = op;
        this.listener = listener;
        if (listener != null) listener.onInitResult(true);
    }

    public boolean startAuth(BluetoothDevice device) {
        if (device == null) return false;
        if (listener != null) listener.onAuthSuccess(device);
        return true;
    }

    public void stopAuth(BluetoothDevice device, boolean notify) {
    }

    public void handleAuthData(BluetoothDevice device, byte[] data) {
    }

    public void removeListener(OnRcspAuthListener l) {
        if (listener == l) listener = null;
    }

    public void destroy() {
        listener = null;
    }
}

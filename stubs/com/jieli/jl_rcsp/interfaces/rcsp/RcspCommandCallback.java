/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_rcsp), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_rcsp.interfaces.rcsp;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.base.BaseError;

public interface RcspCommandCallback<T> {
    void onCommandResponse(BluetoothDevice device, T cmd);

    void onErrCode(BluetoothDevice device, BaseError error);
}

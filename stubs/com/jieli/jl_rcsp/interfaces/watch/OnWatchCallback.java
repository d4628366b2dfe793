/*
 * Stand-in for the JieLi Bluetooth device SDK (com.jieli.jl_rcsp), which no registry serves.
 * A plain stand-in: only the members the app calls, no device protocol.
 */
package com.jieli.jl_rcsp.interfaces.watch;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.base.CommandBase;

public abstract class OnWatchCallback {
    public void onRcspCommand(BluetoothDevice device, CommandBase command) {
    }

    public void onWatchSystemInit(int code) {
    }
}

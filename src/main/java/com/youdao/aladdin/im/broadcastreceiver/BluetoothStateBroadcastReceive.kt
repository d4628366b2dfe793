package com.youdao.aladdin.im.broadcastreceiver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Tells the call screen when a Bluetooth headset comes or goes, so the ring and the call audio follow it.
 */
class BluetoothStateBroadcastReceive(private val callback: OnBlueStateCallback) : BroadcastReceiver() {

    interface OnBlueStateCallback {
        fun onConnected()

        fun onDisconnected()
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothDevice.ACTION_ACL_CONNECTED -> callback.onConnected()
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> callback.onDisconnected()
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // Turning Bluetooth off drops any headset.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF) {
                    callback.onDisconnected()
                }
            }
        }
    }
}

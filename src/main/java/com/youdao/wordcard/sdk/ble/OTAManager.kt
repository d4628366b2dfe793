/*
 * Plugs the upgrade library's BluetoothOTAManager into the link that the shared BluetoothHelper
 * already owns, instead of letting it open its own. Device lookup, GATT lookup, connect,
 * disconnect and sending are each passed straight to the helper. Construction registers a listener
 * on the helper that turns helper connection events into base-class connection events. release
 * must run to unregister that listener and drop pending main-thread posts before the base class
 * releases.
 */
package com.youdao.wordcard.sdk.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager
import com.jieli.jl_bt_ota.interfaces.BtEventCallback
import com.youdao.basejlwapper.BluetoothHelper
import com.youdao.basejlwapper.listener.BluetoothEventListener
import com.youdao.basejlwapper.util.AppUtil

/**
 * Firmware upgrade over the word card's current Bluetooth link (BluetoothHelper). Connection
 * changes reach the registered BtEventCallbacks as 1 connected, 0 disconnected; a callback
 * registered while the card is connected hears "connected" at once.
 */
class OTAManager(context: Context) : BluetoothOTAManager(context) {

    /**
     * Main-thread handler for the connection event posted in registerBluetoothCallback; release
     * clears its queue.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val mBluetoothHelper: BluetoothHelper = BluetoothHelper.getInstance()

    /**
     * Helper statuses go through AppUtil.convertWatchConnectStatus, and any converted value other
     * than 1 or 0 is dropped, so in-between states never reach the base class.
     */
    private val mEventListener = object : BluetoothEventListener() {
        override fun onConnection(device: BluetoothDevice?, status: Int) {
            val watchStatus = AppUtil.convertWatchConnectStatus(status)
            if (watchStatus == 1 || watchStatus == 0) {
                onBtDeviceConnection(device, watchStatus)
            }
        }
    }

    /**
     * The helper singleton holds this listener from construction until release removes it.
     */
    init {
        mBluetoothHelper.addBluetoothEventListener(mEventListener)
    }

    override fun registerBluetoothCallback(callback: BtEventCallback?) {
        super.registerBluetoothCallback(callback)
        // The event is posted rather than called here, so the callback gets it on the main thread
        // after registration has returned.
        val device = connectedDevice
        if (callback != null && device != null) {
            mHandler.post { callback.onConnection(device, 1) }
        }
    }

    override fun getConnectedDevice(): BluetoothDevice? {
        // Null unless the helper reports a live connection, so a device the helper still remembers
        // after a disconnect is not reported.
        return if (mBluetoothHelper.isConnectedDevice) mBluetoothHelper.connectedBtDevice else null
    }

    override fun getConnectedBluetoothGatt(): BluetoothGatt? {
        return mBluetoothHelper.getConnectedBluetoothGatt(connectedDevice)
    }

    override fun connectBluetoothDevice(device: BluetoothDevice?) {
        mBluetoothHelper.connectDevice(device)
    }

    override fun disconnectBluetoothDevice(device: BluetoothDevice?) {
        mBluetoothHelper.disconnectDevice(device)
    }

    override fun sendDataToDevice(device: BluetoothDevice?, data: ByteArray?): Boolean {
        return mBluetoothHelper.sendDataToDevice(device, data)
    }

    override fun release() {
        // Posts and the listener are removed before the base release, so no helper event or queued
        // callback arrives during or after it.
        mHandler.removeCallbacksAndMessages(null)
        mBluetoothHelper.removeBluetoothEventListener(mEventListener)
        super.release()
    }
}

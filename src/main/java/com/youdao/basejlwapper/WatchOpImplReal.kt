/*
 * Contract for the holder's delegate: supplies the device, the search keyword and sending.
 */
package com.youdao.basejlwapper

import android.bluetooth.BluetoothDevice

abstract class WatchOpImplReal {
    val watchOpImpl: WatchOpImplHolder
        get() = WatchOpImplHolder.instance

    abstract fun getConnectedDevice(): BluetoothDevice?

    abstract fun getSearchKeyWord(): String

    abstract fun sendDataToDevice(target: BluetoothDevice?, data: ByteArray?) : Boolean
}

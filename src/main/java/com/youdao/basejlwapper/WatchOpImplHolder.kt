/*
 * Lazily created WatchOpImpl singleton that forwards device lookup and data sending to whichever
 * WatchOpImplReal is assigned at the time. With no delegate, it reports no connected device and
 * every send returns false.
 */
package com.youdao.basejlwapper

import android.bluetooth.BluetoothDevice
import com.blankj.utilcode.util.LogUtils
import com.jieli.jl_rcsp.impl.WatchOpImpl

class WatchOpImplHolder private constructor() : WatchOpImpl(1) {
    companion object {
        val instance: WatchOpImplHolder by lazy {
            WatchOpImplHolder()
        }
    }

    var watchOpImplReal: WatchOpImplReal? = null

    override fun getConnectedDevice(): BluetoothDevice? {
        LogUtils.dTag("wordcard", "getConnectedDevice : ${watchOpImplReal}" +
                " , ${watchOpImplReal?.getSearchKeyWord()}" +
                " , ${watchOpImplReal?.getConnectedDevice()}")
        return watchOpImplReal?.getConnectedDevice()
    }

    override fun sendDataToDevice(target: BluetoothDevice?, data: ByteArray?): Boolean {
        return watchOpImplReal?.sendDataToDevice(target, data) ?: false
    }
}

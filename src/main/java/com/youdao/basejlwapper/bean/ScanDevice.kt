/*
 * Pairs a scanned Bluetooth device with its search keyword, optional scan message and settable
 * connect device.
 */
package com.youdao.basejlwapper.bean

import android.bluetooth.BluetoothDevice

import com.jieli.bluetooth_connect.bean.ble.BleScanMessage

data class ScanDevice(
    val searchKeyWord: String,
    val device: BluetoothDevice,
    val bleScanMessage: BleScanMessage?,
    var connectDevice: BluetoothDevice? = null
) {
}

package com.torvora.wordcard.blelibrary.back

import android.bluetooth.BluetoothDevice
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage

/**
 * Describe : 搜索到的设备信息
 */
data class ScanDevice(
    val searchKeyWord: String,
    val device: BluetoothDevice,
    val bleScanMessage: BleScanMessage?,
    var connectDevice: BluetoothDevice? = null
)

/*
 * Declares the operations for subscribing to and reading a characteristic, identified by device,
 * service UUID and characteristic UUID, and for managing the read and notify callbacks attached to
 * it.
 */
package com.youdao.wisdom.ydpen.ble

import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.data.BleDevice

interface ICharacteristicActor {
    fun notify(bleDevice: BleDevice, uuid_service: String, uuid_notify: String, callback: BleNotifyCallback): Boolean
    fun readNotify(bleDevice: BleDevice, uuid_service: String, uuid_notify: String, callback: BleReadCallback): Boolean

    fun addReadCallback(bleDevice: BleDevice, uuid_service: String, uuid_notify: String, callback: BleReadCallback): Boolean
    fun removeReadCallback(bleDevice: BleDevice, uuid_service: String, uuid_notify: String, callback: BleReadCallback): Boolean
    fun clearReadCallback(callback: BleReadCallback)

    fun addNotifyCallback(bleDevice: BleDevice, uuid_service: String, uuid_notify: String, callback: BleNotifyCallback)
    fun removeNotifyCallback(bleDevice: BleDevice, uuid_service: String, uuid_notify: String, callback: BleNotifyCallback): Boolean
    fun clearNotifyCallback(callback: BleNotifyCallback)
    /**
     * The device argument defaults to null; the String overload below takes a device name instead
     * of a BleDevice.
     */
    fun clearAllNotifyCallback(bleDevice: BleDevice? = null)
    fun clearAllNotifyCallback(bleDevice:String)
}

/*
 * Identifies one characteristic by device name, service UUID and characteristic UUID, for use as a
 * hash-map key. Two different BleDevice objects with the same name count as equal.
 */
package com.youdao.wisdom.ydpen.ble

import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.data.BleDevice

class Notify(override val bleDevice: BleDevice,
             override val serviceUuid: String,
             override val uuid: String) : Characteristic() {

    var callback: BleNotifyCallback? by WeakRefValue()

    override fun equals(other: Any?): Boolean {
        if(other !is Notify) return false

        return other.bleDevice.name == this.bleDevice.name
            && other.serviceUuid == this.serviceUuid
            && other.uuid == this.uuid
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal keys land in the same
        // bucket.
        return toString().hashCode()
    }

    override fun toString(): String {
        return "${bleDevice.name} ,$serviceUuid , $uuid"
    }
}

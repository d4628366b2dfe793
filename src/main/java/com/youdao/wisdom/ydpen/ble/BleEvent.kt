/*
 * Models Bluetooth events as subclasses of one base whose private constructor keeps every subclass
 * nested here. The static factories return the base type, so receivers test which subclass they
 * got and read its state code. That code is one of the constants below, and scan and connect codes
 * share one numbering.
 */
package com.youdao.wisdom.ydpen.ble

import com.clj.fastble.data.BleDevice

open class BleEvent private constructor() {

    companion object {
        const val SCAN_STATE_STARTED = 1
        const val SCAN_STATE_SCANNING = 2
        const val SCAN_STATE_FINISHED = 3

        /**
         * Connect codes continue after the scan codes, so no two states share a value.
         */
        const val CONNECT_STATE_STATED = 4
        const val CONNECT_STATE_FAIL = 5
        const val CONNECT_STATE_SUCCESS = 6
        const val CONNECT_STATE_DISCONNECTED = 7

        @JvmStatic
        fun getBleLinkState(isLink: Boolean): BleEvent = BleLinkState(isLink)

        @JvmStatic
        fun getBleScanState(state: Int, bleDevice: BleDevice? = null): BleEvent =
            BleScanState(state, bleDevice)

        @JvmStatic
        fun getBleConnectState(state: Int, bleDevice: BleDevice? = null): BleEvent =
            BleConnectState(state, bleDevice)
    }

    class BleLinkState(val isLink: Boolean) : BleEvent()

    class BleScanState(val state: Int) : BleEvent() {
        var bleDevice: BleDevice? = null
        constructor(state: Int, bleDevice: BleDevice?) : this(state) {
            this.bleDevice = bleDevice
        }
    }

    class BleConnectState(val state: Int, var bleDevice: BleDevice? = null) :
        BleEvent()
}

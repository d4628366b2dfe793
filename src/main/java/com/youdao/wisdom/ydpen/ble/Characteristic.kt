/*
 * Gives each characteristic kind a read() that goes through the FastBle BleManager singleton. The
 * result goes to whatever callback the readCallback property yields when the result arrives, not
 * to the one passed to that call.
 */
package com.youdao.wisdom.ydpen.ble

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleReadCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.youdao.baseapp.log.YLog

sealed class Characteristic {
    abstract val bleDevice: BleDevice
    abstract val serviceUuid: String
    abstract val uuid: String
    /**
     * Shared by all reads on this instance; a second read() replaces it, so both pending results
     * go to the newer callback.
     */
    var readCallback: BleReadCallback? by WeakRefValue()

    fun read(callback: BleReadCallback) {
        YLog.d("RealTimeYDPenWordActivity","read ： onReadSuccess : before readCallback = $readCallback")
        readCallback = callback
        BleManager.getInstance().read(
                bleDevice, serviceUuid, uuid, object : BleReadCallback() {
            override fun onReadSuccess(data: ByteArray?) {
                readCallback?.onReadSuccess(data)
                YLog.d("RealTimeYDPenWordActivity","Characteristic#read ：onReadSuccess : after readCallback = $readCallback")
            }

            override fun onReadFailure(exception: BleException?) {
                readCallback?.onReadFailure(exception)
                YLog.d("RealTimeYDPenWordActivity","Characteristic#read ：onReadFailure : readCallback = $readCallback ,exception = $exception")
            }
        })
    }
}

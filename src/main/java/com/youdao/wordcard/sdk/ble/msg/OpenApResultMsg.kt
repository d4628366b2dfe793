/*
 * Holds the device's reply to an open-access-point request: a result byte, an 8-byte Wi-Fi
 * password and, in the longer form, an SSID timestamp. initByByteMsg accepts only 11- or 15-byte
 * arrays and leaves the fields unchanged for any other length. It reads the password only when the
 * result is 1. toByteMsg writes back just the base bytes and the result byte.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg
import com.youdao.wordcard.sdk.ble.msg.help.MyUtils

/**
 * description: 打开wifi ap 的结果消息
 */
class OpenApResultMsg : AWordCardMsg {

    /**
     * 0x00 - failure
     * 0x01 - success
     */
    var opResult: Byte = 0
    /**
     * Each parse appends to this builder and does not replace its contents.
     */
    var password = StringBuilder()

    /**
     * 当前wifi的ssid时间戳
     */
    var ssidTimeStamp = INVALID_TIMESTAMP

    constructor() {
        msgType = CHexConver.bytesToInt(0x82.toByte(), 0)
    }

    fun isSsidTimeStampValid(): Boolean = ssidTimeStamp != INVALID_TIMESTAMP

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)

        try {
            // Any exception during parsing is swallowed, so fields keep whatever was set before
            // it.
            if (byteArray.size == 11 /*msgType 2字节 + result 1字节 + wifi password 8字节*/) {
                opResult = byteArray[2]
                if (opResult.toInt() == 1) {
                    var index = 3
                    while (true) {
                        // Each byte becomes one char directly, for example 0x41 gives 'A'. The
                        // loop copies indices 3 through 10, which is eight bytes.
                        password.append(byteArray[index].toChar())
                        index++
                        if (index > 10) break
                    }
                }
            } else if (byteArray.size == 15 /*msgType 2字节 + result 1字节 + wifi password 8字节 + ssid时间戳 4字节*/) {
                opResult = byteArray[2]
                if (opResult.toInt() == 1) {
                    var index = 3
                    while (true) {
                        password.append(byteArray[index].toChar())
                        index++
                        if (index > 10) break
                    }
                }
                // Reads the int that starts at index 11, which covers the last four bytes. The
                // 11-byte form leaves this at INVALID_TIMESTAMP.
                ssidTimeStamp = MyUtils.bytesLittleToInt(byteArray, 11)
            }
        } catch (e: Exception) {
        }
    }

    override fun toByteMsg(): ByteArray {
        val resultList = arrayListOf<Byte>()
        super.toByteMsg().toList().let { resultList.addAll(it) }
        // Only the result byte is serialized; the password and the timestamp are not written.
        listOf<Byte>(opResult).let { resultList.addAll(it) }
        return resultList.toByteArray()
    }

    companion object {

        /**
         * Marks that no timestamp was parsed; isSsidTimeStampValid compares against it.
         */
        const val INVALID_TIMESTAMP = -1
    }
}

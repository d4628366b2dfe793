/*
 * Builds the command that sends the phone's current local time to the device, with type from bytes
 * 0x13 and 0x00. The clock is read each time toByteMsg runs, so sending the same object twice
 * carries two different times.
 */
package com.youdao.wordcard.sdk.ble.bean

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg
import java.util.Calendar

/**
 * description 设置时间
 */
class SetTimeMsg : AWordCardMsg() {

    init {
        this.msgType = CHexConver.bytesToInt(0x13.toByte(), 0x00.toByte())
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
    }

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        msgs.addAll(super.toByteMsg().toList())

        //YYYY MM DD HH mm, H=0-23
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so January's 0 becomes 1 and December's 11 becomes 12.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = calendar.get(Calendar.MINUTE)
        msgs.addAll(CHexConver.int2byte2(year).toList())
        // Each one-byte field fits in a signed byte, since the largest value, day 31 or minute 59,
        // is well below 127.
        msgs.add(month.toByte())
        msgs.add(day.toByte())
        msgs.add(hour.toByte())
        msgs.add(min.toByte())
        return msgs.toByteArray()
    }
}

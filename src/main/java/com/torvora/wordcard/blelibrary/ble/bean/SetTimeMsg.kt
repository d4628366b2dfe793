/*
 * Sends the phone's current local date and time to the device. Nothing is stored in fields: the
 * clock is read every time toByteMsg runs, and initByByteMsg only calls the base class. The body
 * is six bytes: a two-byte year, then month, day, hour and minute at one byte each.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver
import java.util.Calendar

class SetTimeMsg : AWordCardMsg() {
    init {
        msgType = CHexConver.bytesToInt(0x13.toByte(),0x00.toByte())
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
    }

    override fun toByteMsg(): ByteArray {
        val data: MutableList<Byte> = ArrayList()

        data.addAll(super.toByteMsg().toTypedArray())

        val cal = Calendar.getInstance()
        val year = cal[Calendar.YEAR]
        // Calendar months start at 0, so March gives 2 and is sent as 3.
        val month = cal[Calendar.MONTH] +1
        val day = cal[Calendar.DAY_OF_MONTH]
        // HOUR_OF_DAY runs from 0 to 23, so 3 PM is sent as 15.
        val hour = cal[Calendar.HOUR_OF_DAY]
        val minute = cal[Calendar.MINUTE]

        //设置时间格式（年，月，日，时，分）
        //年
        data.addAll(CHexConver.int2byte2(year).toTypedArray())
        //月，日，小时，分钟
        data.add(month.toByte())
        data.add(day.toByte())
        data.add(hour.toByte())
        data.add(minute.toByte())

        return data.toTypedArray().toByteArray()
    }
}

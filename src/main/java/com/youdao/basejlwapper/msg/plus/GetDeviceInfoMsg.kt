/*
 * Request with no payload: init sets its type code and toByteMsg only repeats the inherited
 * encoding.
 */
package com.youdao.basejlwapper.msg.plus

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

class GetDeviceInfoMsg : AWordCardMsg() {
    init {
        msgType = CHexConver.bytesToInt(17, 0x00)
    }

    override fun toByteMsg(): ByteArray {
        val listBytes = ArrayList<Byte>()
        listBytes.addAll(super.toByteMsg().toList())
        return listBytes.toByteArray()
    }
}

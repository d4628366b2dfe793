/*
 * A request message with type bytes 0x73, 0x00 and no payload of its own. Both overrides only
 * delegate to AWordCardMsg, so its bytes are exactly what the base class produces.
 */
package com.youdao.wordcard.sdk.ble.bean

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * @description： 获取单词学习进度
 */
class GetBookLearnDataMsg : AWordCardMsg() {
    init {
        msgType = CHexConver.bytesToInt(0x73.toByte(), 0x00.toByte())
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
    }

    override fun toByteMsg(): ByteArray {
        return mutableListOf<Byte>().apply {
            addAll(super.toByteMsg().toList())
        }.toByteArray()
    }

}

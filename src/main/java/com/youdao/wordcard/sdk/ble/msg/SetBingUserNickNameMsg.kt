package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * description: 设置微软用户昵称的消息
 */
class SetBingUserNickNameMsg : AWordCardMsg {
    /**
     * 长度：50个字节
     */
    var userName = ""

    constructor() {
        msgType = CHexConver.bytesToInt(0x25, 0)
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)

        try {
            // The name is a 50-byte field after the two type bytes, the same length passed when
            // writing; on an exception userName keeps its old value.
            userName = byte2String(byteArray.slice(IntRange(2, byteArray.size - 1)).toByteArray(), 50)
        } catch (e: Exception) {
        }
    }

    override fun toByteMsg(): ByteArray {
        val resultList = arrayListOf<Byte>()
        super.toByteMsg().toList().let { resultList.addAll(it) }
        string2ByteArray(userName, 50).toList().let { resultList.addAll(it) }
        return resultList.toByteArray()
    }
}

/*
 * Carries a 32-byte user id to the device after the base message bytes. Parsing accepts only a
 * 34-byte array and copies bytes 2 to 33 as one char per byte. Any other length sets the id to
 * empty. Serializing appends the string's encoded bytes with no padding and no length check.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * description: 设置微软账号id的消息
 */
class SetBingUserMsg : AWordCardMsg {

    /**
     * 微软账号id
     * 长度：32个字节
     */
    var userId = ""

    constructor() {
        msgType = CHexConver.bytesToInt(0x21, 0)
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)

        try {
            // An exception here is swallowed and userId keeps its previous value.
            userId = if (byteArray.size == 34 /*msgType: 2 个字节最后一个字节在index=1的位置  + user id : 32个字节*/) {
                StringBuilder().apply {
                    var index = 2
                    while (true) {
                        this.append(byteArray[index].toChar())
                        index++
                        if (index > 33) break
                    }
                }.toString()
            } else {
                ""
            }
        } catch (e: Exception) {
        }
    }

    override fun toByteMsg(): ByteArray {
        // Kotlin's toByteArray encodes as UTF-8, so a 32-character ASCII id gives 32 bytes and a
        // 34-byte message. Other ids give a length the parser here rejects.
        val userIdByArray = userId.toByteArray()
        val resultList = arrayListOf<Byte>()
        super.toByteMsg().toList().let { resultList.addAll(it) }
        userIdByArray.toList().let { resultList.addAll(it) }
        return resultList.toByteArray()
    }
}

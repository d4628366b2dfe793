/*
 * Base for reply messages whose expected type code comes from the subclass's getCorrectMsgType; it
 * stamps, checks or alone encodes that code.
 */
package com.youdao.basejlwapper.msg.plus

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

abstract class AWordCardResultMsg : AWordCardMsg() {


    fun initMsgTypeRight() {
        msgType = getCorrectMsgType()
    }

    fun toByteMsgOnlyMsgType(): ByteArray {
        val listBytes = ArrayList<Byte>()
        listBytes.addAll(CHexConver.int2byte2(msgType).toList())
        return listBytes.toByteArray()
    }

    fun isMsgTypeRight(): Boolean {
        return getCorrectMsgType() == msgType
    }

    fun isMsgTypeRight(byteArray: ByteArray): Boolean {
        return try {
            super.getMsgType(byteArray) == getCorrectMsgType()
        } catch (e: Exception) {
            // A failure from getMsgType counts as a type mismatch instead of propagating.
            false
        }
    }

    abstract fun getCorrectMsgType(): Int

}

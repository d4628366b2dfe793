/*
 * Reports whether the device accepted a user id. The result is stored only when the base class's
 * isMsgTypeRight check passes, and it is read as a short from index 2. It is private, so callers
 * see it only through isSuccess, which is true just for 1. toByteMsg writes it back as two bytes.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.plus.AWordCardResultMsg
import com.youdao.wordcard.sdk.ble.msg.help.MyUtils

/**
 * description: 设置微软用户id的结果消息
 */
class SetBingUserResultMsg : AWordCardResultMsg() {

    /**
     * 0x00 - failure
     * 0x01 - success
     */
    private var result = RESULT_FAILURE

    /**
     * Exposed through getCorrectMsgType as the type this reply must carry.
     */
    private val correctMsgType: Int = CHexConver.bytesToInt(0x22, 0)

    fun isSuccess(): Boolean = result == RESULT_SUCCESS

    override fun getCorrectMsgType(): Int = correctMsgType

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)

        try {
            if (isMsgTypeRight()) {
                // An exception is swallowed, so a fresh instance keeps RESULT_FAILURE.
                result = MyUtils.bytesLittleToShort(byteArray, 2).toInt()
            }
        }catch (e:Exception) {
        }
    }

    override fun toByteMsg(): ByteArray {
        val resultList = arrayListOf<Byte>()
        super.toByteMsg().toList().let { resultList.addAll(it) }
        // Appended after the base bytes as two bytes, matching the short read from index 2.
        CHexConver.int2byte2(result).toList().let { resultList.addAll(it) }
        return resultList.toByteArray()
    }

    companion object {
        const val RESULT_FAILURE = 0
        const val RESULT_SUCCESS = 1
    }
}

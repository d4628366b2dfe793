/*
 * Parses the device's answer to a word-book setting request. When the base class confirms the
 * message type, the short at index 2 becomes result and is logged. Exceptions are logged rather
 * than thrown. isSuccess is true only for 1, and toByteMsg writes the result back as two bytes
 * after the base part.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.baseapp.utils.Utils
import com.youdao.basejlwapper.msg.plus.AWordCardResultMsg
import com.youdao.basejlwapper.util.BleLog
import com.youdao.wordcard.sdk.ble.msg.help.MyUtils

/**
 * description: 设置学习的单词本id的消息结果
 */

class SetWordBookResultMsg : AWordCardResultMsg() {

    /**
     * 0x00 - failure
     * 0x01 - success
     */
    private var result: Short = RESULT_FAILURE.toShort()

    /**
     * Exposed through getCorrectMsgType as the type this reply must carry.
     */
    private val correctMsgType: Int = CHexConver.bytesToInt(0x76, 0)

    /**
     * result is a Short, so it is widened before it is compared with the Int constant. A value of
     * 0, 2 or any other value means failure.
     */
    fun isSuccess(): Boolean = result.toInt() == RESULT_SUCCESS

    override fun getCorrectMsgType(): Int = correctMsgType

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)

        try {
            if (isMsgTypeRight()) {
                // Read from index 2, right after the two type bytes.
                result = MyUtils.bytesLittleToShort(byteArray,2)
                BleLog.d("setWordBookResultMsg: result :${result} , byteArray: $byteArray")
            }
        }catch (e:Exception) {
            // Parsing failures are only logged, and result keeps its earlier value, which is the
            // failure default on a fresh instance.
            BleLog.d("setWordBookResultMsg: exception :${Utils.getException(e)}")
        }
    }

    override fun toByteMsg(): ByteArray {
        val resultList = arrayListOf<Byte>()
        super.toByteMsg().toList().let { resultList.addAll(it) }
        //result, 2个字节
        MyUtils.shortToBytes(result).toList().let { resultList.addAll(it) }
        return resultList.toByteArray()
    }

    companion object {
        const val RESULT_FAILURE = 0
        const val RESULT_SUCCESS = 1
    }
}

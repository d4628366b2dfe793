/*
 * Command that closes a data sync, with type from bytes 0xAA and 0x00. A two-byte reason code is
 * written after the base bytes and read back from index 2.
 */
package com.youdao.wordcard.sdk.ble.msg

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg
import com.youdao.wordcard.sdk.ble.msg.help.MyUtils

class EndSyncMsg : AWordCardMsg() {

    /**
     * Reason code. The companion constants give the values 0 to 3, and it stays 0, FINISH_END,
     * unless it is set or parsed.
     */
    var type:Short = 0

    companion object {
        const val FINISH_END = 0x0000
        const val CANCLE_END = 0x0001
        const val CANCLE_4_SYNC_END = 0x0002
        const val FINISH_END_4_DELETE_BOOK = 0x0003
    }

    init {
        this.msgType = CHexConver.bytesToInt(0xAA.toByte(), 0x00.toByte())
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            // The size check skips parsing for a message of two bytes or fewer. A three-byte array
            // still passes it, and any exception from the read is ignored, leaving type unchanged.
            if (byteArray.size > 2) {
                type = MyUtils.bytesLittleToShort(byteArray, 2)
            }
        } catch (ignored: Exception) {
        }

    }

    override fun toByteMsg(): ByteArray {
        val msgs = mutableListOf<Byte>()
        msgs.addAll(super.toByteMsg().toList())
        msgs.addAll(MyUtils.shortToBytes(type).toList())
        return msgs.toByteArray()
    }
}

/*
 * Sync-end message whose header is followed by a two-byte type field. The companion constants give
 * that field's values for finishing or cancelling.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

class EndSyncMsg :AWordCardMsg() {
    init {
        msgType = CHexConver.bytesToInt(0xaa.toByte(), 0x0.toByte())
    }
    companion object{
        /// 完成同步
        const val  FINISH_END = 0
        /// 取消同步
        const val CANCLE_END = 1
        const val  CANCLE_4_SYNC_END = 2
    }
    /**
     * Starts as 0, the same value as FINISH_END.
     */
    var type:Int = 0
    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            // A bare two-byte header leaves type at 0. The field is read from offset 2 only when
            // more bytes follow.
            if (byteArray.size>2){
                type = byte2ToInt(
                    byteArray,
                    2
                )
            }
        }catch (ex:Exception){ }
    }

    override fun toByteMsg(): ByteArray {
        val list = arrayListOf<Byte>()
        list.addAll(super.toByteMsg().toList())
        val bytemsgType = CHexConver.int2byte2(type).toList()
        list.addAll(bytemsgType)
        return list.toByteArray()
    }
}

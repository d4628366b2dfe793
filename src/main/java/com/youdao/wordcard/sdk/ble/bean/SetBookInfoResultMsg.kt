/*
 * A reply to the book-info setting, with type bytes 0x76, 0x00. Its body is a single 2-byte result
 * code, read from offset 2 and written right after the base header.
 */
package com.youdao.wordcard.sdk.ble.bean

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * @description： 设置词本信息返回
 */
class SetBookInfoResultMsg : AWordCardMsg() {
   init {
      msgType = CHexConver.bytesToInt(0x76.toByte(), 0x00.toByte())
   }

   var result: Int = 0 //0成功(词书ID不匹配)

   override fun initByByteMsg(byteArray: ByteArray) {
      super.initByByteMsg(byteArray)
      try {
         // If this read throws, the exception is swallowed and result keeps its previous value,
         // which is 0 on a new instance.
         result = byte2ToInt(byteArray, 2)
      } catch (_: Exception) {

      }
   }

   override fun toByteMsg(): ByteArray {
      val byteList = mutableListOf<Byte>()
      byteList.addAll(super.toByteMsg().toList())
      byteList.addAll(CHexConver.int2byte2(result).toList())
      return byteList.toByteArray()
   }

}

/*
 * A reply with type bytes 0x74, 0x00 that carries learning progress for the nine books and for the
 * user's own book. Its body layout matches SetBookLearnDataMsg: two 2-byte offsets and a 50-byte
 * status block for each book, decoded and encoded in the same order.
 */
package com.youdao.wordcard.sdk.ble.bean

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * @description： 获取单词学习进度回复
 */
class GetBookLearnDataResultMsg : AWordCardMsg() {
   init {
      msgType = CHexConver.bytesToInt(0x74.toByte(), 0x00.toByte())
   }
   //九个词本的起始偏移位置
   var offBookStartOffset:Int = 0
   //九个词本的结束偏移位置
   var offBookEndOffset:Int = 0
   //九个词本的背单词进度
   var offBookLearnStatus: ByteArray = ByteArray(1)
   //自己词本的起始偏移位置
   var myBookStartOffset:Int = 0
   //自己词本的结束偏移位置
   var myBookEndOffset:Int = 0
   //自己词本的背单词进度
   var myBookLearnStatus: ByteArray = ByteArray(1)

   override fun initByByteMsg(byteArray: ByteArray) {
      super.initByByteMsg(byteArray)
      try {
         // Reads begin at offset 2. An array shorter than 110 bytes throws partway through, the
         // exception is swallowed, and every field after the failing read keeps its earlier value.
         offBookStartOffset = byte2ToInt(byteArray, 2)
         offBookEndOffset = byte2ToInt(byteArray, 4)
         offBookLearnStatus = byteArray.sliceArray(6..55)
         myBookStartOffset = byte2ToInt(byteArray, 56)
         myBookEndOffset = byte2ToInt(byteArray, 58)
         myBookLearnStatus = byteArray.sliceArray(60..109)
      }catch (_:Exception){

      }
   }

   override fun toByteMsg(): ByteArray {
      val byteList = mutableListOf<Byte>()
      byteList.addAll(super.toByteMsg().toList())
      byteList.addAll(CHexConver.int2byte2(offBookStartOffset).toList())
      byteList.addAll(CHexConver.int2byte2(offBookEndOffset).toList())
      // Arrays are written at their current length. With the 1-byte defaults the body after the
      // header is 2+2+1+2+2+1 = 10 bytes, compared with 108 bytes for 50-byte arrays.
      byteList.addAll(offBookLearnStatus.toList())
      byteList.addAll(CHexConver.int2byte2(myBookStartOffset).toList())
      byteList.addAll(CHexConver.int2byte2(myBookEndOffset).toList())
      byteList.addAll(myBookLearnStatus.toList())
      return byteList.toByteArray()
   }
}

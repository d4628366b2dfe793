/*
 * A sync message with type bytes 0x71, 0x00 that sends learning progress for the nine books and
 * for the user's own book. It uses the same field layout as GetBookLearnDataResultMsg.
 */
package com.youdao.wordcard.sdk.ble.bean

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

/**
 * @description： 同步单词学习信息
 */
class SetBookLearnDataMsg: AWordCardMsg() {
   init {
      msgType = CHexConver.bytesToInt(0x71.toByte(), 0x0.toByte())
   }

   //九个词本的起始偏移位置
   var offBookStartOffset:Int = 0
   //九个词本的结束偏移位置
   var offBookEndOffset:Int = 0
   //九个词本的背单词进度
   var offBookLearnStatus:ByteArray = ByteArray(50)
   //自己词本的起始偏移位置
   var myBookStartOffset:Int = 0
   //自己词本的结束偏移位置
   var myBookEndOffset:Int = 0
   //自己词本的背单词进度
   var myBookLearnStatus:ByteArray = ByteArray(50)

   override fun initByByteMsg(byteArray: ByteArray) {
      try {
         // Here the base parse sits inside the try. An exception from it is therefore also
         // swallowed, and every field below keeps its previous value.
         super.initByByteMsg(byteArray)
         offBookStartOffset = byte2ToInt(byteArray, 2)
         offBookEndOffset = byte2ToInt(byteArray, 4)
         offBookLearnStatus = byteArray.sliceArray(6..55)
         myBookStartOffset = byte2ToInt(byteArray, 56)
         myBookEndOffset = byte2ToInt(byteArray, 58)
         myBookLearnStatus = byteArray.sliceArray(60..109)
      } catch (_: Exception) {

      }
   }

   override fun toByteMsg(): ByteArray {
      return mutableListOf<Byte>().apply {
         addAll(super.toByteMsg().toList())
         addAll(CHexConver.int2byte2(offBookStartOffset).toList())
         addAll(CHexConver.int2byte2(offBookEndOffset).toList())
         // With the 50-byte defaults the body is 2+2+50+2+2+50 = 108 bytes. This matches the
         // slices 6..55 and 60..109 that initByByteMsg reads.
         addAll(offBookLearnStatus.toList())
         addAll(CHexConver.int2byte2(myBookStartOffset).toList())
         addAll(CHexConver.int2byte2(myBookEndOffset).toList())
         addAll(myBookLearnStatus.toList())
      }.toByteArray()
   }
}

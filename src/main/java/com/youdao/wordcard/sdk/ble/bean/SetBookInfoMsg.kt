/*
 * A settings message with type bytes 0x75, 0x00 that carries, for the nine books and for the
 * user's own book, the book identity and learning settings, plus which book type to switch to.
 * toByteMsg writes the fixed fields in the same order initByByteMsg reads them, then appends both
 * ids again as 4-byte big-endian values. The parser prefers those longer ids whenever the message
 * runs past its fixed part.
 */
package com.youdao.wordcard.sdk.ble.bean

import com.jieli.jl_rcsp.util.CHexConver
import com.youdao.basejlwapper.msg.AWordCardMsg

class SetBookInfoMsg : AWordCardMsg() {
   init {
      msgType = CHexConver.bytesToInt(0x75.toByte(), 0x00.toByte())
   }

   ////九个词本的ID，学习词本的ID
   var offBookId: Int = 0

   var offBookCrc: String = ""

   //九个词本的单词数量 ;
   var offBookCount: Int = 0

   //九个词本的学习模式
   var offBookLearnMode: Int = 0

   //九个词本每天学习的个数
   var offBookCount4Day: Int = 10

   //自己词本的ID，学习词本的ID
   var myBookId: Int = 0

   var myBookCrc: String = ""

   //自己词本的单词数量 ;
   var myBookCount: Int = 0

   //自己词本的学习模式
   var myBookLearnMode: Int = 0

   //自己词本每天学习的个数
   var myBookCount4Day: Int = 10

   //九个词本的自动发音时间(0为，关闭发音)
   var offBookAutoVoiceTick: Int = 0

   //自己词本的自动发音时间
   var myBookAutoVoiceTick: Int = 0

   //九个词本的显示模式
   var offBookShowMode: Int = 0

   //自己词本的显示模式
   var myBookShowMode: Int = 0

   //切换的词本类型：0为九个词本，1为个人词本;
   var changeBookType: Int = 0

   override fun initByByteMsg(byteArray: ByteArray) {
      super.initByByteMsg(byteArray)
      try {
         offBookId = byte2ToInt(byteArray, 2)
         // The crc occupies bytes 4..7 and is converted by byte2String with width 4. toByteMsg
         // writes it back at the same width with string2ByteArray.
         offBookCrc = byte2String(byteArray.sliceArray(4..7), 4)
         offBookCount = byte2ToInt(byteArray, 8)
         offBookLearnMode = byte2ToInt(byteArray, 10)
         offBookCount4Day = byte2ToInt(byteArray, 12)
         myBookId = byte2ToInt(byteArray, 14)
         myBookCrc = byte2String(byteArray.sliceArray(16..19), 4)
         myBookCount = byte2ToInt(byteArray, 20)
         myBookLearnMode = byte2ToInt(byteArray, 22)
         myBookCount4Day = byte2ToInt(byteArray, 24)
         // These single-byte fields use Byte.toInt(), which sign-extends, so a byte of 0xFF reads
         // as -1 rather than 255.
         offBookAutoVoiceTick = byteArray[26].toInt()
         myBookAutoVoiceTick = byteArray[27].toInt()
         offBookShowMode = byteArray[28].toInt()
         myBookShowMode = byteArray[29].toInt()
         changeBookType = byteArray[30].toInt()
         // Only when bytes exist beyond offset 30 are the ids replaced by 4-byte values from
         // offsets 31 and 35. A 31-byte message therefore still parses and keeps the 2-byte ids
         // read above.
         if (byteArray.size > 31) {
            offBookId = byte4ToInt(byteArray, 31)
            myBookId = byte4ToInt(byteArray, 35)
         }
      } catch (_: Exception) {

      }
   }

   override fun toByteMsg(): ByteArray {
      val byteList = mutableListOf<Byte>()
      byteList.addAll(super.toByteMsg().toList())
      byteList.addAll(CHexConver.int2byte2(offBookId).toList())
      byteList.addAll(string2ByteArray(offBookCrc, 4).toList())
      byteList.addAll(CHexConver.int2byte2(offBookCount).toList())
      byteList.addAll(CHexConver.int2byte2(offBookLearnMode).toList())
      byteList.addAll(CHexConver.int2byte2(offBookCount4Day).toList())
      byteList.addAll(CHexConver.int2byte2(myBookId).toList())
      byteList.addAll(string2ByteArray(myBookCrc, 4).toList())
      byteList.addAll(CHexConver.int2byte2(myBookCount).toList())
      byteList.addAll(CHexConver.int2byte2(myBookLearnMode).toList())
      byteList.addAll(CHexConver.int2byte2(myBookCount4Day).toList())
      // toByte keeps only the low 8 bits, so values above 127 come back negative through the
      // sign-extending parse. For example, 200 is written as 0xC8 and read back as -56.
      byteList.add(offBookAutoVoiceTick.toByte())
      byteList.add(myBookAutoVoiceTick.toByte())
      byteList.add(offBookShowMode.toByte())
      byteList.add(myBookShowMode.toByte())
      byteList.add(changeBookType.toByte())
      //大端输出
      byteList.addAll(CHexConver.intToBigBytes(offBookId).toList())
      byteList.addAll(CHexConver.intToBigBytes(myBookId).toList())
      return byteList.toByteArray()
   }

}

/*
 * Encodes and decodes one parameter record: a 1-byte index, a 2-byte length, then that many
 * payload bytes. A record therefore spans 3 + paramsLenght bytes from its offset.
 */
package com.youdao.wordcard.sdk.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

class MsgParam {
   var index: Int = 0

   var paramsLenght: Int = 0

   var byteArray: ByteArray = ByteArray(1)

   fun initByContent(index: Int, byteArray: ByteArray): MsgParam {
      this.index = index
      this.paramsLenght = byteArray.size
      this.byteArray = byteArray
      return this
   }

   fun initByByteMsg(byteArray: ByteArray, offset: Int) {
      this.index = CHexConver.byteToInt(byteArray[offset])
      this.paramsLenght = byte2ToInt(byteArray, offset + 1)
      // The slice is inclusive and takes exactly paramsLenght bytes: offset 0 with length 4 gives
      // bytes 3..6. A length of 0 gives an empty range and an empty array.
      this.byteArray = byteArray.sliceArray(offset + 3..offset + 2 + paramsLenght)
   }

   fun toByteMsg(): ByteArray {
      val byteList = mutableListOf<Byte>()
      byteList.add(CHexConver.intToByte(index))
      byteList.addAll(CHexConver.int2byte2(paramsLenght).toList())
      byteList.addAll(byteArray.toList())
      return byteList.toByteArray()
   }

   protected fun byte2ToInt(byteArray: ByteArray,offset: Int = 0): Int {
      return CHexConver.bytesToInt(byteArray[offset], byteArray[offset + 1])
   }
}

/*
 * Base for word-card messages that begin with a two-byte type code, plus protected helpers
 * subclasses use for fixed-width fields. initByByteMsg reads the type from the first two bytes and
 * toByteMsg writes it out. Both are open so subclasses can add their own fields. The helpers
 * convert two- and four-byte integers and zero-padded strings, turning 0xFFFF and negative values
 * into 0.
 */
package com.youdao.basejlwapper.msg

import com.jieli.jl_rcsp.util.CHexConver

abstract class AWordCardMsg {
    var msgType : Int = 0

    fun getMsgType(byteArray: ByteArray) : Int {
        return byte2ToInt(byteArray)
    }


   /**
    * Any parse failure, such as an array shorter than two bytes, is swallowed, so msgType keeps
    * its previous value (0 by default).
    */
   open fun initByByteMsg(byteArray: ByteArray){
        try{
            msgType = byte2ToInt(byteArray)
        }catch (exception : Exception){
            //解析异常
        }
    }

    /**
     * 转换成byte[]
     */
    open fun toByteMsg() : ByteArray {
        val list = mutableListOf<Byte>()
        list.addAll(CHexConver.int2byte2(msgType).toList())
        return list.toByteArray()
    }

    /**
     * Reads the bytes at offset and offset+1; 0xFFFF is treated as an unset field and returned as
     * 0.
     */
    protected fun byte2ToInt(byteArray: ByteArray, offset: Int = 0): Int {
        var int = CHexConver.bytesToInt(byteArray[offset], byteArray[offset + 1])
        if (int == 0xFFFF) {
            int = 0
        }
        return int
    }

    protected fun byte4ToInt(byteArray: ByteArray, offset: Int = 0): Int {
        val int = CHexConver.bytesToInt(byteArray, offset, 4)
        // Negative results are clamped to 0.
        return if(int < 0){
            0
        }else{
            int
        }
    }

    /**
     * Returns exactly length bytes by zero-padding or cutting the UTF-8 bytes. For example, "ab"
     * with length 4 gives 61 62 00 00, and the default length 0 turns any content into an empty
     * array.
     */
    protected fun string2ByteArray(content : String, length: Int = 0) : ByteArray{
        val byteArray = content.toByteArray()
        var resultArray = byteArray
        if (byteArray.size != length) {
            if (byteArray.size < length) {
                val byteList = mutableListOf<Byte>()
                byteList.addAll(byteArray.toList())
                var offset = byteArray.size
                while (offset < length){
                    byteList.add(0)
                    offset ++
                }
                resultArray = byteList.toByteArray()
            } else {
                resultArray = byteArray.sliceArray(0..length-1)
            }
        }
        return resultArray
    }

    protected fun byte2String(b: ByteArray, len: Int) : String {
        // index of the first zero byte, -1 if there is none
        var zeroIndex = -1
        val length = b.size
        var `byte`: Byte
        var i = 0
        while (i < length) {
            `byte` = b[i]
            if (`byte` == 0.toByte()) {
                zeroIndex = i
                break
            }
            i++
        }
        // Example: bytes 41 42 00 00 with len 4 decode to "AB", while a leading zero byte gives an
        // empty string.
        if (zeroIndex == 0){
            return ""
        }
       return if (zeroIndex < 0) {
            if (b.size == len) {
                String(b).trim()
            } else {
                String(b.sliceArray(0..len)).trim()
            }
        } else {
            if (b.size == len) {
                String(b, 0, zeroIndex).trim()
            } else {
                if (zeroIndex < len) {
                    String(b.sliceArray(0..zeroIndex)).trim()
                } else {
                    String(b.sliceArray(0..len)).trim()
                }
            }
        }
    }

}

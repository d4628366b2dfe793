/*
 * Base for fixed-layout word-card messages. Each subclass sets msgType in its init block.
 * initByByteMsg reads that type from the first two bytes, and toByteMsg writes it first.
 * Subclasses then read and append their own fields after this header, using the protected helpers
 * for integers and zero-padded strings.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

abstract class AWordCardMsg {
    var msgType: Int = 0

    /**
     * A decoded value of 65535 is reported as 0, so an all-ones field reads the same as an unset
     * one.
     */
    protected fun byte2ToInt(byteArray: ByteArray, start: Int = 0): Int {
        var value = CHexConver.bytesToInt(
            byteArray[0 + start],
            byteArray[1 + start]
        )
        if (value == 65535) {
            value = 0
        }
        return value
    }
    /**
     * A negative four-byte result is clamped to 0.
     */
    protected fun byte4ToInt(byteArray: ByteArray, start: Int = 0): Int {
        var value = CHexConver.bytesToInt(
            byteArray, start, 4
        )
        if (value < 0) {
            value = 0
        }
        return value
    }

    /**
     * Pads with zero bytes or truncates so the result is exactly lenght bytes. For example, "abc"
     * with 5 gives a, b, c, 0, 0. With the default of 0, any content yields an empty array.
     */
    protected fun string2ByteArray(content: String,lenght:Int = 0): ByteArray {
        val  valuetemp = content.toByteArray()
        if (valuetemp.size == lenght){
            return valuetemp
        }
        if (valuetemp.size<lenght){
            val list = arrayListOf<Byte>()
            list.addAll(valuetemp.toList())
            var i = valuetemp.size
            while (i < lenght) {
                i++
                list.add(0)
            }
            return list.toByteArray()
        }
        return valuetemp.sliceArray(0..lenght - 1)
    }
    /**
     * Scans for the first zero byte. A zero at index 0 gives "". If there is no zero and the size
     * equals len, the whole array is decoded.
     */
    protected fun byte2String(b: ByteArray,len:Int): String {
        var index = -1
        for ((i, byte) in b.withIndex()) {
            if (byte == 0.toByte()) {
                index = i
                break
            }
        }
        return if (index ==0) {
            ""
        } else if (index<0){
            if (b.size == len){
                String(b).trim()
            }
            else {
                String(b.sliceArray(0..len)).trim()
            }
        }else if (b.size == len){
            String(b,0,index).trim()
        }else{
            if (index<len){
                String(b.sliceArray(0..index)).trim()
            }else{
                String(b.sliceArray(0..len)).trim()
            }

        }
    }

    open fun initByByteMsg(byteArray: ByteArray) {
        // An array shorter than two bytes throws here, and the catch leaves msgType at the value
        // set by the subclass init.
        try {
            msgType = byte2ToInt(
                byteArray
            )
        }catch (ex:Exception){}
    }

    open fun toByteMsg(): ByteArray {
        val list = arrayListOf<Byte>()
        val bytemsgType = CHexConver.int2byte2(msgType).toList()
        list.addAll(bytemsgType)
        return list.toByteArray()
    }

}

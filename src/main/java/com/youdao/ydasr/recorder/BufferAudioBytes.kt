/*
 * Splits an incoming byte stream into chunks of maxLength (6400) bytes and returns them in arrival
 * order, with one shared instance from getInstance. writeAudioBytes appends to currentByteArray
 * and moves each full chunk into bufferList. next drains bufferList first, then hands out the
 * leftover tail. hasNext only sees full chunks, so a caller that drains by it must check
 * hasBufferNext and call next once more to collect the tail.
 */
package com.youdao.ydasr.recorder

import kotlin.jvm.JvmStatic

class BufferAudioBytes {

    // 里层ByteArray的最大字节
    val maxLength: Int = 32000 / 5
    // 外层数组，每个元素是 [maxLength] 字节的小数组
    var bufferList: MutableList<ByteArray> = mutableListOf()
    var currentByteArray: ByteArray = byteArrayOf()

    companion object {
        @Volatile
        private var instance: BufferAudioBytes? = null

        @JvmStatic
        fun getInstance(): BufferAudioBytes {
            return instance ?: synchronized(BufferAudioBytes::class.java) {
                instance ?: BufferAudioBytes().also { instance = it }
            }
        }
    }

    /**
     * Example: on an empty buffer, writing 10000 bytes stores one 6400-byte chunk and leaves 3600
     * bytes; writing 3000 more makes 6600, which yields a second chunk and a 200-byte tail.
     */
    fun writeAudioBytes(byteArray: ByteArray) {
        // 先追加新数据到 currentByteArray
        currentByteArray += byteArray

        // 循环处理，直到 currentByteArray 不足 maxLength 为止
        while (currentByteArray.size >= maxLength) {
            // 切出前 maxLength 个字节
            val chunk = currentByteArray.sliceArray(0 until maxLength)
            // 把这块存进数组
            bufferList.add(chunk)

            // 把剩余的字节更新到 currentByteArray
            val remaining = currentByteArray.sliceArray(maxLength until currentByteArray.size)
            currentByteArray = remaining
        }
    }

    /**
     * Returns an empty array when there are neither full chunks nor a tail.
     */
    fun next() :ByteArray{
        // 优先返回 bufferList 数据
        if (bufferList.size > 0) {
            val ret = bufferList[0]
            bufferList.removeAt(0)
            return ret
        }

        // 如果 bufferList 空了，再返回 currentByteArray 剩余的内容
        val ret = currentByteArray
        if (ret.isNotEmpty()) {
            currentByteArray = byteArrayOf() // 清空
            return ret
        }
        return byteArrayOf()
    }

    fun hasNext(): Boolean {
        return bufferList.size > 0
    }

    fun hasBufferNext(): Boolean {
        return currentByteArray.isNotEmpty()
    }

    fun resetList() {
        bufferList.clear()
        if (currentByteArray.isNotEmpty()) {
            currentByteArray = byteArrayOf() // 清空
        }
    }
}

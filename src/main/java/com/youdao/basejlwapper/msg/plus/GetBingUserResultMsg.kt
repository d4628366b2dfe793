/*
 * Reply carrying a user id: decoding accepts only a 34-byte message whose 32 bytes after the type
 * are all non-zero, otherwise userId becomes empty; encoding appends userId's bytes unpadded.
 */
package com.youdao.basejlwapper.msg.plus

import com.jieli.jl_rcsp.util.CHexConver

class GetBingUserResultMsg : AWordCardResultMsg() {
    private val correctMsgType = CHexConver.bytesToInt(36, 0x00)
    var userId = ""


    override fun getCorrectMsgType(): Int {
        return correctMsgType
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            var userIdStr = ""
            if (byteArray.size == 34) {
                var item = byteArray[2]
                var index = 2
                val strBuilder = StringBuilder()
                var end = false
                while (item != 0.toByte()) {
                    strBuilder.append(item.toChar())
                    // Pre-increment makes 33 the last index read; 32 non-zero bytes from index 2
                    // reach the else branch, while a zero at index 10 exits the loop with end
                    // still false.
                    if (++index <= (34 - 1)) {
                        item = byteArray[index]
                    } else {
                        end = true
                        break
                    }
                }
                // Only accepted when all bytes up to the end are non-zero
                if (end) {
                    userIdStr = strBuilder.toString()
                }
            }
            userId = userIdStr
        } catch (e: Exception) {
        }
    }

    override fun toByteMsg(): ByteArray {
        // Kotlin's toByteArray uses UTF-8, so non-ASCII ids give more bytes than characters.
        val userIdStrBytes = userId.toByteArray()
        val listBytes = ArrayList<Byte>()
        listBytes.addAll(super.toByteMsg().toList())
        listBytes.addAll(userIdStrBytes.toList())
        return listBytes.toByteArray()
    }
}

/*
 * A bind-user request carrying a numeric user id. toByteMsg appends the id twice after the base
 * bytes, first in two-byte form and then in four-byte form.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

/**
 * 【绑定用户】
 */
class SetBingUserMsg : AWordCardMsg() {

    /**
     * 用户ID
     */
    @JvmField var userId = 0

    init {
        msgType = CHexConver.bytesToInt(0x21,0)
    }


    fun getUserId(): Int {
        return userId
    }

    fun setUserId(userId: Int) {
        this.userId = userId
    }

    /**
     * 按照字节数组初始化实体
     */
    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            // An array longer than 4 bytes is read as a four-byte id from index 4. A shorter one
            // uses the two-byte id at index 2, and any exception leaves userId unchanged.
            if (byteArray.size > 4) {
                this.userId = byte4ToInt(byteArray, 4)
            } else {
                this.userId = byte2ToInt(byteArray, 2)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 返回实体对象的字节数组
     */
    override fun toByteMsg(): ByteArray {
        val l = ArrayList<Byte>()
        l.addAll(super.toByteMsg().toList())
        l.addAll(CHexConver.int2byte2(userId).toList())
        l.addAll(CHexConver.intToBigBytes(userId).toList())
        return l.toByteArray()
    }
}

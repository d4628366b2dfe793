/*
 * A request that sends userName as a fixed 50-length string field, which string2ByteArray appends
 * after the base class's bytes.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

/**
 * 【绑定用户 用户名称】
 */
class SetBingUserNameMsg : AWordCardMsg() {

    /**
     * 用户名称
     */
    @JvmField var userName: String = ""


    init {
        msgType = CHexConver.bytesToInt(0x25,0)
    }


    fun getUserName(): String? {
        return userName
    }

    fun setUserName(userName: String) {
        this.userName = userName
    }


    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        try {
            // Decoding passes the whole array and the length 50 to byte2String. If an exception
            // occurs, userName keeps its previous value.
            this.userName = byte2String(byteArray, 50)
        } catch (e: Exception) {
        }
    }


    override fun toByteMsg(): ByteArray {
        val l = ArrayList<Byte>()
        l.addAll(super.toByteMsg().toList())
        l.addAll(string2ByteArray(userName, 50).toList())
        return l.toByteArray()
    }

}

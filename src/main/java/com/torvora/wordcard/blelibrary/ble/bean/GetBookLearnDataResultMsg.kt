/*
 * A result message holding two book ranges: one for the digital book and one for the self-made
 * book. Each range has a start offset, an end offset and a block of status bytes. initByByteMsg
 * fills the six public fields from fixed positions in a received array. toByteMsg writes them back
 * in the same order after the base class's bytes.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

/**
 * 【返回 课本学习结果信息】
 */
class GetBookLearnDataResultMsg : AWordCardMsg() {
    /**
     *  数字课本 数据偏移量开始
     */
    @JvmField var offBookStartOffset = 0

    /**
     *  数字课本 数据偏移量结束
     */
    @JvmField var offBookEndOffset = 0

    /**
     *   数字课本 数据学习状态
     */
    @JvmField var offBookLearnStatus = ByteArray(1)

    /**
     *  自编课本 数据偏移量开始
     */
    @JvmField var myBookStartOffset = 0

    /**
     *  自编课本 数据偏移量结束
     */
    @JvmField var myBookEndOffset = 0

    /**
     *  自编课本 数据学习状态
     */
    @JvmField var myBookLearnStatus = ByteArray(1)

    init {
        msgType = CHexConver.bytesToInt(0x74,0x0)
    }

    fun getOffBookStartOffset(): Int {
        return offBookStartOffset
    }

    fun setOffBookStartOffset(offBookStartOffset: Int) {
        this.offBookStartOffset = offBookStartOffset
    }

    fun getOffBookEndOffset(): Int {
        return offBookEndOffset
    }

    fun setOffBookEndOffset(offBookEndOffset: Int) {
        this.offBookEndOffset = offBookEndOffset
    }

    fun getOffBookLearnStatus(): ByteArray? {
        return offBookLearnStatus
    }

    fun setOffBookLearnStatus(offBookLearnStatus: ByteArray) {
        this.offBookLearnStatus = offBookLearnStatus
    }

    fun getMyBookStartOffset(): Int {
        return myBookStartOffset
    }

    fun setMyBookStartOffset(myBookStartOffset: Int) {
        this.myBookStartOffset = myBookStartOffset
    }

    fun getMyBookEndOffset(): Int {
        return myBookEndOffset
    }

    fun setMyBookEndOffset(myBookEndOffset: Int) {
        this.myBookEndOffset = myBookEndOffset
    }

    fun getMyBookLearnStatus(): ByteArray? {
        return myBookLearnStatus
    }

    fun setMyBookLearnStatus(myBookLearnStatus: ByteArray) {
        this.myBookLearnStatus = myBookLearnStatus
    }

    /**
     * 按照字节数组初始化实体
     */
    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)

        // If the array is too short, a read throws and the exception is swallowed. Fields assigned
        // before the failure keep their new values, and the rest keep what they held.
        try {
            // Layout read here: offsets at 2-3 and 4-5, then 50 status bytes at 6..55. The same
            // pattern repeats at 56-57, 58-59 and 60..109, so a complete array is at least 110
            // bytes long.
            offBookStartOffset = byte2ToInt(byteArray, 2)
            offBookEndOffset = byte2ToInt(byteArray, 4)
            offBookLearnStatus = byteArray.sliceArray(6..55)
            myBookStartOffset = byte2ToInt(byteArray, 56)
            myBookEndOffset = byte2ToInt(byteArray, 58)
            myBookLearnStatus = byteArray.sliceArray(60..109)
        } catch (e: Exception) {
        }
    }

    /**
     * 返回实体对象的字节数组
     */
    override fun toByteMsg(): ByteArray {
        val l = ArrayList<Byte>()
        l.addAll(super.toByteMsg().toList())
        l.addAll(CHexConver.int2byte2(offBookStartOffset).toList())
        l.addAll(CHexConver.int2byte2(offBookEndOffset).toList())
        // Status arrays are written at whatever length they hold: 50 bytes after parsing, but only
        // one byte while still at the ByteArray(1) default.
        l.addAll(offBookLearnStatus.toList())
        l.addAll(CHexConver.int2byte2(myBookStartOffset).toList())
        l.addAll(CHexConver.int2byte2(myBookEndOffset).toList())
        l.addAll(myBookLearnStatus.toList())
        return l.toByteArray()
    }
}

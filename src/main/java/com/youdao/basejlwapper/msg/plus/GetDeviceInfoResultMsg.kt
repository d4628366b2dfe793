/*
 * Reply describing the device: after the type bytes come fixed-width serial (2..17), version
 * (18..25) and device type (26..45) text, a battery byte at 46, then optional flag and storage
 * bytes; toByteMsg writes the same order.
 */
package com.youdao.basejlwapper.msg.plus

import com.jieli.jl_rcsp.util.CHexConver

class GetDeviceInfoResultMsg : AWordCardResultMsg() {
    private val correctMsgType = CHexConver.bytesToInt(18, 0x00)
    var deviceSn: String = ""
    var version: String = ""
    
    var deviceType: String = ""
    var battery: Int = 0
    var isSystemHolonomic: Int = 0
    var availableStoreSpace: Int = 0


    override fun getCorrectMsgType(): Int {
        return correctMsgType
    }

    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        // Messages of 44 bytes or fewer leave every field unchanged; an exception midway is
        // swallowed, so fields parsed before it keep their new values.
        if (byteArray.size > 44) {
            try {
                deviceSn = byte2String(byteArray.sliceArray((2..17)), 16)

                version = byte2String(byteArray.sliceArray((18..25)), 8)

                deviceType = byte2String(byteArray.sliceArray((26..45)), 20)
                battery = byteArray[46].toInt()
                if (byteArray.size > 47){
                    // The flag is inverted: byte 0 gives 1 and any other byte gives 0, matching
                    // how toByteMsg writes it.
                    isSystemHolonomic = if (byteArray[47] == 0.toByte()) 1 else 0
                }
                if (byteArray.size > 48){
                    availableStoreSpace = CHexConver.bytesLittleToInt(byteArray,48,4)
                }
            } catch (e: Exception) {
            }
        }

    }

    override fun toByteMsg(): ByteArray {
        val listBytes = ArrayList<Byte>()
        val snBytes = string2ByteArray(deviceSn, 16)

        val versionBytes = string2ByteArray(version, 8)

        val deviceTypeBytes = string2ByteArray(deviceType, 20)


        listBytes.addAll(super.toByteMsg().toList())
        listBytes.addAll(snBytes.toList())
        listBytes.addAll(versionBytes.toList())
        listBytes.addAll(deviceTypeBytes.toList())
        listBytes.add(battery.toByte())
        val isSystemHolonomicByte:Byte = if (isSystemHolonomic == 1) 0x00 else 0x01
        listBytes.add(isSystemHolonomicByte)
        // A zero value is omitted, and decoding a message that ends before index 49 leaves the
        // field 0.
        if (availableStoreSpace != 0){
            val availableStoreSpaceBytes = CHexConver.intToBytes(availableStoreSpace)
            listBytes.addAll(availableStoreSpaceBytes.toList())
        }
        return listBytes.toByteArray()
    }

}

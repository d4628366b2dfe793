/*
 * Device-information result. initByByteMsg pulls out the serial number, software version, model,
 * battery level and a full-package update flag, picking one of two layouts by the array's length.
 * toByteMsg always writes the longer layout back. The fields are private and reached through the
 * getters and setters.
 */
package com.torvora.wordcard.blelibrary.ble.bean

import com.jieli.jl_rcsp.util.CHexConver

/**
 * 0x12:【返回 设备信息】
 */
class GetDeviceInfoResultMsg : AWordCardMsg() {
    /**
     * 单词卡设备序列号，字符串形式
     */
    private var deviceSn: String = ""

    /**
     * 软件版本版本号,8字节,字符串形式
     */
    private var version: String = ""

    /**
     * 设备型号,20字节,字符串形式
     */
    private var deviceType: String = ""

    /**
     * 电量信息
     */
    private var battery = 0

    /**
     * 整包更新标识 1-可以整包更新 0-不可以整包更新
     */
    private var isSystemHolonomic: Int = 0

    fun getVersion(): String {
        return version
    }

    fun setVersion(version: String) {
        this.version = version
    }

    fun getDeviceType(): String? {
        return deviceType
    }

    fun setDeviceType(deviceType: String) {
        this.deviceType = deviceType
    }

    init {
        msgType = CHexConver.bytesToInt(0x12,0x00)
    }


    override fun initByByteMsg(byteArray: ByteArray) {
        super.initByByteMsg(byteArray)
        val len = byteArray.size
        try {
            // Arrays longer than 44 bytes carry a 16-byte serial at 2..17, with version at 18..25,
            // model at 26..45 and battery at 46. Otherwise the serial is 13 bytes at 2..14, which
            // moves the rest down by three to 15..22, 23..42 and 43.
            if (len > 44) {
                deviceSn = byte2String(byteArray.sliceArray(2..17), 16)
                version = byte2String(byteArray.sliceArray(18..25), 8)
                deviceType = byte2String(byteArray.sliceArray(26..45), 20)
                // Byte.toInt() keeps the sign, so a raw 0x64 reads as 100, and any value from 0x80
                // upward reads as negative.
                battery = byteArray[46].toInt()
                if (byteArray.size > 47) {
                    // 设备端 0 表示可以整包更新
                    isSystemHolonomic = if (byteArray[47].toInt() == 0) 1 else 0
                }
            } else {
                deviceSn = byte2String(byteArray.sliceArray(2..14), 13);
                version = byte2String(byteArray.sliceArray(15..22), 8)
                deviceType = byte2String(byteArray.sliceArray(23..42), 20)
                battery = byteArray[43].toInt();
            }

        } catch (e: Exception) {
        }

    }


    override fun toByteMsg(): ByteArray {
        val l = ArrayList<Byte>()
        l.addAll(super.toByteMsg().toList())
        l.addAll(string2ByteArray(deviceSn, 16).toList())
        l.addAll(string2ByteArray(version, 8).toList())
        l.addAll(string2ByteArray(deviceType, 20).toList())
        l.add(battery.toByte())
        // Turns the flag back into the device's convention: a stored 1 is sent as 0 and anything
        // else as 1, so a received 0 round-trips as 0.
        l.add((if (isSystemHolonomic == 1) 0 else 1).toByte())

        return l.toByteArray()
    }

    fun getDeviceSn(): String? {
        return deviceSn
    }

    fun setDeviceSn(deviceSn: String) {
        this.deviceSn = deviceSn
    }

    fun getBattery(): Int {
        return battery
    }

    fun setBattery(battery: Int) {
        this.battery = battery
    }

    /**
     * 判断是否可以整包升级
     */
    fun isSystemHolonomic(): Int {
        return isSystemHolonomic
    }

    /**
     * 设置是否可以整包升级
     */
    fun setSystemHolonomic(systemHolonomic: Int) {
        isSystemHolonomic = systemHolonomic
    }

}

/*
 * Checks whether serial characters 5 to 10 equal "000052"; null returns false, shorter serials
 * throw.
 */
package com.youdao.basejlwapper.util

object DeviceUtils {

    fun isWordCardPlus(deviceSn: String?): Boolean {
        if (deviceSn == null) {
            return false
        }
        val deviceTypeTag = deviceSn.substring(5, 11)
        return deviceTypeTag.contains("000052")
    }
}

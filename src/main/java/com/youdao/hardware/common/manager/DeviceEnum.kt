/*
 * Enumerates two device kinds, each mapped to a fixed string identifier.
 */
package com.youdao.hardware.common.manager

enum class DeviceEnum(val value: String) {
    ALADDIN("HWAladdin"),
    PANDA("HWPanda")
}

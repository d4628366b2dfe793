/*
 * Holds one reading of battery text, storage used and total, link state and update time.
 */
package com.youdao.wisdom.wordcard

class BatteryStorageBean(
    val battery: String,
    val storageUsed: Float,
    val storageAll: Float,
    val isLink: Boolean,
    val updateTime: Long
)

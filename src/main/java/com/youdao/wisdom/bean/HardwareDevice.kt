/*
 * Lists hardware devices by product name, with word-card helpers that detect the Plus model from
 * its serial number and report its storage in gigabytes against a fixed 4 GB total.
 */
package com.youdao.wisdom.bean

enum class HardwareDevice(val productName: String) {
    WORDCARD("wordcard");

    fun isWordCardPlus(deviceSN: String?): Boolean {
        return when (this) {
            WORDCARD -> {
                // Plus devices carry "000052" at characters 5 to 10 of the serial number
                deviceSN?.substring(5, 11)?.contains("000052") ?: false
            }
            else -> false
        }
    }

    fun getWordCardPlusStorageUsed(availableStoreSpace: Int): Float {
        val availableGB = availableStoreSpace / 1048576.0f
        val used = getWordCardPlusStorageAll() - availableGB
        // Truncates to one decimal place: 1.37 becomes 13.7, then 13, then 1.3.
        return (used * 10).toInt() / 10.0f
    }

    fun getWordCardPlusStorageAll(): Float {
        return STORAGE_ALL_4G
    }

    companion object {
        const val STORAGE_ALL_4G = 4.0f
    }
}

/*
 * Supplies the word card device's product name as a string-returning function.
 */
package com.youdao.wisdom.wordcard

import com.youdao.wisdom.bean.HardwareDevice

internal object SyncDataInvokerTagProvider: (() -> String) {
    override fun invoke(): String {
        return HardwareDevice.WORDCARD.productName
    }
}

/*
 * Supplies a new WordCardBleHelper on every invoke call.
 */
package com.youdao.basejlwapper

internal object WordCardBleHelperFactory : () -> WordCardBleHelper {
    override fun invoke(): WordCardBleHelper {
        return WordCardBleHelper()
    }
}

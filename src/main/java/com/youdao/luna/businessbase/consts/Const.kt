/*
 * Compile-time product identifiers and the analytics key; PRODUCT and WISDOM_PRODUCT hold the same
 * value.
 */
package com.youdao.luna.businessbase.consts

object Const {

    const val PRODUCT = "wisdom"
    const val UMENG_APP_KEY = ""

    const val WISDOM_PRODUCT = "wisdom"

    const val PANDA_PRODUCT = "HWPanda"

    const val ALADDIN_PRODUCT = "HWAladdin"
}

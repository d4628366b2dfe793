package com.youdao.hardware.common.utils

import java.util.Locale

/**
 * Reads the device model out of a Panda serial number.
 */
object SNUtils {

    /** Model code that Phoenix (Panda Pro) serial numbers start with. */
    private const val PHOENIX_MODEL_CODE = "PHX"

    @JvmStatic
    fun isPandaPhoenix(sn: String?): Boolean =
        !sn.isNullOrEmpty() && sn.trim().uppercase(Locale.ROOT).startsWith(PHOENIX_MODEL_CODE)
}

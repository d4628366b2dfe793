package com.youdao.ydasr.asrengine.model

/**
 * One recognised word with its begin and end time in milliseconds.
 */
data class W(
        val w: String?,
        val bg: Int?,
        val ed: Int?
)

package com.youdao.ydasr.asrengine.model

/**
 * 识别返回数据
 */
data class St(
        val bg: Int?,
        val sentence: String?,
        val partial: Boolean = true,
        val type: Int?,
        val ws: List<W>?,
        val ed: Int?
)

package com.youdao.ydasr.asrengine.model

/**
 * One recognised segment of a result message.
 */
data class Result(
        val st: St?,
        val seg_id: Int
)

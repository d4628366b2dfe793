/*
 * Gson-mapped response with code, msg and a data block whose showAnswer flag is null when the
 * server omits it.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName

data class AiAnswerSwitchResult(
        @SerializedName("data")
        val data: Data?,
        @SerializedName("code")
        val code: Int?,
        @SerializedName("msg")
        val msg: String?
) {
    data class Data(
            @SerializedName("showAnswer")
            val showAnswer: Boolean?
    )
}

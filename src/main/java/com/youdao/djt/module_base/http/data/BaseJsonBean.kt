package com.youdao.djt.module_base.http.data

import com.google.gson.annotations.SerializedName

import android.text.TextUtils

/**
 *
 * desc   : 数据实体基类
 */
data class BaseJsonBean<T>(
        @SerializedName("Code") var code: Int = 0,//状态码
        @SerializedName("Message") var message: String? = null, //操作码描述，如系统错误
        @SerializedName("Value") var value: String? = null, //错误信息
        @SerializedName("Data") var data: T? = null,
        @SerializedName("BussCode") var bussCode: Int = 0
) {
    /**
     * Picks the first non-empty of value, then data only if it is a String, then message. Returns
     * an empty string, never null, when all are empty.
     */
    fun getErrorMsg(): String{
        return if (!TextUtils.isEmpty(value)) value!!
            else if (data != null && data is String && !TextUtils.isEmpty(data.toString())) data.toString()
            else if (!TextUtils.isEmpty(message)) message!!
            else ""
    }
}

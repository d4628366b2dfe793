package com.talsarel.module_base.http.data

import com.google.gson.annotations.SerializedName

import android.text.TextUtils

data class BaseJsonBean<T>(
    @SerializedName("Code") var code: Int = 0,
    @SerializedName("Message") var message: String? = null,
    @SerializedName("Value") var value: String? = null,
    @SerializedName("Data") var data: T? = null,
    @SerializedName("BussCode") var bussCode: Int = 0
) {


    /**
     * 获取错误信息
     */
    fun getErrorMsg(): String {
        // Returns the first non-empty of value, String data, then message; otherwise an empty
        // string, never null.
        if (!TextUtils.isEmpty(value)) return value!!
        if (data != null && data is String && !TextUtils.isEmpty(data.toString())) {
            return data.toString()
        }
        return if (!TextUtils.isEmpty(message)) message!!
        else ""
    }
}

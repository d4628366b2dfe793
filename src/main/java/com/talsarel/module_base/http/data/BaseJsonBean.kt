package com.talsarel.module_base.http.data

import android.text.TextUtils

data class BaseJsonBean<T>(
    var Code: Int = 0,
    var Message: String? = null,
    var Value: String? = null,
    var Data: T? = null,
    var BussCode: Int = 0
) {


    /**
     * 获取错误信息
     */
    fun getErrorMsg(): String {
        // Returns the first non-empty of Value, String Data, then Message; otherwise an empty
        // string, never null.
        if (!TextUtils.isEmpty(Value)) return Value!!
        if (Data != null && Data is String && !TextUtils.isEmpty(Data.toString())) {
            return Data.toString()
        }
        return if (!TextUtils.isEmpty(Message)) Message!!
        else ""
    }
}

package com.youdao.djt.module_base.http.data

import android.text.TextUtils

/**
 *
 * desc   : 数据实体基类
 */
data class BaseJsonBean<T>(
        var Code: Int = 0,//状态码
        var Message: String? = null, //操作码描述，如系统错误
        var Value: String? = null, //错误信息
        var Data: T? = null,
        var BussCode: Int = 0
) {
    /**
     * Picks the first non-empty of Value, then Data only if it is a String, then Message. Returns
     * an empty string, never null, when all are empty.
     */
    fun getErrorMsg(): String{
        return if (!TextUtils.isEmpty(Value)) Value!!
            else if (Data != null && Data is String && !TextUtils.isEmpty(Data.toString())) Data.toString()
            else if (!TextUtils.isEmpty(Message)) Message!!
            else ""
    }
}

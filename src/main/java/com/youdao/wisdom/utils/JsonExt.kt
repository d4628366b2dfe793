/*
 * Null-tolerant Gson helpers. toJson serializes any receiver and toObject parses a string into the
 * reified type. Each returns null on null input, and on failure prints the error and returns null.
 */
package com.youdao.wisdom.utils

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

fun <T> T.toJson(): String? {
    if (this == null) {
        return null
    }
    try {
        return GsonUtils.toJson(this)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return null
}


inline fun <reified T> String?.toObject(): T? {
    if (this == null) {
        return null
    }
    try {
        val type: Type = object : TypeToken<T>() {}.type
        return GsonUtils.fromJson(this, type)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return null
}

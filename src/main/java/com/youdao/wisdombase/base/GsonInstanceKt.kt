/*
 * Reified extension that parses JSON into T through a TypeToken, so generic arguments such as List
 * element types are kept. Null input returns null.
 */
@file:JvmName("GsonInstanceKt")

package com.youdao.wisdombase.base

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJsonAuto(json: String?): T? {
    return if (json == null) {
        null
    } else {
        this.fromJson(json, object : TypeToken<T>() {}.type)
    }
}

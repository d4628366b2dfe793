/*
 * Returns the value of the first key, in map iteration order, that prefixes startWithKey, or null
 * if no key does.
 */
@file:JvmName("ApiPoolKt")

package com.youdao.luna.businessbase.network

fun Map<String, String>.getStartWithValue(startWithKey: String): String? {
    forEach {
        if (startWithKey.startsWith(it.key)) {
            return it.value
        }
    }
    return null
}

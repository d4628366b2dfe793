package com.youdao.wisdombase.base

import com.google.gson.Gson

/**
 * One shared Gson for all callers. Gson instances are thread-safe.
 */
object GsonInstance {
    val gson: Gson = Gson()

    /** Kotlin callers also write getGson(); Java callers reach the property getter. */
    @JvmName("gsonOf")
    fun getGson(): Gson = gson
}

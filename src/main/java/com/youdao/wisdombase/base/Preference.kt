/*
 * Holds the Application and sets up MMKV. initialize must run before defaultMMKV, which lazily
 * wraps the default MMKV instance in SPMMKV.
 */
package com.youdao.wisdombase.base

import android.app.Application

import com.tencent.mmkv.MMKV

object Preference {
    internal lateinit var application: Application
    fun initialize(_application: Application) {
        application = _application
        MMKV.initialize(_application)
    }

    private val mmkvDefault: SPMMKV? by lazy {
        // If defaultMMKV throws, MMKV is initialized again and the call retried once. A null
        // instance makes defaultMMKV throw through !!.
        return@lazy try {
            MMKV.defaultMMKV()?.let { SPMMKV(application, it) }
        } catch (e: Throwable) {
            MMKV.initialize(application)
            MMKV.defaultMMKV()?.let { SPMMKV(application, it) }
        }
    }

    fun defaultMMKV(): SPMMKV = mmkvDefault!!
}

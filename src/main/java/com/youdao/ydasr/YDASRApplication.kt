package com.youdao.ydasr

import android.content.Context

/**
 * Entry of the speech recognition SDK: keeps the app key that every session signs with and looks
 * up the fastest recognition host once.
 */
object YDASRApplication {
    @JvmField
    var mAppKey: String = ""

    @JvmStatic
    fun init(context: Context, appKey: String) {
        mAppKey = appKey
        HttpHelper(context.applicationContext, appKey).getHosts()
    }
}

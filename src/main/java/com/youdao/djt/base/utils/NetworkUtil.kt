package com.youdao.djt.base.utils

import android.content.Context
import android.net.ConnectivityManager
import com.blankj.utilcode.util.Utils

object NetworkUtil {

    /**
     * Whether the active network is connected, read through the application context.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val cm = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }
}

/*
 * Reports whether an active network exists and is connected. It returns false when the
 * connectivity service can't be obtained or no network is active.
 */
package com.youdao.fr.service.util

import android.content.Context
import android.net.ConnectivityManager

internal object NetworkUtils {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}

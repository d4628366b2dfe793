/*
 * Saves and reads one host string in a private preferences file, written asynchronously with
 * apply.
 */
package com.youdao.ydasr.asrengine.utils

import android.content.Context

object SharedPreferencesUtils {
    private const val SP_NAME = "ydasr"
    private const val KEY_FASTER_HOST = "faster_host"

    fun getFasterHost(context: Context): String? {
        // Returns an empty string, not null, when no host has been saved.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_FASTER_HOST, "")
    }

    fun saveFasterHost(context: Context, host: String) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_FASTER_HOST, host).apply()
    }
}

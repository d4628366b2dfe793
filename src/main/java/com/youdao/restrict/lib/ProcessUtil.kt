/*
 * Finds the current process name and caches it. On Android P and later it asks
 * Application.getProcessName; otherwise, or when that is empty, it takes the running-process entry
 * whose pid matches this one.
 */
package com.youdao.restrict.lib

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * The name of the process this code runs in.
 */
object ProcessUtil {

    private var processName: String? = null

    @JvmStatic
    fun getCurrentProcessName(): String {
        processName?.let { return it }
        var name: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName()
        }
        if (name.isNullOrEmpty()) {
            val manager = RestrictContentProvider.CONTEXT
                ?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            name = manager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        // An empty result is returned but not cached, so the next call tries again.
        return (name ?: "").also { if (it.isNotEmpty()) processName = it }
    }
}

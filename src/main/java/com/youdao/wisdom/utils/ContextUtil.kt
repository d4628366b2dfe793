/*
 * Context helpers. getActivity walks the ContextWrapper chain to find the hosting Activity.
 * isMainProcess compares the package name with the current process name, which getProcessNameByPID
 * looks up by PID through ActivityManager.
 */
package com.youdao.wisdom.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Process

/**
 * Follows baseContext until it finds an Activity. Returns null for a null receiver, or at the
 * first context that is neither an Activity nor a ContextWrapper.
 */
fun Context?.getActivity(): Activity? {
    var tempContext: Context? = this
    while (tempContext != null) {
        when (tempContext) {
            is Activity -> {
                return tempContext
            }
            is ContextWrapper -> {
                tempContext = tempContext.baseContext
            }
            else -> {
                return null
            }
        }
    }
    return null
}

fun isMainProcess(context: Context): Boolean {
    val packageName = context.packageName
    try {
        return packageName == getProcessNameByPID(context, Process.myPid())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached only when the lookup throws, and a failure is then treated as the main process.
    return true
}

/**
 * Returns an empty string when the list is empty, no entry has this PID, or the lookup throws, so
 * isMainProcess gets a mismatch and returns false.
 */
fun getProcessNameByPID(context: Context, pid: Int): String {
    try {
        val am: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfoList: List<ActivityManager.RunningAppProcessInfo> =
            am.runningAppProcesses
        if (processInfoList.isEmpty()) {
            return ""
        }

        for (process in processInfoList) {
            if (process.pid == pid) {
                return process.processName
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}

/*
 * Each function forwards its arguments unchanged to the baseapp StatusBarUtil function of the same
 * name and returns its result. @JvmStatic lets Java call them as static methods.
 */
package com.youdao.luna.appbase.utils

import android.app.Activity
import android.content.Context

/**
 * The status bar calls of the luna screens, done by com.youdao.baseapp.utils.StatusBarUtil.
 */
object StatusBarUtil {

    @JvmStatic
    fun setSystemStatusBarLightMode(activity: Activity, lightMode: Boolean): Boolean =
        com.youdao.baseapp.utils.StatusBarUtil.setSystemStatusBarLightMode(activity, lightMode)

    @JvmStatic
    fun setColor(activity: Activity, color: Int) =
        com.youdao.baseapp.utils.StatusBarUtil.setColor(activity, color)

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int =
        com.youdao.baseapp.utils.StatusBarUtil.getStatusBarHeight(context)
}

package com.youdao.djt.base.utils

import android.app.Activity
import android.graphics.Rect

object NavigationBarUtils {

    /**
     * Height of the navigation bar now shown at the bottom of the window, 0 when hidden.
     */
    @JvmStatic
    fun getNavigationBarCurrentHeight(activity: Activity): Int {
        val decorView = activity.window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val height = decorView.rootView.height - rect.bottom
        return if (height > 0) height else 0
    }
}

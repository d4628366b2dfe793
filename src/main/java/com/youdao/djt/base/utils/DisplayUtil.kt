package com.youdao.djt.base.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View

/**
 * Screen and view sizes in pixels.
 */
object DisplayUtil {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Int =
        (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()

    /**
     * The laid-out height, or the measured height while the view is not laid out yet.
     */
    @JvmStatic
    fun getViewHeight(view: View): Int {
        if (view.height > 0) return view.height
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredHeight
    }

    /**
     * Clears a fixed orientation (Android 8.0 refuses one on a translucent activity).
     */
    @JvmStatic
    fun fixOrientation(activity: Activity): Boolean {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        return true
    }
}

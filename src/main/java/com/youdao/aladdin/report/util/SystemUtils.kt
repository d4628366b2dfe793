/*
 * Reads the status bar and navigation bar heights from the platform's "android" dimension
 * resources. The navigation height is forced to 0 when a global system setting reports gesture
 * navigation. The name of that setting depends on the device brand. A private helper checks
 * whether the navigation bar background view is visible.
 */
package com.youdao.aladdin.report.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View

object SystemUtils {

    /**
     * Looks the dimension up by name at run time. A missing resource (id 0) or a height of 0 falls
     * back to 25 pixels, so callers always get a positive value.
     */
    fun getStatusBarHeightCompat(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusHeight =
            if (resourceId > 0) context.resources.getDimensionPixelOffset(resourceId) else 0
        return if (statusHeight > 0) statusHeight else 25
    }

    /**
     * 获取底部虚拟导航高度
     * 导航高度取自系统资源 [navigation_bar_height]
     * 开启手势时返回 0
     */
    fun getNavigationBarHeight(context: Context): Int {
        // Gesture check comes first, so the resource lookup is skipped when gestures are on.
        if (navigationGestureEnabled(context)) return 0
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // getDimensionPixelSize rounds, where the status bar method uses getDimensionPixelOffset,
        // which truncates. A missing resource yields 0 here, with no fallback.
        val result = if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        return result
    }

    /**
     * 判断全面屏是否启用手势
     */
    private fun navigationGestureEnabled(context: Context): Boolean {
        // Default 0 means an absent key counts as gestures off. Any nonzero stored value counts as
        // on.
        val navigationGestureOn =
            Settings.Global.getInt(context.contentResolver, getDeviceInfo(), 0) != 0
        return navigationGestureOn
    }

    /**
     * 根据机型获取手势导航对应的系统设置键
     */
    private fun getDeviceInfo(): String {
        // An empty brand and any unlisted brand both use the same default key. The matching
        // ignores case.
        val brand = Build.BRAND
        if (TextUtils.isEmpty(brand)) return "navigationbar_is_min"
        return when {
            brand.equals("HUAWEI", ignoreCase = true) -> {
                "navigationbar_is_min"
            }
            brand.equals("XIAOMI", ignoreCase = true) -> {
                "force_fsg_nav_bar"
            }
            brand.equals("VIVO", ignoreCase = true) -> {
                "navigation_gesture_on"
            }
            brand.equals("OPPO", ignoreCase = true) -> {
                "navigation_gesture_on"
            }
            else -> {
                "navigationbar_is_min"
            }
        }
    }

    /**
     * 判断当前界面是否有导航栏（Navigation bar）
     * @param activity 进行判断的Activity，主要是获取界面View
     * @return 是否有
     */
    private fun isNavigationBarShown(activity: Activity): Boolean {
        //虚拟键的view,为空或者不可见时是隐藏状态
        val view = activity.findViewById<View>(android.R.id.navigationBarBackground) ?: return false
        // Both GONE and INVISIBLE count as hidden, and a missing view returns false above.
        val visibility = view.visibility
        return visibility != View.GONE && visibility != View.INVISIBLE
    }
}

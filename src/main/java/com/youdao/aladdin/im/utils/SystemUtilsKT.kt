/*
 * Reads system bar heights from the platform's own dimension resources, looked up by name in the
 * android package. The navigation bar height is reported as zero whenever a global setting says
 * gesture navigation is on. The key of that setting is chosen from Build.BRAND. The status bar
 * height falls back to a fixed value when its resource is missing or resolves to zero.
 */
package com.youdao.aladdin.im.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View

object SystemUtilsKT {

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeightCompat(context: Context): Int {
        var height = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            height = context.resources.getDimensionPixelOffset(resourceId)
        }
        if (height <= 0) {
            // The fallback is a raw pixel count and is not scaled by screen density.
            height = 25
        }
        return height
    }

    /**
     * 获取Nav Bar高度
     */
    fun getNavigationBarHeight(context: Context): Int {
        var navigationBarHeight = 0;
        // 判断是否开启手势导航
        if (navigationGestureEnabled(context)) {
            return 0
        }
        // With gestures off, a missing resource leaves the height at 0.
        val rid = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (rid > 0) {
            navigationBarHeight = context.resources.getDimensionPixelSize(rid)
        }
        return navigationBarHeight;
    }

    private fun navigationGestureEnabled(context: Context): Boolean {
        // A missing setting defaults to 0, which counts as gestures off. Any non-zero value counts
        // as on.
        val `val` = Settings.Global.getInt(context.contentResolver, getDeviceInfo(), 0)
        return `val` != 0
    }

    private fun getDeviceInfo(): String {
        val brand = Build.BRAND
        // An empty brand gets the same key as the final else branch.
        if (TextUtils.isEmpty(brand)) return "navigationbar_is_min"

        return if (brand.equals("HUAWEI", ignoreCase = true)) {
            "navigationbar_is_min"
        } else if (brand.equals("XIAOMI", ignoreCase = true)) {
            "force_fsg_nav_bar"
        } else if (brand.equals("VIVO", ignoreCase = true)) {
            "navigation_gesture_on"
        } else if (brand.equals("OPPO", ignoreCase = true)) {
            "navigation_gesture_on"
        } else {
            "navigationbar_is_min"
        }
    }

    private fun isNavigationBarShown(activity: Activity): Boolean {
        //虚拟键的view,为空或者不可见时是隐藏状态
        val view = activity.findViewById<View>(android.R.id.navigationBarBackground) ?: return false
        val visible = view.visibility
        // A missing background view counts as hidden. Only VISIBLE counts as shown.
        return !(visible == View.GONE || visible == View.INVISIBLE)
    }

}

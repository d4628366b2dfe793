/*
 * Applies dark styling to WebView content on Android Q and later. initWebViewNightMode turns off
 * automatic force dark and adds or removes a user agent marker to match the Activity's night mode.
 * changeWebViewNightMode tells an already loaded page the current mode through a JavaScript call.
 * Both use the AppCompatActivity passed in or the one found from the WebView's context, and do
 * nothing if there is none.
 */
package com.youdao.wisdom.utils

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.JvmStatic

object NightModeUtil {
    private const val DARK_WEB_UA = " YDUIStyle/Dark"

    @JvmStatic
    fun isNightMode(context: AppCompatActivity): Boolean {
        if (!isNightModeAvailable()) return false

        // Masks uiMode down to its night bits, so other flags in the configuration do not affect
        // the comparison.
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Q之前不支持夜间模式的设备
     */
    @JvmStatic
    fun isNightModeAvailable(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }


    @JvmStatic
    @JvmOverloads
    fun initWebViewNightMode(webView: WebView, activity: Activity? = null) {
        if (!isNightModeAvailable()) return

        disableForceDark(webView)

        (activity as? AppCompatActivity
            ?: webView.context.getActivity() as? AppCompatActivity)?.let {
            // Checks before appending or removing, so repeated calls never stack a second copy of
            // the marker.
            val userAgent = webView.settings.userAgentString
            if (isNightMode(it)) {
                if (!userAgent.contains(DARK_WEB_UA)) {
                    webView.settings.userAgentString = userAgent + DARK_WEB_UA
                }
            } else {
                if (userAgent.contains(DARK_WEB_UA)) {
                    webView.settings.userAgentString = userAgent.replace(DARK_WEB_UA, "")
                }
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun changeWebViewNightMode(webView: WebView, activity: Activity? = null) {
        (activity as? AppCompatActivity
            ?:
            webView.context.getActivity() as? AppCompatActivity)?.let {
            if (isNightMode(it)) {
                // Expects the page to define window.setYDUIStyle, and the null callback ignores
                // the result. Below Q, isNightMode returns false, so light is always sent there.
                webView.evaluateJavascript("window.setYDUIStyle('dark')", null)
            } else {
                webView.evaluateJavascript("window.setYDUIStyle('light')", null)
            }
        }
    }

    @JvmStatic
    fun disableForceDark(view: View) {
        // 针对Android Q平台，需要禁掉View的自动计算逻辑
        if (isNightModeAvailable()) {
            // The guard is needed because isForceDarkAllowed exists only from API 29.
            view.isForceDarkAllowed = false
        }
    }
}

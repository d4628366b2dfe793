/*
 * Requests a width taken from a fixed size ladder that fits the screen, scaled by ratio, and
 * ignores the size Glide requests.
 */
package com.youdao.wisdom.common.glide

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.DeviceUtils
import kotlin.math.roundToInt

class ScreenWidthUrl(url: String?, val ratio: Float = 1f) : ResizeableUrl(url) {

    override fun getResizeableUrlInternal(width: Int, height: Int): String? {
        return if (targetWidth > 0)
            // For example, a 1080 px screen gives targetWidth 1080, and ratio 0.5 gives w=540.
            // Screens wider than 2500 give 0 and keep the original url. url!! holds because
            // shouldHandle passed only for an http url.
            createUrl(url!!, (targetWidth * ratio).roundToInt(), null, true)
        else url
    }

    companion object {

        val targetScreenSize = arrayOf(720, 1080, 1440, 1600, 1920, 2300, 2500)

        // Smallest target size that covers the screen width, or 0 if none does
        val targetWidth by lazy {
            // The lazy value is computed once per process, so later screen-width changes are not
            // seen.
            val screenWidth =
                DeviceUtils.getScreenWH(AppContext.context()).widthPixels
            var targetWidth = 0
            for (screenSize in targetScreenSize) {
                if (screenSize >= screenWidth) {
                    targetWidth = screenSize
                    break
                }
            }
            targetWidth
        }
    }
}

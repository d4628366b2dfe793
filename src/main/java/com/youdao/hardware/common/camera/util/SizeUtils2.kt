/*
 * Builds a Matrix that maps a source-sized image onto a target size the way FIT_XY, CENTER_CROP or
 * CENTER_INSIDE would, and throws IllegalArgumentException for any other scale type.
 */
package com.youdao.hardware.common.camera.util

import android.graphics.Matrix
import android.util.Size
import android.widget.ImageView

object SizeUtils2 {
    fun mapMatrix(sourceSize: Size, targetSize: Size, scaleType: ImageView.ScaleType): Matrix {
        if (!(scaleType == ImageView.ScaleType.FIT_XY || scaleType == ImageView.ScaleType.CENTER_CROP || scaleType == ImageView.ScaleType.CENTER_INSIDE)) {
            throw IllegalArgumentException("Not support scaleType: $scaleType")
        }
        val m = Matrix()

        val widthScale = targetSize.width.toFloat() / sourceSize.width
        val heightScale = targetSize.height.toFloat() / sourceSize.height

        if (scaleType == ImageView.ScaleType.FIT_XY) {
            m.postScale(widthScale, heightScale)
            return m
        }

        // CENTER_CROP takes the larger factor so the image covers the target, and CENTER_INSIDE
        // takes the smaller so it fits; the translate then centers the result. For 640x480 into
        // 1080x1080, crop uses 2.25 and shifts x by -180, while inside uses 1.6875 and shifts y by
        // 135.
        val scale = if (scaleType == ImageView.ScaleType.CENTER_CROP)
            widthScale.coerceAtLeast(heightScale)
        else
            widthScale.coerceAtMost(heightScale)

        m.postScale(scale, scale)
        m.postTranslate(
                ((targetSize.width - sourceSize.width * scale) / 2f),
                ((targetSize.height - sourceSize.height * scale) / 2f)
        )
        return m
    }
}

/*
 * A Glide bitmap transformation that crops the source to a centered square on its shorter side and
 * paints it as a circle through a bitmap shader. When borderWidth is positive it also strokes a
 * ring on top. The cache key, equals and hashCode all depend on both borderWidth and borderColor,
 * so Glide caches each border setting apart.
 */
package com.youdao.wisdom.utils.avatar

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Crops an image to a circle and rings it with a border of [borderWidth] pixels in [borderColor].
 */
class GlideCircleBorderTransform(private val borderWidth: Float, @ColorInt private val borderColor: Int) :
    BitmapTransformation() {

    public override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val size = Math.min(toTransform.width, toTransform.height)
        // These offsets center the square: a 300x200 source gives size 200, x 50 and y 0.
        val x = (toTransform.width - size) / 2
        val y = (toTransform.height - size) / 2
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Shifting the shader by -x, -y maps the square's top left to the source point (x, y), so
        // the circle shows the middle of the image without copying a cropped bitmap.
        shader.setLocalMatrix(android.graphics.Matrix().apply { setTranslate(-x.toFloat(), -y.toFloat()) })
        paint.shader = shader
        val radius = size / 2f
        // The fill uses the same radius as the ring, inset by half the border. The stroke is
        // centered on that radius, so it ends at the bitmap's edge: borderWidth 4 and size 200
        // give radius 98 and a ring from 96 to 100.
        canvas.drawCircle(radius, radius, radius - borderWidth / 2f, paint)
        if (borderWidth > 0) {
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            borderPaint.style = Paint.Style.STROKE
            borderPaint.strokeWidth = borderWidth
            borderPaint.color = borderColor
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, borderPaint)
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key string joins the class name with both values, so changing either one gives a new
        // disk-cache entry.
        messageDigest.update("GlideCircleBorderTransform$borderWidth$borderColor".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is GlideCircleBorderTransform && other.borderWidth == borderWidth && other.borderColor == borderColor

    override fun hashCode(): Int = 31 * borderWidth.hashCode() + borderColor
}

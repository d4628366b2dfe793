/*
 * Scales a bitmap to the target size according to an ImageView scale type. It then passes the
 * result to GlideCircleBorderTransform with the given border width and color, so Glide applies
 * both steps as one transformation.
 */
package com.youdao.wisdom.utils.avatar

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * 监听当前控件的ScaleType方式对图片进行裁减或缩放
 */
class AvatarTransform(private val scaleType: ImageView.ScaleType, private val borderWidth: Float = 0F, @ColorInt private val borderColor: Int) : BitmapTransformation() {
    /**
     * Class name, used both as the disk cache key bytes and as the hash code.
     */
    private val ID: String = javaClass.name

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is AvatarTransform
    }


    override fun hashCode(): Int {
        return ID.hashCode()
    }


    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val transformationUtils = when (scaleType) {
            ImageView.ScaleType.CENTER_CROP -> TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
            ImageView.ScaleType.CENTER_INSIDE -> TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight)
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_END -> {
                TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight)
            }
            // FIT_XY is not stretched here; it takes the same path as CENTER_INSIDE, while all
            // unlisted types fall back to fitCenter.
            ImageView.ScaleType.FIT_XY -> TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight)
            else -> TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight)
        }

        // The border step works on the already scaled bitmap, with the same requested output size.
        val circleBorderTransform = GlideCircleBorderTransform(borderWidth, borderColor)
        return circleBorderTransform.transform(pool, transformationUtils, outWidth, outHeight)
    }

}

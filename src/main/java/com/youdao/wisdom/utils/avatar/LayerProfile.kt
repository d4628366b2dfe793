/*
 * Describes one image layer (its Glide model, optional fixed size, scale type and stroke) and
 * loads it synchronously into a Drawable. Instances are built only through the nested Builder,
 * either from scratch via the companion build or by copy. Copy seeds a Builder with the current
 * values before the caller's block overrides them. getDrawable hands the model to Glide with full
 * disk caching, an optional size override and an AvatarTransform, then blocks until the result
 * arrives.
 */
package com.youdao.wisdom.utils.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.youdao.wisdom.R
import java.io.File
import java.net.URL

/**
 * 通过Glide，加载单张图片，返回一个Drawable，然后和其他Drawable取最大值，合并为一个多层的Drawable
 */
class LayerProfile private constructor(
    val layer: Any?,
    val size: LayerSize?,
    val scaleType: ImageView.ScaleType,
    val strokeWidth: Int,
    @ColorRes val strokeColor: Int
) {

    /**
     * Blocks the calling thread on the Glide future until the image is decoded or the load fails,
     * in which case get throws, so this belongs on a background thread.
     */
    fun getDrawable(context: Context): Drawable {

        return Glide.with(context).load(layer)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .run {
                // With no size, Glide loads at the size submit() defaults to, the original image
                // size; with SIZE_36_36, for example, the dp-converted floats are truncated to
                // whole pixels.
                if (size != null) {
                    override(size.width.toInt(), size.height.toInt())
                } else {
                    this
                }
            }
            .transform(
                AvatarTransform(
                    scaleType = scaleType,
                    borderWidth = strokeWidth.toFloat(),
                    borderColor = ContextCompat.getColor(context, strokeColor)
                )
            )
            .submit()
            .get()
    }

    /**
     * 基于当前的LayerProfile., 创建一个新的LayerProfile
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun copy(block: Builder.() -> Unit): LayerProfile {
        val builder = Builder()
        builder.setLayer(layer)
        builder.setScaleType(scaleType)
        builder.setSize(size)
        builder.setStrokeWidth(strokeWidth)
        builder.setStrokeColor(strokeColor)
        // The block runs after the copied values, so anything it sets wins; the result is a new
        // instance and this one is left unchanged.
        return builder.apply(block).build()
    }

    companion object {
        fun build(block: Builder.() -> Unit): LayerProfile {
            return Builder().apply(block).build()
        }
    }

    class Builder {
        /**
         * Holds whichever model a setLayer overload stored; every overload writes this same field,
         * so the last call wins and Glide chooses how to load it by its runtime type.
         */
        var layer: Any? = null
        private var size: LayerSize? = null
        private var scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
        private var strokeWidth: Int = 0
        /**
         * A color resource id, not an ARGB value; getDrawable resolves it through
         * ContextCompat.getColor.
         */
        private var strokeColor: Int = R.color.white

        fun build(): LayerProfile {
            return LayerProfile(
                layer = layer,
                size = size,
                scaleType = scaleType,
                strokeWidth = strokeWidth,
                strokeColor = strokeColor
            )
        }


        /**
         * get bitmap from byte[], File, Resource, String, Drawable, Bitmap, etc.
         */
        fun setLayer(bitmap: Bitmap?): Builder {
            this.layer = bitmap
            return this
        }

        /**
         * get bitmap from byte[], File, Resource, String, Drawable, Bitmap, etc.
         */
        fun setLayer(drawable: Drawable?): Builder {
            this.layer = drawable
            return this
        }


        /**
         * get bitmap from byte[], File, Resource, String, Drawable, Bitmap, etc.
         */
        fun setLayer(string: String?): Builder {
            this.layer = string
            return this
        }

        fun setLayer(uri: Uri?): Builder {
            this.layer = uri
            return this
        }

        fun setLayer(file: File?): Builder {
            this.layer = file
            return this
        }

        fun setLayer(resourceId: Int?): Builder {
            this.layer = resourceId
            return this
        }

        fun setLayer(url: URL?): Builder {
            this.layer = url
            return this
        }

        fun setLayer(model: ByteArray?): Builder {
            this.layer = model
            return this
        }

        fun setLayer(any: Any?): Builder {
            this.layer = any
            return this
        }

        /**
         * 指定该图层的宽度和高度, 不传的话则取原图宽高
         * @see LayerSize
         */
        fun setSize(size: LayerSize?): Builder {
            this.size = size
            return this
        }

        /** 缩放类型. 默认为 CENTER_CROP. */
        fun setScaleType(scaleType: ImageView.ScaleType): Builder {
            this.scaleType = scaleType
            return this
        }

        fun setStrokeWidth(width: Int): Builder {
            this.strokeWidth = width
            return this
        }

        fun setStrokeColor(color: Int): Builder {
            this.strokeColor = color
            return this
        }

    }
}

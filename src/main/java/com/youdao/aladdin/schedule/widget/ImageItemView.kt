/*
 * Thumbnail tile with a delete icon. setImagePath picks one source: a thumbnail through Glide,
 * then a local path, then a remote URL. For a local path, videos load through Glide from the file,
 * while photos are decoded directly and rotated by their stored orientation. Tapping the delete
 * icon passes the current item to the listener. The icon is shown after every setImagePath call,
 * so setImageIsDelete must be called afterwards to hide it.
 */
package com.youdao.aladdin.schedule.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.luck.picture.lib.tools.BitmapUtils
import com.youdao.aladdin.schedule.R
import com.youdao.aladdin.schedule.model.bean.ImageItem
import com.youdao.hardware.common.utils.MediaFileTypeUtil

import java.io.File

class ImageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Set by setImagePath, and delete taps are ignored while it is null.
     */
    var imageItem: ImageItem? = null
    /**
     * Holds the decoded, unrotated bitmap only for local photos; other sources leave the value
     * from an earlier call.
     */
    var bitmap: Bitmap? = null
    var onDeleteClickListener: OnDeleteClickListener? = null

    init {
        initView()
    }

    fun setOnDeleteClickListener1(onDeleteClickListener: OnDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    private fun initView() {
        // Attaching to this view is what lets the later findViewById calls find the image and
        // delete icon.
        LayoutInflater.from(context).inflate(R.layout.ala_item_image_view, this, true)
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            if (null != imageItem) {
                onDeleteClickListener?.onDeleteClickListener(imageItem!!)
            }
        }
    }

    fun setImagePath(path: ImageItem) {
        this.imageItem = path
        // A non-empty thumbnail wins even when a local path or URL is also present.
        if (!imageItem?.thumbnail.isNullOrEmpty()) {
            Glide.with(context)
                .load(path.thumbnail)
                .placeholder(R.drawable.ala_bg_image_default)
                .error(R.drawable.ala_bg_image_default)
                .into(findViewById<RoundImageView>(R.id.iv_image))
        } else if (!path.localPath.isNullOrEmpty()) {
            if (MediaFileTypeUtil.isVideoFileType(path.localPath)){
                Glide.with(context)
                    .load(File(path.localPath))
                    .placeholder(R.drawable.ala_bg_image_default)
                    .error(R.drawable.ala_bg_image_default)
                    .into(findViewById<RoundImageView>(R.id.iv_image))
            }else{
                // Decodes the file at full size; the rotation below uses the orientation degree
                // read from the same path.
                bitmap = BitmapFactory.decodeFile(path.localPath)
                val degree = BitmapUtils.readPictureDegree(context, path.localPath)
                findViewById<RoundImageView>(R.id.iv_image).setImageBitmap(
                    BitmapUtils.rotatingImage(
                        bitmap,
                        degree
                    )
                )

                findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            }
        } else {
            Glide.with(context)
                .load(path.url)
                .placeholder(R.drawable.ala_bg_image_default)
                .error(R.drawable.ala_bg_image_default)
                .into(findViewById<RoundImageView>(R.id.iv_image))
        }

        // Runs for every source, so this overrides any earlier setImageIsDelete(false).
        findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
    }

    fun setImageIsDelete(allowDelete: Boolean) {
        if (allowDelete) {
            findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
        }
    }

    interface OnDeleteClickListener {
        fun onDeleteClickListener(path: ImageItem)
    }


}

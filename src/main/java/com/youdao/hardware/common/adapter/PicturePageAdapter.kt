/*
 * Builds ViewPager pages that each show one image from the list, chosen by position. A string
 * starting with "http" is fetched by Glide as a bitmap while a loading view spins, and any other
 * string is read as a local file path. instantiateItem adds the inflated frame to the container
 * and returns that frame as the page key. isViewFromObject matches keys by equality, and
 * destroyItem removes the frame.
 */
package com.youdao.hardware.common.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.youdao.aladdin.common.R
import com.youdao.hardware.common.widget.LoadingView
import com.youdao.hardware.common.widget.ZoomImageView

import java.io.File

class PicturePageAdapter(private var urlList: List<String>) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The key is the page view itself, so a plain equality check pairs them.
        return view == obj
    }

    override fun getCount(): Int {
        return urlList.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast holds because instantiateItem always returns the inflated FrameLayout.
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The layout is inflated with no parent, so it is attached to the container by hand
        // further down.
        val layout = LayoutInflater.from(container.context).inflate(R.layout.hw_layout_image_preview, null) as FrameLayout

        val imageView: ZoomImageView = layout.findViewById(R.id.watch_image_view)
        val loadingView: LoadingView = layout.findViewById(R.id.loadingView)

        // Remote images are loaded as bitmaps with a loading indicator, local ones straight from file
        if (urlList[position].startsWith("http", true)) {
            loadingView.visibility = View.VISIBLE
            loadingView.startAnim()
            Glide.with(container.context)
                .asBitmap()
                .load(urlList[position])
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The loading view is hidden only after the bitmap has been set.
                        imageView.setImageBitmap(resource)
                        loadingView.stopAnim()
                        loadingView.visibility = View.GONE
                    }
                })
        } else {
            loadingView.visibility = View.GONE
            // Any other string, for example "/sdcard/a.jpg", becomes a File that Glide loads
            // straight into the ZoomImageView.
            Glide.with(container.context).load(File(urlList[position])).into(imageView)
        }
        container.addView(layout)
        // The tag records the page index on the page view.
        layout.tag = position
        return layout
    }
}

/*
 * Gives a ViewPager one zoomable image page per HomeworkPreviewBean, using the bean's comment as
 * the image source when it is set and its url otherwise. instantiateItem inflates a page and
 * starts a Lottie loading animation. It then asks Glide to load the image into the ZoomImageView
 * and adds the page to the container. A Glide RequestListener stops and hides the animation
 * whether the load succeeds or fails. The inflated page is itself the key object that ViewPager
 * passes back to isViewFromObject and destroyItem.
 */
package com.youdao.aladdin.homework.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.youdao.aladdin.homework.R
import com.youdao.aladdin.homework.model.bean.HomeworkPreviewBean
import com.youdao.hardware.common.widget.ZoomImageView

class HomeworkPageAdapter(private val homeworkPreviewList: List<HomeworkPreviewBean>) : PagerAdapter() {

    override fun getCount(): Int {
        return homeworkPreviewList.size
    }

    /**
     * obj is the page view that instantiateItem returned, so this detaches exactly that page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The layout is inflated with no parent because the page is added to container by hand
        // further down; the cast needs the layout's root to be a RelativeLayout.
        val view = LayoutInflater.from(container.context).inflate(R.layout.ala_layout_hw_image_preview, null) as RelativeLayout
        val imageView: ZoomImageView = view.findViewById(R.id.watch_image_view)
        val loading: LottieAnimationView = view.findViewById(R.id.loading)

        // The animation starts before the request so it stays visible until one of the listener
        // callbacks hides it.
        loading.visibility = View.VISIBLE
        loading.playAnimation()
        // comment takes priority over url: a bean with both set loads only comment, and either
        // value goes to Glide.load unchanged as the model.
        if (homeworkPreviewList[position].comment != null) {
            Glide.with(container.context)
                .load(homeworkPreviewList[position].comment)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        loading.cancelAnimation()
                        loading.visibility = View.GONE
                        // Returning false lets Glide go on with its default failure handling on
                        // the target, such as showing an error drawable if one is configured.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        loading.cancelAnimation()
                        loading.visibility = View.GONE
                        // Returning false lets Glide set the drawable on imageView; returning true
                        // would leave setting it to this listener.
                        return false
                    }

                })
                .into(imageView)
        } else {
            // Same hide-on-finish listener as above, applied to the url source.
            Glide.with(container.context)
                .load(homeworkPreviewList[position].url)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        loading.cancelAnimation()
                        loading.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        loading.cancelAnimation()
                        loading.visibility = View.GONE
                        return false
                    }

                })
                .into(imageView)
        }


        container.addView(view)
        view.tag = position
        return view
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE tells ViewPager that no existing page keeps its place, so after
        // notifyDataSetChanged it destroys and re-instantiates the visible pages instead of
        // reusing them.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == obj
    }

}

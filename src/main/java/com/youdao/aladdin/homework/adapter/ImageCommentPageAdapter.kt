/*
 * Builds ViewPager pages that each show one homework image in a ZoomImageView over a Lottie
 * loading animation, using the bean's comment as the source when set and its url otherwise. Glide
 * loads into a SimpleTarget, whose onResourceReady puts the drawable on the view and then stops
 * and hides the animation. Each page view is its own key. POSITION_NONE makes ViewPager rebuild
 * the pages on any data change.
 */
package com.youdao.aladdin.homework.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.youdao.aladdin.homework.R
import com.youdao.aladdin.homework.model.bean.HomeworkPreviewBean
import com.youdao.hardware.common.widget.ZoomImageView

class ImageCommentPageAdapter(private val homeworkList: List<HomeworkPreviewBean>) : PagerAdapter() {

    override fun getCount(): Int = homeworkList.size

    /**
     * obj is the page view returned by instantiateItem.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.ala_layout_hw_commend_operate, null)
        val imageView = view.findViewById<ZoomImageView>(R.id.ivPreview)
        val loading: LottieAnimationView = view.findViewById(R.id.loading)

        loading.visibility = View.VISIBLE
        loading.playAnimation()
        // comment takes priority: when both comment and url are set, only comment is loaded.
        if (homeworkList[position].comment != null) {
            Glide.with(container.context)
                    .load(homeworkList[position].comment)
                    .into(object : SimpleTarget<Drawable>() {
                        // The drawable has to be set on imageView by hand here, because the custom
                        // target, not the ZoomImageView, receives Glide's result.
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            imageView.setImageDrawable(resource)
                            loading.cancelAnimation()
                            loading.visibility = View.GONE
                        }
                    })
        } else {
            Glide.with(container.context)
                    .load(homeworkList[position].url)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            imageView.setImageDrawable(resource)
                            loading.cancelAnimation()
                            loading.visibility = View.GONE
                        }
                    })
        }
        container.addView(view)
        // The page view is tagged with the list index it was built for.
        view.tag = position
        return view
    }

    /**
     * Forces each page to be destroyed and recreated after notifyDataSetChanged.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }


}

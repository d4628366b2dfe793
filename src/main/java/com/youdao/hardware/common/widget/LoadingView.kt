/*
 * A full-size overlay that plays a looping Lottie animation from the asset lottie/loading.json and
 * blocks touches to the views beneath it. Callers start and stop the animation with startAnim and
 * stopAnim, and set the view's visibility themselves.
 */
package com.youdao.hardware.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.youdao.aladdin.common.R

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var loading: LottieAnimationView? = null

    init {
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.hw_layout_loading, this, true)
        // Swallow touches so they don't reach the views underneath
        view.setOnTouchListener { v, event ->
            true
        }

        loading = view.findViewById(R.id.loading)
        loading?.setAnimation("lottie/loading.json")
        // With an INFINITE repeat count, the animation loops until stopAnim cancels it.
        loading?.repeatCount = LottieDrawable.INFINITE
    }

    fun startAnim() {
        loading?.playAnimation()
    }

    fun stopAnim() {
        loading?.cancelAnimation()
    }
    private fun dismiss() {
        visibility = View.GONE
    }
}

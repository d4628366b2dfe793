/*
 * Header with an update-time label and a refresh icon that spins while a refresh is pending. A tap
 * starts the spin, sets the refreshing flag and calls the listener. The caller must then call
 * refreshFinish or refreshError, which stop the spin and clear the flag; until then further taps
 * are ignored. The rotation animation is built lazily and reused.
 */
package com.youdao.feedstream.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.youdao.feedstream.R
import com.youdao.hardware.common.utils.stamp2Date

class FeedHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var tvTime: TextView? = null
    private var ivRefresh: ImageView? = null
    private var rotateAnim: RotateAnimation? = null
    /**
     * True from a tap until refreshFinish or refreshError is called.
     */
    private var refreshing: Boolean = false
    private var onRefreshListener: OnRefreshListener? = null
    private var startAnimTime: Long = 0

    init {
        initView()
    }

    interface OnRefreshListener {
        fun onRefresh()
    }

    fun setOnRefreshListener(onRefreshListener: OnRefreshListener) {
        this.onRefreshListener = onRefreshListener
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.hw_layout_feed_header_view, this, true)
        tvTime = findViewById(R.id.tvTime)
        ivRefresh = findViewById(R.id.ivRefresh)

        ivRefresh?.setOnClickListener {
            // Ignores taps while a refresh is pending, so the listener is not called twice for one
            // refresh.
            if (refreshing) return@setOnClickListener
            startAnimation()
            onRefreshListener?.onRefresh()
        }
    }

    fun refreshFinish() {
        // Writes the current clock time in month-day hour:minute:second form after the 更新于 prefix.
        tvTime?.text = "更新于 ${stamp2Date("MM-dd HH:mm:ss", System.currentTimeMillis())}"
        stopAnimation()
    }

    fun refreshError() {
        tvTime?.text = "更新失败"
        stopAnimation()
    }

    private fun startAnimation() {
        startAnimTime = System.currentTimeMillis()
        refreshing = true
        ivRefresh?.startAnimation(getRotateAnim())
    }

    private fun stopAnimation() {
        refreshing = false
        ivRefresh?.clearAnimation()
    }

    private fun getRotateAnim(): Animation? {
        if (rotateAnim == null) {
            // A full turn around the icon's own centre at constant speed, 500 ms per turn,
            // repeating until clearAnimation is called.
            rotateAnim = RotateAnimation(
                0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                interpolator = LinearInterpolator()
                duration = 500
                repeatCount = RotateAnimation.INFINITE
            }
        }
        return rotateAnim
    }
}

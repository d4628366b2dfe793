/*
 * Inflates a setup guide into itself, forwards taps on the confirm image to OnConfirmListener, and
 * pushes the description image below the status bar. All of this runs once, from init, during
 * construction.
 */
package com.youdao.aladdin.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.youdao.aladdin.im.R
import com.youdao.hardware.common.utils.dp2px
import com.youdao.luna.appbase.utils.StatusBarUtil

class SetupGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var onConfirmListener: OnConfirmListener? = null
    //图片顶部的默认边距，不含状态栏高度
    var defaultMarginWithoutStatusBar = 70.dp2px()


    interface OnConfirmListener {
        fun onConfirm()
    }

    init {
        initView()
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

    private fun initView() {
        //空的点击监听，拦截点击
        LayoutInflater.from(context).inflate(R.layout.ala_layout_setup_guide, this, true)
            .setOnClickListener { }
        findViewById<ImageView>(R.id.ivConfirm).setOnClickListener {
            // Taps do nothing until a listener is set.
            onConfirmListener?.onConfirm()
        }
        setMarginTop()
    }

    private fun setMarginTop() {
        // Example: if 70.dp2px() gives 210 and the status bar is 72 px, the top margin is 282.
        val result = defaultMarginWithoutStatusBar + StatusBarUtil.getStatusBarHeight(context)
        val ivDescribe = findViewById<ImageView>(R.id.ivDescribe)
        // The cast requires ivDescribe's parent to be a LinearLayout.
        val linearParams = ivDescribe.layoutParams as LayoutParams
        linearParams.setMargins(20.dp2px(), result, 20.dp2px(), 0)
        ivDescribe.layoutParams = linearParams
    }
}

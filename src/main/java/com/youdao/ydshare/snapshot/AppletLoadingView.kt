/*
 * A RelativeLayout overlay that inflates one layout holding three sibling containers (loading,
 * error, empty) and shows at most one of them at a time. Callers drive it only through show,
 * passing a Style and a TipsState. show first stops the Lottie animation, then sets the container
 * visibilities, then passes the style to one of three private setters that restyle the chosen
 * container. The view starts hidden from init, and the NONE state hides it again. Every style
 * writes to the same child views, so settings from one style stay until another style overwrites
 * them.
 */
package com.youdao.ydshare.snapshot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IntDef
import com.airbnb.lottie.LottieAnimationView
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.UIUtils
import com.youdao.ydshare.R
import kotlin.annotation.AnnotationRetention.SOURCE

/**
 * 小程序通用的loading view
 */
class AppletLoadingView : RelativeLayout {

    /**
     * All four constructors pass straight to RelativeLayout; inflation and the hidden starting
     * state come from the init block, which runs whichever constructor is used.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Source retention makes this only a lint hint, so show still receives plain ints; any value
     * outside these four falls into its empty else branch and changes nothing.
     */
    @IntDef(value = [
        TipsState.LOADING, TipsState.ERROR, TipsState.EMPTY, TipsState.NONE
    ])
    @Retention(SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class TipsState {
        companion object {
            const val LOADING = 0
            const val ERROR = 1
            const val EMPTY = 2
            const val NONE = 3
        }
    }

    /**
     * 加载层样式
     */
    @IntDef(value = [Style.APPLET, Style.SHARE, Style.DICT_RESULT])
    @Retention(SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class Style {
        /**
         * APPLET and SHARE give the same loading look, and only DICT_RESULT restyles the error and
         * empty containers.
         */
        companion object {
            //小程序类型
            const val APPLET = 0

            //分享链接类型
            const val SHARE = 1

            //词典结果样式
            const val DICT_RESULT = 2
        }
    }

    /**
     * Inflating with this as parent attaches the layout's children directly to this view, which is
     * why the later findViewById calls on this view resolve them.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_applet_tips, this)
        // An empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the views underneath while it is visible.
        setOnClickListener { }

        // Start hidden so that nothing shows until a caller picks a state through show.
        dismiss()
        findViewById<TextView>(R.id.tv_error_retry).setPressState()
    }

    /**
     * Resolves the color resource through the TextView's own resources and applies it as its text
     * color.
     */
    fun TextView.setColor(colorRes: Int) {
        this.setTextColor(this.resources.getColor(colorRes))
    }

    /**
     * 资源设置
     *
     * @param style 样式.see {@link Style}
     * @param tipsState 状态 .see {@link TipsState}
     * @param onClick 重新加载
     */
    fun show(@Style style: Int,
             @TipsState tipsState: Int,
             onClick: () -> Unit = {}) {

        // The animation is cancelled before every state change, so an ERROR, EMPTY or NONE call
        // leaves no loop running in a hidden container; LOADING restarts it in setLoadingStyle for
        // APPLET and SHARE.
        findViewById<LottieAnimationView>(R.id.lottie_loading).cancelAnimation()
        when (tipsState) {
            TipsState.LOADING -> {
                visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_loading_container).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_error_container).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_empty_container).visibility = View.GONE
                setLoadingStyle(style)
            }
            TipsState.ERROR -> {
                visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_loading_container).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_error_container).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_empty_container).visibility = View.GONE
                // The retry listener is replaced on each ERROR call, so only the latest onClick
                // runs; with the default empty lambda, retry does nothing.
                findViewById<TextView>(R.id.tv_error_retry).setOnClickListener { onClick() }
                setErrorStyle(style)
            }
            TipsState.EMPTY -> {
                visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_empty_container).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_loading_container).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_error_container).visibility = View.GONE
                setEmptyStyle(style)
            }
            TipsState.NONE -> {
                visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * 消失
     */
    private fun dismiss() {
        visibility = View.GONE
    }

    private fun setLoadingStyle(@Style style: Int) {
        when (style) {
            Style.APPLET -> {
                //小程序样式loading层
                val paddingHori = UIUtils.dip2px(AppContext.context(), 18f)
                val paddingVertical = UIUtils.dip2px(AppContext.context(), 9f)
                findViewById<RelativeLayout>(R.id.rl_loading_container).setPadding(paddingHori, paddingVertical, paddingHori, paddingVertical)
                findViewById<RelativeLayout>(R.id.rl_loading_container).setBackgroundResource(R.drawable.bg_loading_round_gray)
                findViewById<LottieAnimationView>(R.id.lottie_loading).apply {
                    setAnimation(R.raw.anim_toast_loading)
                    loop(true)
                    playAnimation()
                }
            }
            Style.SHARE -> {
                val hori = UIUtils.dip2px(AppContext.context(), 18f)
                val vertical = UIUtils.dip2px(AppContext.context(), 9f)
                findViewById<RelativeLayout>(R.id.rl_loading_container).setPadding(hori, vertical, hori, vertical)
                findViewById<RelativeLayout>(R.id.rl_loading_container).setBackgroundResource(R.drawable.bg_loading_round_gray)
                findViewById<LottieAnimationView>(R.id.lottie_loading).apply {
                    setAnimation(R.raw.anim_toast_loading)
                    loop(true)
                    playAnimation()
                }
            }
            Style.DICT_RESULT -> {
                //词典结果页面loading样式.通过修改内部布局实现
                val params = findViewById<LottieAnimationView>(R.id.lottie_loading).layoutParams as RelativeLayout.LayoutParams
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
                params.height = LinearLayout.LayoutParams.MATCH_PARENT
                val margin = UIUtils.dip2px(context, 20f)
                val margin2 = UIUtils.dip2px(context, 28f)
                params.setMargins(margin, margin2, margin, margin2)
                findViewById<LottieAnimationView>(R.id.lottie_loading).layoutParams = params
                // A static drawable replaces the animation here; since show already cancelled it,
                // nothing plays in this style.
                findViewById<LottieAnimationView>(R.id.lottie_loading).setImageResource(R.drawable.ic_dict_result_loading)
                findViewById<LottieAnimationView>(R.id.lottie_loading).scaleType = ImageView.ScaleType.CENTER_CROP
            }
            else -> {
            }
        }
    }

    /**
     * Only DICT_RESULT changes the empty container; other styles keep what the layout or an
     * earlier call set.
     */
    private fun setEmptyStyle(@Style style: Int) {
        when (style) {
            Style.DICT_RESULT -> {
                //词典结果页面样式
                findViewById<ImageView>(R.id.iv_empty_icon).setImageResource(R.drawable.default_ic_telescope)
                findViewById<TextView>(R.id.tv_empty_tip).run {
                    // The text color is set after the text appearance, so it overrides any color
                    // that the H4 style carries.
                    setTextAppearance(context, R.style.H4)
                    setTextColor(resources.getColor(R.color.color_text_1))
                    setText(R.string.dict_result_empty_msg)
                }

                findViewById<TextView>(R.id.tv_empty_tip_1).run {
                    setTextAppearance(context, R.style.B4)
                    setText(R.string.dict_result_empty_msg_extra)
                    setTextColor(resources.getColor(R.color.color_text_2))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only DICT_RESULT changes the error container; the retry button gets a new background, text
     * style, color, label and padding.
     */
    private fun setErrorStyle(@Style style: Int) {
        when (style) {
            Style.DICT_RESULT -> {
                //词典结果页面样式
                findViewById<ImageView>(R.id.iv_error_icon).setImageResource(R.drawable.default_ic_net_help)
                findViewById<TextView>(R.id.tv_error_msg).run {
                    setTextAppearance(context, R.style.H4)
                    setTextColor(resources.getColor(R.color.color_text_1))
                    setText(R.string.dict_search_error_msg)
                }

                findViewById<TextView>(R.id.tv_error_retry).run {
                    setBackgroundResource(R.drawable.color_label_1)
                    setTextAppearance(context, R.style.H6)
                    setTextColor(resources.getColor(R.color.color_main_2))
                    setText(R.string.dict_search_retry_msg)
                    // Padding is set after setBackgroundResource because a background drawable
                    // with its own padding can replace the view's padding when it is applied.
                    val padding = UIUtils.dip2px(AppContext.context(), 36f)
                    val paddingVertical = UIUtils.dip2px(AppContext.context(), 13f)
                    setPadding(padding, paddingVertical, padding, paddingVertical)
                }
            }
            else -> {
            }
        }
    }

}

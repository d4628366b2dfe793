/*
 * Shows an overlay that displays exactly one of three panels from view_applet_tips (loading, error
 * with a retry button, or empty), or else hides itself. Callers choose the panel with a TipsState
 * constant and its look with a Style constant. show switches the visibilities and then calls
 * setLoadingStyle, setErrorStyle or setEmptyStyle. For the error and empty panels, only
 * DICT_RESULT changes the views. These setters change the child views in place, so their changes
 * carry over into later show calls.
 */
@file:Suppress("UNSAFE_CALL")

package com.youdao.wisdombase.snapshot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.youdao.baseapp.utils.UIUtils
import com.youdao.wisdombase.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

class AppletLoadingView : RelativeLayout {

    /**
     * This is a source-only marker for Int parameters that take one of the constants below, and it
     * does not restrict the values actually passed.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class Style {
        companion object {
            const val APPLET = 0
            const val SHARE = 1
            const val DICT_RESULT = 2
        }
    }

    /**
     * Like Style, this is only a marker. If any other Int is passed, show does nothing except
     * cancel the animation.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class TipsState {
        companion object {
            const val LOADING = 0 //加载中
            const val ERROR = 1 //网络等错误
            const val EMPTY = 2
            const val NONE = 3 //不显示
        }
    }

    /**
     * Every constructor does the same setup. It inflates the layout into this view and installs an
     * empty click listener, so taps on the overlay are consumed instead of reaching views beneath.
     * It then starts hidden and gives the retry button its pressed-alpha feedback.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_applet_tips, this)
        setOnClickListener { }
        dismiss()
        findViewById<TextView>(R.id.tv_error_retry).setPressState()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_applet_tips, this)
        setOnClickListener { }
        dismiss()
        findViewById<TextView>(R.id.tv_error_retry).setPressState()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_applet_tips, this)
        setOnClickListener { }
        dismiss()
        findViewById<TextView>(R.id.tv_error_retry).setPressState()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.view_applet_tips, this)
        setOnClickListener { }
        dismiss()
        findViewById<TextView>(R.id.tv_error_retry).setPressState()
    }

    /**
     * onClick is wired to the retry button only in the ERROR state, replacing whatever listener an
     * earlier call set, and by default it does nothing.
     */
    fun show(@Style style: Int, @TipsState tipsState: Int, onClick: () -> Unit = { }) {
        // The animation is cancelled on every call, so a looping loading animation stops when the
        // state changes. Only the LOADING branch with APPLET or SHARE starts it again.
        findViewById<LottieAnimationView>(R.id.lottie_loading).cancelAnimation()
        when (tipsState) {
            TipsState.LOADING -> {//显示loading,隐藏其他View
                visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_loading_container).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_error_container).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_empty_container).visibility = View.GONE
                setLoadingStyle(style)
            }
            TipsState.ERROR -> {//显示error,隐藏其他View
                visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_error_container).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_loading_container).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_empty_container).visibility = View.GONE
                findViewById<TextView>(R.id.tv_error_retry).setOnClickListener {
                    onClick()
                }
                setErrorStyle(style)
            }
            TipsState.EMPTY -> {//显示empty,隐藏其他View
                visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_empty_container).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_loading_container).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_error_container).visibility = View.GONE
                setEmptyStyle(style)
            }
            TipsState.NONE -> {//隐藏所有view
                visibility = View.GONE
            }
        }
    }

    private fun dismiss() {
        //隐藏当前view
        visibility = View.GONE
    }

    /**
     * This is a member extension, so it is usable only inside this class. color is a color
     * resource id, which is resolved to an actual color value before it is applied.
     */
    fun TextView.setColor(color: Int) {
        setTextColor(resources.getColor(color))
    }

    private fun setLoadingStyle(@Style style: Int) {
        when (style) {
            Style.APPLET, Style.SHARE -> {//小程序及分享小程序场景显示loading皮肤
                // dp2px scales by screen density, so at a density of 3 paddingX is 54 px and
                // paddingY is 27 px.
                val paddingX = dp2px(18f)
                val paddingY = dp2px(9f)
                findViewById<RelativeLayout>(R.id.rl_loading_container).setPadding(paddingX, paddingY, paddingX, paddingY)
                findViewById<RelativeLayout>(R.id.rl_loading_container).setBackgroundResource(R.drawable.bg_loading_round_gray)
                val lottie = findViewById<LottieAnimationView>(R.id.lottie_loading)
                lottie.setAnimation(R.raw.anim_toast_loading)
                lottie.loop(true)
                lottie.playAnimation()
            }
            Style.DICT_RESULT -> {//摘词场景显示loading底板
                // This stretches the Lottie view over its container with 20dp side margins and
                // 28dp top and bottom margins, and shows a static centre-cropped image in place of
                // an animation. The APPLET and SHARE branch does not reset these layout params, so
                // they remain if the same view is later shown with another style.
                var layoutParams = findViewById<LottieAnimationView>(R.id.lottie_loading).layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = LayoutParams.MATCH_PARENT
                layoutParams.height = LayoutParams.MATCH_PARENT
                val marginX = UIUtils.dip2px(context, 20f)
                val marginY = UIUtils.dip2px(context, 28f)
                layoutParams.setMargins(marginX, marginY, marginX, marginY)
                findViewById<LottieAnimationView>(R.id.lottie_loading).layoutParams = layoutParams
                findViewById<LottieAnimationView>(R.id.lottie_loading).setImageResource(R.drawable.ic_dict_result_loading)
                findViewById<LottieAnimationView>(R.id.lottie_loading).scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }

    private fun setEmptyStyle(@Style style: Int) {
        when (style) {
            // APPLET and SHARE keep whatever the empty panel currently shows: either the layout
            // defaults, or the DICT_RESULT content if that style was applied earlier.
            Style.APPLET -> {//小程序场景不处理

            }
            Style.SHARE -> {//分享小程序场景不处理

            }
            Style.DICT_RESULT -> {//摘词场景摘词失败显示
                findViewById<ImageView>(R.id.iv_empty_icon).setImageResource(R.drawable.default_ic_telescope)
                // setTextAppearance applies the style's text color if it has one. setColor
                // therefore follows it, so that the explicit color is the one that takes effect.
                findViewById<TextView>(R.id.tv_empty_tip).setTextAppearance(context, R.style.H4)
                findViewById<TextView>(R.id.tv_empty_tip).setColor(R.color.color_text_1)
                findViewById<TextView>(R.id.tv_empty_tip).setText(R.string.dict_result_empty_msg)
                findViewById<TextView>(R.id.tv_empty_tip_1).setTextAppearance(context, R.style.B4)
                findViewById<TextView>(R.id.tv_empty_tip_1).setText(R.string.dict_result_empty_msg_extra)
                findViewById<TextView>(R.id.tv_empty_tip_1).setColor(R.color.color_text_2)
            }
        }
    }

    private fun setErrorStyle(@Style style: Int) {
        when (style) {
            // As with the empty panel, only DICT_RESULT restyles the error panel, and the other
            // styles keep its current look.
            Style.APPLET -> {//小程序场景不处理
            }
            Style.SHARE -> {//分享小程序场景不处理
            }
            Style.DICT_RESULT -> {//摘词场景网络或接口错误加载摘词抽象图
                findViewById<ImageView>(R.id.iv_error_icon).setImageResource(R.drawable.default_ic_net_help)
                findViewById<TextView>(R.id.tv_error_msg).setTextAppearance(context, R.style.H4)
                findViewById<TextView>(R.id.tv_error_msg).setColor(R.color.color_text_1)
                findViewById<TextView>(R.id.tv_error_msg).setText(R.string.dict_search_error_msg)

                findViewById<TextView>(R.id.tv_error_retry).setBackgroundResource(R.drawable.color_label_1)
                findViewById<TextView>(R.id.tv_error_retry).setTextAppearance(context, R.style.H6)
                findViewById<TextView>(R.id.tv_error_retry).setColor(R.color.color_main_2)
                findViewById<TextView>(R.id.tv_error_retry).setText(R.string.dict_search_retry_msg)
                // At a density of 3 this gives the retry button 108 px of horizontal padding and
                // 39 px of vertical padding.
                val px = dp2px(36f)
                val px2 = dp2px(13f)
                findViewById<TextView>(R.id.tv_error_retry).setPadding(px, px2, px, px2)
            }
        }
    }


}

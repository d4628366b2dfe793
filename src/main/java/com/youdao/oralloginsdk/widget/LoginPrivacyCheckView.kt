/*
 * Shows an agreement checkbox beside a rich-text label whose tagged segments become click spans,
 * each opening a policy page in a web activity. The init block sets the default agreement text.
 * setOperator replaces it with carrier-specific text, where a click on any span that is not a
 * policy title opens that carrier's one-pass tips page. isChecked reads the checkbox and, unless
 * told not to, shows a tip image anchored at the box while it is unchecked. The carrier type is
 * mapped to a URL and to a title through two parallel if-chains.
 */
package com.youdao.oralloginsdk.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.netease.urs.android.sfl.SdkHelper
import com.xycoding.richtext.RichText
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.UIUtils
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.oralloginsdk.AccountApplication
import com.youdao.oralloginsdk.R
import com.youdao.oralloginsdk.Settings
import com.youdao.wisdom.base.richtext.ClickSpan
import com.youdao.wisdom.base.richtext.YTextView

/**
 * 登录界面的同意隐私协议view
 *
 */
class LoginPrivacyCheckView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the layout's views become children of this LinearLayout, which
        // is what lets the later findViewById calls on this view find the checkbox and text view.
        LayoutInflater.from(context).inflate(R.layout.layout_login_privacy_check, this, true)
        // The callback gets the clicked span's text and dispatches by comparing it to localized
        // strings, so a span label must equal one of these string resources exactly or the click
        // does nothing.
        val clickSpan = ClickSpan(
            resources.getColor(R.color.c_FFFF333A),
            -1,
            resources.getColor(R.color.c_FF398DEE)
        ) { _: TextView, spanText: CharSequence, _: Float, _: Float ->
            when (spanText) {
                context.getString(R.string.terms_of_service) -> {
                    // supporter is nullable; when it is null the click is dropped. run makes
                    // supporter the receiver, which is where serviceTermsURL is read from.
                    AccountApplication.supporter?.run {
                        NormalWebViewActivity.startActivity(
                            context,
                            NormalWebViewActivity::class.java,
                            serviceTermsURL,
                            context.getString(R.string.terms_of_service)
                        )
                    }
                }
                context.getString(R.string.private_policy) -> {
                    AccountApplication.supporter?.run {
                        NormalWebViewActivity.startActivity(
                            context,
                            NormalWebViewActivity::class.java,
                            privacyPolicyURL,
                            context.getString(R.string.private_policy)
                        )
                    }
                }
                context.getString(R.string.private_policy_oversea) -> {
                    AccountApplication.supporter?.run {
                        NormalWebViewActivity.startActivity(
                            context,
                            NormalWebViewActivity::class.java,
                            privacyPolicyOverseaURL,
                            context.getString(R.string.private_policy_oversea)
                        )
                    }
                }

            }
        }
        // Only segments tagged with the "c" block type in the parsed string get clickSpan
        // attached.
        val richText = RichText.Builder().addBlockTypeSpan(clickSpan, "c").build()
        val spanned = richText.parse(context.getString(R.string.agree_privacy_policy))
        findViewById<YTextView>(R.id.ytv_privacy_policy).text = spanned
    }

    /**
     * A null type leaves the default text set in init in place; otherwise the label is rebuilt
     * with a handler that also covers the carrier link.
     */
    fun setOperator(loginType: SdkHelper.OperatorType?) {
        loginType?.let {
            val clickSpan = ClickSpan(
                resources.getColor(R.color.c_FFFF333A),
                -1,
                resources.getColor(R.color.c_FF398DEE)
            ) { _: TextView, spanText: CharSequence, _: Float, _: Float ->
                when (spanText) {
                    context.getString(R.string.terms_of_service) -> {
                        AccountApplication.supporter?.run {
                            NormalWebViewActivity.startActivity(
                                context,
                                NormalWebViewActivity::class.java,
                                serviceTermsURL,
                                context.getString(R.string.terms_of_service)
                            )
                        }
                    }
                    context.getString(R.string.private_policy) -> {
                        AccountApplication.supporter?.run {
                            NormalWebViewActivity.startActivity(
                                context,
                                NormalWebViewActivity::class.java,
                                privacyPolicyURL,
                                context.getString(R.string.private_policy)
                            )
                        }
                    }
                    context.getString(R.string.private_policy_oversea) -> {
                        AccountApplication.supporter?.run {
                            NormalWebViewActivity.startActivity(
                                context,
                                NormalWebViewActivity::class.java,
                                privacyPolicyOverseaURL,
                                context.getString(R.string.private_policy_oversea)
                            )
                        }
                    }
                    else -> {
                        // Any other span text, meaning the carrier title inserted below, opens the
                        // tips page. For CT that is DIANXIN_LOGIN_TIP with the onepass_login_ct
                        // title. This branch does not need supporter and uses the AppContext
                        // activity context instead of this view's context.
                        NormalWebViewActivity.startActivity(
                            AppContext.extension().getActivityContext(),
                            NormalWebViewActivity::class.java,
                            getOnepassTipsUrl(it),
                            AppContext.context().getString(getOnePassTipsTitle(it))
                        )
                    }
                }
            }
            val richText = RichText.Builder().addBlockTypeSpan(clickSpan, "c").build()
            // The carrier title is passed as a format argument, so the text of its span is the
            // same string that getOnePassTipsTitle gives for the else branch.
            val spanned = richText.parse(context.getString(R.string.agree_privacy_policy_mobile, context.getString(getOnePassTipsTitle(it))))
            findViewById<YTextView>(R.id.ytv_privacy_policy).text = spanned
        }
    }

    /**
     * The listener is set on the inner checkbox, replacing any listener set there before.
     */
    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        findViewById<CheckBox>(R.id.cb_private_policy).setOnCheckedChangeListener(listener)
    }

    /**
     * Pass false to read the state without the popup appearing.
     */
    fun isChecked(showPop: Boolean = true): Boolean {
        val isCheck = findViewById<CheckBox>(R.id.cb_private_policy).isChecked
        if (showPop && !isCheck) {
            showPopup()
        }
        return isCheck
    }

    /**
     * Each call builds a new PopupWindow. The fourth argument makes it focusable, which together
     * with isOutsideTouchable lets a touch outside close it.
     */
    private fun showPopup() {
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.ic_login_disclaimer_tips)

        val window = PopupWindow(
            imageView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        window.isOutsideTouchable = true
        // A transparent background, so only the tip image is visible.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.animationStyle = android.R.anim.fade_in
        // The popup is anchored to the checkbox, aligned to its start edge, then shifted 22dp
        // toward the left and 64dp upward from its default position below the box.
        window.showAsDropDown(
            findViewById<CheckBox>(R.id.cb_private_policy),
            -UIUtils.dip2px(context, 22f),
            -UIUtils.dip2px(context, 64f),
            Gravity.START
        )
    }

    /**
     * CT and CM have their own URLs, and every other type falls through to CHINA_UNION_LOGIN_TIP.
     */
    fun getOnepassTipsUrl(loginType: SdkHelper.OperatorType): String {
        return if (SdkHelper.OperatorType.CT == loginType) {
            Settings.DIANXIN_LOGIN_TIP
        } else if (SdkHelper.OperatorType.CM == loginType) {
            Settings.YIDONG_LOGIN_TIP
        } else {
            Settings.CHINA_UNION_LOGIN_TIP
        }
    }

    /**
     * Uses the same branch order as getOnepassTipsUrl, so a carrier's URL and title stay paired
     * when either one changes.
     */
    fun getOnePassTipsTitle(loginType: SdkHelper.OperatorType): Int {
        return if (SdkHelper.OperatorType.CT == loginType) {
            R.string.onepass_login_ct
        } else if (SdkHelper.OperatorType.CM == loginType) {
            R.string.onepass_login_cm
        } else {
            R.string.onepass_login_cu
        }
    }


}

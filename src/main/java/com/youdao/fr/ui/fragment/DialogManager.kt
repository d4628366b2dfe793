/*
 * Builds and shows two full-screen dialogs: a pronunciation score result and a guide overlay
 * placed over an anchor. The result dialog fills its score texts and a tiered message from a
 * Result, then starts a rotating light and a Lottie effect when shown. Three seconds later, or on
 * a back press or tap, it moves the overall score toward a target screen rect while fading the
 * other views, and it dismisses when that move ends. The runnable, the two animators and the
 * dismiss listener share the animator variables, so the move starts at most once and everything is
 * cancelled on dismiss. Each dialog is shown only while the context is a live Activity, and it is
 * returned either way.
 */
package com.youdao.fr.ui.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.appcompat.app.AppCompatDialog

import com.youdao.fr.service.model.Result
import com.youdao.fr.ui.R
import com.youdao.fr.ui.databinding.FrUiDialogFirstWordParaphraseGuideBinding
import com.youdao.fr.ui.databinding.FrUiFragmentFrResultBinding
import com.youdao.fr.ui.ext.getDimen
import com.youdao.fr.ui.ext.getHexString
import com.youdao.fr.ui.ext.getViewLocationOnScreenToRect
import com.youdao.fr.ui.ext.setBackgroundResource
import com.youdao.fr.ui.ext.setFullScreenDialog
import com.youdao.fr.ui.ext.setTextColor
import com.youdao.fr.ui.ext.throttleClick

/**
 * Holds no state, so each call builds its own binding, dialog and animators.
 */
object DialogManager {

    /**
     * The centre of dstOnScreenRect sets where the overall score moves to, and its width sets the
     * final scale. onShowListener runs before the animations start, and onDismissListener runs
     * last on dismiss.
     */
    fun showFRResultDialog(context: Context,
                          result: Result,
                          onShowListener: () -> Unit,
                          onDismissListener: () -> Unit,
                          dstOnScreenRect: Rect): AppCompatDialog {
        val binding = FrUiFragmentFrResultBinding.inflate(LayoutInflater.from(context))
        binding.ivFrResultBg.setBackgroundResource(R.drawable.fr_ui_passion_model_fr_result_bg, R.drawable.fr_ui_traditional_model_fr_result_bg)
        binding.tvFrResultInspire.setTextColor(R.color.fr_ui_color_text_white, R.color.fr_ui_traditional_color_fr_result_inspire)
        binding.tvFluencyTitle.setTextColor(R.color.fr_ui_color_text_3_passion, R.color.fr_ui_traditional_color_fr_result_title)
        binding.tvIntegrityTitle.setTextColor(R.color.fr_ui_color_text_3_passion, R.color.fr_ui_traditional_color_fr_result_title)
        binding.tvPronunciationTitle.setTextColor(R.color.fr_ui_color_text_3_passion, R.color.fr_ui_traditional_color_fr_result_title)
        binding.tvFluencyScore.setTextColor(R.color.fr_ui_color_text_white, R.color.fr_ui_traditional_color_fr_result_score)
        binding.tvIntegrityScore.setTextColor(R.color.fr_ui_color_text_white, R.color.fr_ui_traditional_color_fr_result_score)
        binding.tvPronunciationScore.setTextColor(R.color.fr_ui_color_text_white, R.color.fr_ui_traditional_color_fr_result_score)
        // The bounds are inclusive and are checked in order. For example, overall 50 gives the
        // second message, 50.5 gives the third, and anything above 90 gives the last.
        binding.tvFrResultInspire.text = when {
            result.overall <= 30 -> "再练习一次试试"
            result.overall <= 50 -> "还需要不断练习提升发音能力哟"
            result.overall <= 70 -> "坚持练习让发音更纯正哟"
            result.overall <= 90 -> "wow！音准令人难以置信"
            else -> "Perfect！你的发音堪比播音员"
        }
        // toInt truncates, so a score of 89.9 shows as 89.
        binding.tvPronunciationScore.text = result.pronunciation.toInt().toString()
        binding.tvFluencyScore.text = result.fluency.toInt().toString()
        binding.tvIntegrityScore.text = result.integrity.toInt().toString()
        binding.tvOverallScore.text = result.overall.toInt().toString()
        // If the Lottie animation fails to load, the view is hidden rather than left empty.
        binding.lottieFrResultSpecialEffects.setFailureListener {
            binding.lottieFrResultSpecialEffects.visibility = View.GONE
        }
        // Uses the same 50 boundary as the message: 50 or lower plays the common effect, and
        // anything above plays the nice one.
        binding.lottieFrResultSpecialEffects.setAnimation(
            if (result.overall <= 50) R.raw.fr_ui_fr_result_common else R.raw.fr_ui_fr_result_nice
        )
        // These stay null until the auto-dismiss runnable runs. The runnable checks them to start
        // the move only once, and the dismiss listener cancels whichever one exists.
        var transitionObjectAnimator: ObjectAnimator? = null
        var alphaObjectAnimator: ObjectAnimator? = null
        val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.fr_ui_fr_result_rotate)
        rotateAnimation.interpolator = LinearInterpolator()
        val dialog = AppCompatDialog(context, R.style.fr_ui_fr_result)
        dialog.setContentView(binding.root)
        dialog.setFullScreenDialog()
        // Runs either 3 s after show or at once from dismissHandler. Any later run returns early
        // because the animators are already set.
        val autoDismissRunnable = Runnable {
            if (transitionObjectAnimator != null || alphaObjectAnimator != null) {
                return@Runnable
            }
            try {
                // The difference between the two centres is the same on screen as in the parent,
                // so it can be added to x and y. For example, a target centre of (100,200) and a
                // score centre of (300,600) give offsets of -200 and -400.
                val overallScoreSelfLocation: Rect = binding.tvOverallScore.getViewLocationOnScreenToRect()
                //计算水平位移
                val xOffset = dstOnScreenRect.centerX() - overallScoreSelfLocation.centerX()
                //计算垂直位移
                val yOffset = dstOnScreenRect.centerY() - overallScoreSelfLocation.centerY()

                // 初始位置
                val originX = binding.tvOverallScore.x
                val originY = binding.tvOverallScore.y

                // 目标位置
                val targetX = binding.tvOverallScore.x + xOffset
                val targetY = binding.tvOverallScore.y + yOffset

                // 创建位移动画，设置移动到的目标位置
                val translateXHolder = PropertyValuesHolder.ofFloat("x", originX, targetX)
                val translateYHolder = PropertyValuesHolder.ofFloat("y", originY, targetY)

                // 创建缩放动画，将控件缩放到目标区域的宽度
                val ratio = dstOnScreenRect.width().toFloat() / binding.tvOverallScore.width.toFloat()
                val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, ratio)
                val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, ratio)

                // 创建平移缩放动画，结束后关闭弹窗
                transitionObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.tvOverallScore, translateXHolder, translateYHolder, scaleXHolder, scaleYHolder).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit
                        // Cancelling an ObjectAnimator also ends it, so the isShowing check stops
                        // a second dismiss when the dismiss listener cancels this move.
                        override fun onAnimationEnd(animation: Animator) {
                            if (context.isActivityAndAttached() && dialog.isShowing) {
                                dialog.dismiss()
                            }
                        }
                        override fun onAnimationCancel(animation: Animator) = Unit
                        override fun onAnimationRepeat(animation: Animator) = Unit
                    })
                    duration = 800
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }

                // 创建透明度变化动画
                alphaObjectAnimator = ObjectAnimator.ofFloat(binding.groupAnimInvisible, "alpha", 1f, 0f).apply {
                    // Sets the value on each view the Group references, one by one.
                    addUpdateListener {
                        val alphaValue = it.animatedValue as Float
                        // 将alpha值应用到Group引用的每个View
                        binding.groupAnimInvisible.referencedIds.forEach { id ->
                            val childView = binding.root.findViewById<View>(id)
                            childView.alpha = alphaValue
                        }
                        // Fades the window dim from 0x99 toward 0 along with the views. For
                        // example, alpha 0.5 gives 76 (0x4C), and the hex is placed before the RGB
                        // digits to form an ARGB colour.
                        val hexString = getHexString((alphaValue * 0x99).toInt())
                        if (context.isActivityAndAttached() && dialog.isShowing) {
                            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#${hexString}090B0F")))
                        }
                    }
                    addListener(object : Animator.AnimatorListener {
                        // When the fade begins, the rotating light is stopped and hidden, and the
                        // score switches to the small background.
                        override fun onAnimationStart(animation: Animator) {
                            binding.ivRevolveLight.clearAnimation()
                            binding.ivRevolveLight.visibility = View.INVISIBLE
                            binding.tvOverallScore.setBackgroundResource(R.drawable.fr_ui_pic_score_small)
                        }
                        override fun onAnimationEnd(animation: Animator) = Unit
                        override fun onAnimationCancel(animation: Animator) = Unit
                        override fun onAnimationRepeat(animation: Animator) = Unit
                    })
                    // The 500 ms fade is shorter than the 800 ms move, so the backdrop is clear
                    // before the dialog closes.
                    duration = 500
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        dialog.setOnShowListener {
            onShowListener.invoke()
            binding.ivRevolveLight.startAnimation(rotateAnimation)
            binding.lottieFrResultSpecialEffects.playAnimation()
            // Posted on the root view so that removeCallbacks on the same view can cancel it.
            binding.root.postDelayed(autoDismissRunnable, 3000)
        }
        // When it handles the event, it swaps the pending delayed run for an immediate one, so a
        // tap or back press starts the move instead of closing the dialog at once. It returns
        // false when the Activity is gone or the dialog is hidden, which leaves the key to default
        // handling.
        val dismissHandler = {
            if (context.isActivityAndAttached() && dialog.isShowing) {
                binding.root.removeCallbacks(autoDismissRunnable)
                binding.root.post(autoDismissRunnable)
                true
            } else {
                false
            }
        }
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Acts only on the first key-up. Consuming that event keeps the dialog's default
                // back cancel from closing it before the animation; key-down and repeat events are
                // not handled.
                if (event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) {
                    dismissHandler()
                } else {
                    false
                }
            } else {
                false
            }
        }
        // Runs however the dialog closes. It cancels every animation and the pending runnable
        // before notifying the caller.
        dialog.setOnDismissListener {
            transitionObjectAnimator?.cancel()
            alphaObjectAnimator?.cancel()
            rotateAnimation.cancel()
            binding.ivRevolveLight.clearAnimation()
            binding.lottieFrResultSpecialEffects.cancelAnimation()
            binding.root.removeCallbacks(autoDismissRunnable)
            onDismissListener.invoke()
        }
        // The empty handlers take taps on the background and the score, so only taps elsewhere
        // reach the root's dismiss handler.
        binding.ivFrResultBg.throttleClick { }
        binding.tvOverallScore.throttleClick { }
        binding.root.throttleClick { dismissHandler() }
        // If the context is not a live Activity, the dialog is built but not shown.
        if (context.isActivityAndAttached()) {
            dialog.show()
        }
        return dialog
    }

    /**
     * Any context that is not an Activity, such as an application context, counts as not attached.
     */
    private fun Context.isActivityAndAttached(): Boolean {
        return if (this is Activity) {
            !this.isFinishing && !this.isDestroyed
        } else {
            false
        }
    }

    /**
     * Centres the icon on anchorRect and places the title below and to the right of it. A tap
     * anywhere closes the dialog; tapping the icon also calls the callback after dismissing.
     */
    fun showFirstWordParaphraseGuideDialog(
        context: Context,
        anchorRect: Rect,
        onClickGuideCallback: () -> Unit
    ): AppCompatDialog {
        val binding = FrUiDialogFirstWordParaphraseGuideBinding.inflate(LayoutInflater.from(context))
        val dialog = AppCompatDialog(context, R.style.fr_ui_fr_result)
        // Posted so it runs after layout, when the icon's size is known. For example, an anchor
        // centre of (500,300) and an 80x80 icon put the icon at (460,260).
        binding.ivGuideIcon.post {
            val iconX = anchorRect.centerX() - binding.ivGuideIcon.width * .5f
            val iconY = anchorRect.centerY() - binding.ivGuideIcon.height * .5f
            binding.ivGuideIcon.x = iconX
            binding.ivGuideIcon.y = iconY
            binding.ivGuideTitle.x = iconX + context.getDimen(R.dimen.fr_ui_dp_8)
            // The title starts 8 dp right of the icon and overlaps its bottom edge by 8 dp.
            binding.ivGuideTitle.y = iconY + binding.ivGuideIcon.height - context.getDimen(R.dimen.fr_ui_dp_8)
        }
        binding.root.throttleClick {
            dialog.dismiss()
        }
        binding.ivGuideIcon.throttleClick {
            dialog.dismiss()
            onClickGuideCallback.invoke()
        }
        dialog.setContentView(binding.root)
        dialog.setFullScreenDialog()
        // Together with the root click handler, touches outside the content also cancel the
        // dialog.
        dialog.setCanceledOnTouchOutside(true)
        if (context.isActivityAndAttached()) {
            dialog.show()
        }
        return dialog
    }

}

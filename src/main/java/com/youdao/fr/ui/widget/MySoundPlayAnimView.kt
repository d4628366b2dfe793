/*
 * Plays a recording through the follow-read pronounce service and shows a background animation
 * while it plays. playVoice hands this view in as the VoicePlayListener. onPrepared starts the
 * alpha animation, and onComplete, onError or detaching from the window hide the view and clear
 * the animation. animRunning is driven by the animation listener rather than by playback.
 * playVoice checks it to refuse a new play while the animation runs.
 */
package com.youdao.fr.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.youdao.dict.module.bridge.pronounce.VoicePlayListener
import com.youdao.fr.service.YDFollowRead
import com.youdao.fr.ui.R

class MySoundPlayAnimView : View, VoicePlayListener {

    /**
     * True between the animation's start and end callbacks.
     */
    var animRunning = false

    constructor(context: Context?) : super(context) {
        // Every constructor starts the view hidden with the same background; only startAnim makes
        // it visible.
        visibility = View.INVISIBLE
        setBackgroundResource(R.drawable.fr_ui_my_sound_anim_bg)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        visibility = View.INVISIBLE
        setBackgroundResource(R.drawable.fr_ui_my_sound_anim_bg)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        visibility = View.INVISIBLE
        setBackgroundResource(R.drawable.fr_ui_my_sound_anim_bg)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        visibility = View.INVISIBLE
        setBackgroundResource(R.drawable.fr_ui_my_sound_anim_bg)
    }

    fun playVoice(url: String) {
        // The stop comes before the check, so a call while the animation runs stops the current
        // audio and does not start the new url.
        YDFollowRead.pronounce.stopPronouncePlayAudio()
        if (animRunning) return
        YDFollowRead.pronounce.asyncPronounceByFile(url, this)
    }

    private fun startAnim() {
        // Clears any earlier animation first, so two animations never overlap.
        stopAnim()
        visibility = View.VISIBLE
        val alpha = AnimationUtils.loadAnimation(context, R.anim.fr_ui_my_sound_play_alpha)
        alpha.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                animRunning = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                animRunning = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        startAnimation(alpha)
    }

    private fun stopAnim() {
        visibility = View.INVISIBLE
        clearAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnim()
    }

    override fun onPrepared() {
        startAnim()
    }

    override fun onComplete() {
        stopAnim()
    }

    override fun onError() {
        stopAnim()
    }
}

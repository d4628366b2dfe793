package com.youdao.fr.ui.ext

import android.animation.Animator

/**
 * Remembers whether the animation it listens to has ended (or was cancelled).
 */
class SimpleAnimationListener : Animator.AnimatorListener {
    @Volatile
    var isEnd: Boolean = false
        private set

    override fun onAnimationStart(animation: Animator) {
        isEnd = false
    }

    override fun onAnimationEnd(animation: Animator) {
        isEnd = true
    }

    override fun onAnimationCancel(animation: Animator) {
        isEnd = true
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}

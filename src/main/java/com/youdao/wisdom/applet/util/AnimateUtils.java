package com.youdao.wisdom.applet.util;

import android.animation.Animator;

/**
 * Animation helpers.
 */
public final class AnimateUtils {

    private AnimateUtils() {
    }

    /**
     * An Animator.AnimatorListener that does nothing, so a caller overrides only the events it
     * needs.
     */
    public static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}

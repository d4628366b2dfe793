/*
 * A ViewPager whose swiping can be turned off from outside through canScrollCallback.
 */
package com.youdao.fr.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class FRCustomScrollViewPager : ViewPager {

    /**
     * The callback is asked on every touch event. When it returns false, both overrides return
     * false, so the pager neither intercepts child gestures nor pages. When it is null, plain
     * ViewPager behaviour is kept.
     */
    var canScrollCallback: (() -> Boolean)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        canScrollCallback?.let { callback ->
            return if (callback()) {
                super.onInterceptTouchEvent(ev)
            } else {
                false
            }
        }
        return super.onInterceptTouchEvent(ev)

    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        canScrollCallback?.let { callback ->
            return if (callback()) {
                super.onTouchEvent(ev)
            } else {
                false
            }
        }
        return super.onTouchEvent(ev)
    }
}

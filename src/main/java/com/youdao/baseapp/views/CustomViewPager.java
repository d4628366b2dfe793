/*
 * Extends ViewPager with a flag that, when false, makes the pager ignore touches and never
 * intercept them. Swiping then does nothing, while setCurrentItem still changes pages.
 */
package com.youdao.baseapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; pages then change only through code.
 */
public class CustomViewPager extends ViewPager {

    private boolean isTouchSlidingEnable = true;

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off, super is not called, so the pager never starts a drag and the event is
        // left to other handlers.
        return isTouchSlidingEnable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here lets child views keep the touches the pager would otherwise take
        // for a swipe.
        return isTouchSlidingEnable && super.onInterceptTouchEvent(ev);
    }

    public boolean isTouchSlidingEnable() {
        return isTouchSlidingEnable;
    }

    public void setTouchSlidingEnable(boolean touchSlidingEnable) {
        // Takes effect from the next touch event.
        isTouchSlidingEnable = touchSlidingEnable;
    }
}

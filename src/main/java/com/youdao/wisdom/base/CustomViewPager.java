/*
 * Behaves as a ViewPager whose swiping by touch can be switched off, either through the layout
 * attribute read in the constructor or through the setter at any time.
 */
package com.youdao.wisdom.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.youdao.wisdom.R;

public class CustomViewPager extends ViewPager {

    private boolean isTouchSlidingEnable;

    public CustomViewPager(@NonNull Context context) {
        this(context, null);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomViewPager);
        // Index 0 is the first attribute of the styleable array; when that attribute is absent,
        // swiping stays enabled.
        isTouchSlidingEnable = ta.getBoolean(0, true);
        ta.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isTouchSlidingEnable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is disabled, both touch methods return false, so the pager neither takes
        // gestures from its children nor drags pages.
        return isTouchSlidingEnable && super.onInterceptTouchEvent(ev);
    }

    public boolean isTouchSlidingEnable() {
        return isTouchSlidingEnable;
    }

    public void setTouchSlidingEnable(boolean touchSlidingEnable) {
        isTouchSlidingEnable = touchSlidingEnable;
    }
}

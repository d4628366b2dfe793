/*
 * Shows a vertical LinearLayout at a fixed maximum height when its content is taller, and animates
 * its height between that limit and the full content height on request. onMeasure finds out
 * whether the content exceeds the limit and records both heights. collapseLayout and expandLayout
 * then run a ValueAnimator that writes each frame into the layout params height. mState, the
 * recorded heights and the animator reference are shared between measuring, animating and the
 * listener callbacks. Adding or removing children through appendChildView or removeChildView
 * resets everything to wrap content, so the next measure starts over.
 */
package com.youdao.wisdom.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.youdao.wisdom.R;

/**
 * 可收起的布局，内容高度超过最大显示高度时，默认为收起状态
 */
public class CollapsibleLinearLayout extends LinearLayout {
    /**
     * Values of mState: SIMPLE until content is found taller than the limit, COLLAPSE when showing
     * mCollapseHeight, EXPAND when showing mExpandHeight.
     */
    public static final int STATE_SIMPLE = 0;
    public static final int STATE_COLLAPSE = 1;
    public static final int STATE_EXPAND = 2;

    /**
     * Called when the height animation ends or is cancelled; which method runs depends on mState
     * at that moment.
     */
    public interface OnLayoutListener {
        void onExpandLayoutFinished();

        void onCollapseLayoutFinished();
    }

    /**
     * Height limit in pixels, read only for vertical layouts; without the attribute it stays 0, so
     * any content taller than 0 px counts as exceeding.
     */
    private int mMaxShowHeight;
    private OnLayoutListener mListener;
    private int mState = STATE_SIMPLE;
    /**
     * Full content height, recorded on measure passes after the limit was found exceeded; it is
     * the animation's expanded end point.
     */
    private int mExpandHeight;
    private int mCollapseHeight;
    /**
     * Set once content is found taller than mMaxShowHeight and kept until resetView, so later
     * passes only refresh mExpandHeight.
     */
    private boolean isExceedMaxShowHeight = false;
    /**
     * True from the animator's start until it ends or is cancelled; while true it blocks new
     * animations, the onMeasure bookkeeping and child touches.
     */
    private boolean mIsAnimate;
    private long mAnimateDuration = 300;
    private ValueAnimator valueAnimator = null;
    private boolean mIsOrientationVertical;

    public CollapsibleLinearLayout(Context context) {
        this(context, null);
    }

    public CollapsibleLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Orientation is read once here, so a later setOrientation does not change whether
        // collapsing is enabled.
        mIsOrientationVertical = (getOrientation() == LinearLayout.VERTICAL);
        if (mIsOrientationVertical) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleLinearLayout);
            // Index 0 is the first attribute of the styleable; the result is 0 when the attribute
            // is not set.
            mMaxShowHeight = array.getDimensionPixelSize(0, 0);
            array.recycle();
        }
    }

    public OnLayoutListener getListener() {
        return mListener;
    }

    public void setListener(OnLayoutListener mListener) {
        this.mListener = mListener;
    }

    public void collapseLayout() {
        if (!mIsOrientationVertical) {
            return;
        }
        // A request made while an animation is pending or running is dropped, not queued and not
        // reversing it.
        if (!mIsAnimate && valueAnimator == null) {
            switchLayout2State(STATE_COLLAPSE);
        }
    }

    public void expandLayout() {
        if (!mIsOrientationVertical) {
            return;
        }
        if (!mIsAnimate && valueAnimator == null) {
            switchLayout2State(STATE_EXPAND);
        }
    }

    public void setAnimateDuration(long animateDuration) {
        this.mAnimateDuration = animateDuration;
    }

    /**
     * mState is set before the animator starts, so checkListener at the end reports the target
     * state. A collapse runs from mExpandHeight to mCollapseHeight, e.g. 500 to 200 px with a 200
     * px limit. Any other target state returns without animating.
     */
    private void switchLayout2State(int targetState) {

        setState(targetState);
        float start, end;
        if (targetState == STATE_COLLAPSE) {
            start = mExpandHeight;
            end = mCollapseHeight;
        } else if (targetState == STATE_EXPAND) {
            start = mCollapseHeight;
            end = mExpandHeight;
        } else {
            return;
        }
        valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(mAnimateDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The float value is truncated, so 350.7 becomes 350 px.
                int data = (int) ((float) animation.getAnimatedValue());
                setHeight(data);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIsAnimate = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mIsAnimate = false;
                valueAnimator = null;
                checkListener();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsAnimate = false;
                valueAnimator = null;
                checkListener();
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the update listener from writing layout params after the view has
        // left the window.
        clearAnimate();
    }

    private void clearAnimate() {
        // Only a running animator is cancelled; its cancel callback also clears mIsAnimate and
        // notifies the listener.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }

    private void checkListener() {
        if (mListener != null) {
            if (mState == STATE_COLLAPSE) {
                mListener.onCollapseLayoutFinished();
            } else if (mState == STATE_EXPAND) {
                mListener.onExpandLayoutFinished();
            }
        }
    }

    /**
     * While animating, every touch sequence is intercepted, so children receive none until the
     * animation finishes.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mIsAnimate;
    }

    /**
     * Requires existing layout params, i.e. the view has been added to a parent; setLayoutParams
     * also requests a new layout.
     */
    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Use these instead of addView and removeView so the collapse state is recomputed for the new
     * content.
     */
    public void appendChildView(View childView) {
        addView(childView);
        resetView();
    }

    public void removeChildView(View childView) {
        removeView(childView);
        resetView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mIsOrientationVertical) {
            return;
        }
        // Skipped while animating so the in-between animated heights are not recorded as the
        // content height.
        if (mIsAnimate) {
            return;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact spec, such as one following a pixel height set by setHeight, says nothing about
        // the content, so it is ignored.
        if (heightMode == MeasureSpec.EXACTLY) {
            return;
        }
        // Wrap-content passes after the first overflow refresh the full height. When collapsed,
        // the measured height is cut to the limit, and the params height is set after this pass so
        // layout params are not changed during the measure itself.
        if (isExceedMaxShowHeight) {
            mExpandHeight = getMeasuredHeight();
            if (mState == STATE_COLLAPSE) {
                setMeasuredDimension(getMeasuredWidth(), mCollapseHeight);
                post(new Runnable() {
                    @Override
                    public void run() {
                        setHeight(mCollapseHeight);
                    }
                });
            }
            return;
        }
        int measuredH = getMeasuredHeight();
        // First overflow: with a 200 px limit and 500 px content, mCollapseHeight becomes 200 and
        // a SIMPLE layout becomes COLLAPSE, while mExpandHeight is only recorded by the branch
        // above on a later pass.
        if (measuredH > mMaxShowHeight) {
            isExceedMaxShowHeight = true;
            mCollapseHeight = mMaxShowHeight;
            if (mState == STATE_SIMPLE) {
                setState(STATE_COLLAPSE);
            }
        }
    }

    /**
     * Changes the state without animating or remeasuring; onMeasure and checkListener read it
     * later.
     */
    public void setState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

    /**
     * Returns to the SIMPLE, wrap-content starting point so the next measure reevaluates the
     * children against the limit; a running animation is cancelled first.
     */
    private void resetView() {
        isExceedMaxShowHeight = false;
        mState = STATE_SIMPLE;
        mExpandHeight = mCollapseHeight = 0;
        clearAnimate();
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(params);
    }
}

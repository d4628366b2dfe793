/*
 * A WebView that tracks the finger's vertical drag and, while a scroll listener is set, reports
 * each scroll change to it and pulls back scroll jumps larger than the finger moved. onTouchEvent
 * updates the drag state and snapshots the scroll offset before the WebView handles the event.
 * onScrollChanged then compares the new offset with that snapshot. Up or cancel resets the state,
 * which turns the correction off.
 */
package com.youdao.baseapp.views.oral;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

public class FixedWebView extends WebView {
    private int lastScrollY;
    /**
     * Raw Y of the last touch event. The float form of Integer.MIN_VALUE here means no drag is in
     * progress, which disables correction in onScrollChanged.
     */
    private float moveY = -2147483648.0f;
    private float downY;
    /**
     * Finger movement in pixels between the two latest move events, positive downward; reset to
     * zero on up or cancel.
     */
    private float deltaY;
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public FixedWebView(final Context context) {
        super(context);
    }

    public FixedWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l - oldl, t - oldt);
            Log.d("DraggableFrameLayout", "ScrollWebView : onScroll -onScrollChanged : deltaY = " + deltaY + ", scrollY =  " + lastScrollY);
            // Corrects only during a drag. With no finger movement, any scroll change is undone.
            // Otherwise a jump larger than |deltaY|+2 px is clamped to follow the finger:
            // lastScrollY 100, deltaY -10, scrollY 130 gives 30 > 12, so the view scrolls to 110.
            if(moveY != -2147483648.0f) {
                if (deltaY == 0 && getScrollY() != lastScrollY) {
                    scrollTo(getScrollX(), lastScrollY);
                } else {
                    int deltaYTemp = Math.round(Math.abs(deltaY)) + 2;
                    if (Math.abs(getScrollY() - lastScrollY) > deltaYTemp) {
                        scrollTo(getScrollX(), Math.round(lastScrollY - deltaY));
                    }
                }
            }
        }
    }

    public interface OnScrollChangedCallback {
        public void onScroll(final int dx, final int dy);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        int action = event.getAction();
        Log.d("DraggableFrameLayout", "ScrollWebView : onScroll : action = " + action+" , event.getRawY() = " + event.getRawY());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                moveY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                // On the first move after down, moveY still holds the down position, so the delta
                // is measured from the touch-down point.
                if(moveY != -2147483648.0f) {
                    Log.d("DraggableFrameLayout", "ScrollWebView : onScroll : event.getRawY() = " + event.getRawY());
                    deltaY = event.getRawY() - moveY;
                    Log.d("DraggableFrameLayout", "ScrollWebView : onScroll : deltaY = " + deltaY + ", getScrollY() =  " + getScrollY());
                }
                moveY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                downY = 0;
                deltaY = 0;
                moveY = -2147483648.0f;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = 0;
                moveY = -2147483648.0f;
                deltaY = 0;
                break;
            default:
                break;
        }
        // Snapshot taken before super handles the event, so onScrollChanged can measure how far
        // that handling moved the content.
        lastScrollY = getScrollY();
        Log.d("DraggableFrameLayout", "ScrollWebView : onScroll -before : deltaY = " + deltaY + ", scrollY =  " + lastScrollY);
        boolean b = super.onTouchEvent(event);
        Log.d("DraggableFrameLayout", "ScrollWebView : onScroll -after : deltaY = " + deltaY + ", scrollY =  " + lastScrollY + " ,b = "+b);
        return b;
    }

    public float getDeltaY() {
        return deltaY;
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }
}

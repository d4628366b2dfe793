/*
 * Stand-in for the swipe-reveal-layout library (com.chauthai.swipereveallayout), which no
 * registry serves: a row whose main view (the second child) slides left to reveal the view
 * behind it (the first child). A horizontal drag past half the hidden width opens the row.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private SwipeListener swipeListener;
    private boolean opened;
    private boolean locked;
    private float downX;
    private float startTranslation;
    private boolean dragging;
    private final int touchSlop;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return !opened;
    }

    public void setLockDrag(boolean lock) {
        this.locked = lock;
    }

    public boolean isDragLocked() {
        return locked;
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int revealWidth() {
        View secondary = getChildCount() > 0 ? getChildAt(0) : null;
        return secondary == null ? 0 : secondary.getWidth();
    }

    public void open(boolean animation) {
        moveTo(-revealWidth(), animation);
        if (!opened) {
            opened = true;
            if (swipeListener != null) {
                swipeListener.onOpened(this);
            }
        }
    }

    public void close(boolean animation) {
        moveTo(0, animation);
        if (opened) {
            opened = false;
            if (swipeListener != null) {
                swipeListener.onClosed(this);
            }
        }
    }

    private void moveTo(float x, boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        if (animation) {
            main.animate().translationX(x).setDuration(200).start();
        } else {
            main.setTranslationX(x);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked || mainView() == null) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startTranslation = mainView().getTranslationX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View main = mainView();
        if (locked || main == null) {
            return super.onTouchEvent(ev);
        }
        int width = revealWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = main.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The main view moves only leftwards, clamped between minus the reveal width and
                // zero; the library can also reveal from the other edges.
                float x = Math.max(-width, Math.min(0, startTranslation + ev.getX() - downX));
                main.setTranslationX(x);
                if (swipeListener != null && width > 0) {
                    swipeListener.onSlide(this, -x / width);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the distance counts on release here: past half the reveal width the row
                // opens, otherwise it closes; the library also opens or closes on a fast fling.
                if (-main.getTranslationX() > width / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}

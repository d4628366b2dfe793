/*
 * Answers DraggableHalfFrameLayout's scroll query for whichever child is under the touch, so a
 * drawer holding several scrollable children asks the one being touched. It locks onto the first
 * child that answers, and clears that lock on each DOWN or CANCEL.
 */
package com.youdao.baseapp.views.oral;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class DraggedLinearLayout extends LinearLayout implements DraggableHalfFrameLayout.OnDraggableViewTouchedListener {

    public DraggedLinearLayout(Context context) {
        super(context);
    }

    public DraggedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On DOWN or CANCEL, each child outside the touch point is sent this event followed by a
        // cancel copy, which resets its touch handling; the touched child gets the event through
        // the normal dispatch below.
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            MotionEvent eventCancel = MotionEvent.obtain(ev);
            eventCancel.setAction(MotionEvent.ACTION_CANCEL);
            Rect rectHelper = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                childAt.getGlobalVisibleRect(rectHelper);
                if (!rectHelper.contains(((int) ev.getRawX()), (int) ev.getRawY())) {
                    Log.d(DraggableHalfFrameLayout.TAG, " DraggedLinearLayout : dispatchTouchEvent : " + ev.getAction() + " , " + childAt);
                    childAt.dispatchTouchEvent(ev);
                    childAt.dispatchTouchEvent(eventCancel);
                }
            }
            // A new or cancelled gesture releases the locked child.
            currChildView = null;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The first action seen by canScrollVertical. Only later calls with that same action are
     * answered, and it is not reset on DOWN.
     */
    private int lastAction = Integer.MIN_VALUE;
    private View currChildView = null;

    /**
     * @param direction Negative to check scrolling up, positive to check
     *                  scrolling down.
     * @param rawPoint  raw screen coordinates of the touch
     */
    @Override
    public boolean canScrollVertical(int direction, PointF rawPoint, int action) {
        Rect rect = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            childAt.getGlobalVisibleRect(rect);
            if (rect.contains((int) rawPoint.x, (int) rawPoint.y)) {
                // A call whose action differs from the recorded one clears the locked child and
                // ends with false, because lastAction stays unchanged for every child in the loop.
                if (lastAction != Integer.MIN_VALUE && lastAction != action) {
                    currChildView = null;
                } else {
                    lastAction = action;
                    // Only the locked child, or the first child hit when none is locked, is asked.
                    // A touch that moves onto another child gets false.
                    if (currChildView == null || childAt == currChildView) {
                        currChildView = childAt;
                        // Nested layouts that implement the interface are asked with the same raw
                        // point, so the query can reach deeper children.
                        if (childAt instanceof DraggableHalfFrameLayout.OnDraggableViewTouchedListener) {
                            return ((DraggableHalfFrameLayout.OnDraggableViewTouchedListener) childAt).
                                    canScrollVertical(direction, rawPoint, action);
                        } else {
                            return childAt.canScrollVertically(direction);
                        }
                    }
                }
            }
            rect.setEmpty();
        }
        return false;
    }
}

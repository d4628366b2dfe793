/*
 * A bottom drawer that slides one child vertically between three resting tops: 0 for open,
 * mHalfDistance for half and the child's own height for closed. The child's top is kept in
 * currDraggedViewTop, and onLayout places the child there. A ViewDragHelper moves the child during
 * touch and settles it after release. Every touch first goes through trackMotionEvent, which locks
 * the gesture as vertical or horizontal. While the child is pulled down, it can hold still so its
 * inner content scrolls first. When settling ends, computeScroll turns the final top back into a
 * state and reports it through the listeners.
 */
package com.youdao.baseapp.views.oral;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.youdao.baseapp.R;

public class DraggableHalfFrameLayout extends FrameLayout {
    public static final String TAG = "DraggableFrameLayout";
    /**
     * DRAWER_STATE_OPEN is 0, so the code also uses it as a coordinate: the open top, and the left
     * edge in every slide call.
     */
    public static final int DRAWER_STATE_OPEN = 0;
    public static final int DRAWER_STATE_HALF = 1;
    public static final int DRAWER_STATE_CLOSE = 2;
    public static final int DRAWER_STATE_UNDEFINE = -1;
    /**
     * Sentinel meaning "content height not measured yet"; onLayout replaces it with the child's
     * height on the first pass.
     */
    public static final int DRAWER_CONTENT_HEIGHT = Integer.MIN_VALUE;
    /**
     * 半高距离
     */
    private int mHalfDistance;
    /**
     * 可拖动的 ：child  id
     */
    private int mDraggedChildId;
    /**
     * 如果 do not set mDraggedChildId in xml :
     * when onFinishInflate ,then now mDraggedChild =  getChildAt(0)
     */
    private View mDraggedChild;
    private ViewDragHelper viewDragHelper;
    private int mTouchSlop;
    private float dp150Px;
    private float dp400Px;
    /**
     * Starts undefined so that the setState(DRAWER_STATE_CLOSE) call in init is not skipped by the
     * equality check in setState.
     */
    int mState = DRAWER_STATE_UNDEFINE;
    private boolean isCanTouch = true;
    /**
     * The top that onLayout gives the dragged child. setState and onViewPositionChanged write it,
     * and updateSate reads it to work out the state.
     */
    private int currDraggedViewTop = 0;
    private int mDrawerContentHeight = DRAWER_CONTENT_HEIGHT;
    Rect rectHelper = new Rect();
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    /**
     * Top of the child when the drag began; onViewReleased compares it with the release top to
     * tell whether the finger moved down.
     */
    private int mDraggedChildTopOnCaptured;
    /**
     * Last horizontal dx passed to clampViewPositionHorizontal; it is only written to the log.
     */
    private int mdx;
    /**
     * A gesture starts as UN_CAPTURE or CAPTURE on DOWN, depending on whether it lands on the
     * child. A CAPTURE gesture then moves to CAPTURE_VERTICAL or CAPTURE_HORIZONTAL once it passes
     * the touch slop, and it stays there until the next DOWN.
     */
    public static final int DRAWER_TOUCH_STATE_UN_CAPTURE = 0;
    public static final int DRAWER_TOUCH_STATE_CAPTURE = 1;
    public static final int DRAWER_TOUCH_STATE_CAPTURE_VERTICAL = 2;
    public static final int DRAWER_TOUCH_STATE_CAPTURE_HORIZONTAL = 3;
    private int touchState = DRAWER_TOUCH_STATE_UN_CAPTURE;
    private OnTouchViewChangeListener onTouchViewChangedListener;

    public interface OnDraggableViewTouchedListener {
        /**
         *
         * @param direction 偏移方向
         * @param rawPoint event.getRawX() , event.getRawY()
         * @param action 同 motionEvent . action
         */
        boolean canScrollVertical(int direction, PointF rawPoint, int action);
    }

    public interface OnTouchViewChangeListener {
        void onTouchViewChanged(int currState);

    }

    public interface OnDraggableStateListener {
        /**
         * @param draggedScrollOffset 滑动偏移值【0.0--1.0】
         */
        void onDraggedViewScrolling(float draggedScrollOffset);

        /**
         * 状态变更【close  or  open】
         */
        void onDraggedViewStateChanged(int currState);
    }

    private OnDraggableStateListener onDraggableStateListener;


    public DraggableHalfFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public DraggableHalfFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DraggableHalfFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        dp150Px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, context.getResources().getDisplayMetrics());
        dp400Px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, context.getResources().getDisplayMetrics());
        // Reads the optional dragged-child id and the half distance from XML; with no id,
        // onFinishInflate uses the first child.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.bpDraggableHalfFrameLayout);
        mDraggedChildId = arr.getResourceId(R.styleable.bpDraggableHalfFrameLayout_bpDraggedHalfViewId, 0);
        mHalfDistance = arr.getDimensionPixelSize(R.styleable.bpDraggableHalfFrameLayout_bpHalfDistance, (int) dp400Px);
        arr.recycle();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This runs before any layout, so mDrawerContentHeight is still the sentinel and
        // currDraggedViewTop becomes the sentinel too; onLayout resolves it. No listener is set
        // yet, so no state callback is posted.
        setState(DRAWER_STATE_CLOSE);
        viewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                Log.d(TAG, "---tryCaptureView-- : " + (child == mDraggedChild));
                return child == mDraggedChild;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                mdx = dx;
                return super.clampViewPositionHorizontal(child, left, dx);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                Log.d(TAG, "---onTouchDraggedViewOutside--top:" + top + ", dy = " + dy);

                // Until the gesture is locked vertical, the child is held at its current top (kept
                // at 0 or above), so sideways or undecided moves do not shift the drawer.
                if (touchState != DRAWER_TOUCH_STATE_CAPTURE_VERTICAL) {
                    int l = Math.max(mDraggedChild.getTop(), DRAWER_STATE_OPEN);
                    return l;
                }
                // 优先判定子View可否偏移，如果可以偏移，就让子View偏移， 不能偏移，就让唯偏移
                boolean b = false;
                // Dragging above the open position is clamped to 0. isReachedTop lets onTouchEvent
                // hand further upward moves to the child's content.
                if (top < DRAWER_STATE_OPEN) {// 阻止拖拽视图继续上移
                    isReachedTop = true;
                    return 0;
                }
                /**
                 *  错误用法
                 *  1. mDraggedChild.canScrollVertically(dy)
                 *      * @param direction Negative to check scrolling up, positive to check
                 *      *                  scrolling down.
                 *  2. event.getY()、event.getRawY()
                 *
                 *  正确用法
                 *  1. canScrollVertically(-dy)
                 *  2. childA.getLocationOnScreen(new int[2]);
                 *     event.getRawY()
                 */
                if (mState == DRAWER_STATE_HALF) {
                    // dy > 0 means the finger moves down. The direction -dy is negative, which
                    // asks whether the content can still scroll up. If it can, the drawer keeps
                    // its top and the content scrolls instead.
                    if (dy > 0 && canDraggedChildScroll(-dy)) {
                        b = true;
                    } else {
                        b = false;
                    }
                } else if (mState == DRAWER_STATE_OPEN) {
                    if (dy > 0 && canDraggedChildScroll(-dy))
                        b = true;
                    else
                        b = false;
                } else {
                    // When closed or undefined, the drawer itself always follows the finger.
                    b = false;
                }
                Log.d(TAG, "canScrollVertically : childCanMove = " + b +
                        ", mDraggedChild.getTop = " +
                        mDraggedChild.getTop() + " , mdx = " + mdx);
                if (b) {
                    return mDraggedChild.getTop();
                }

                // Damping applies only past half the child's height. For example, with height 1000
                // and a requested top of 700: s = 200 and p = 0.3, so the top becomes 200 * 0.3 +
                // 500 = 560.
                int childHeight = child.getHeight();
                int halfChildHeight = childHeight / 2;
                int s = Math.abs(top) - halfChildHeight;
                // 设置阻尼值 ： 用1 减的方式， 向上是>0 的值，==》 取负值
                float p = 1 - (Math.abs(top) / (1.0f * childHeight));
                if (top > halfChildHeight) {
                    float i = 1.0f * s * p + halfChildHeight;
                    top = (int) i;
                } else if (top < -halfChildHeight) {
                    float i = -(1.0f * s * p + halfChildHeight);
                    top = (int) i;
                }
                isReachedTop = false;
                // The callback is posted so that it reads the child's top after ViewDragHelper has
                // moved it. The fraction is 1 - top/height: 0 when closed (top equals height) and
                // 1 when open (top 0).
                mDraggedChild.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onDraggableStateListener != null) {
                            onDraggableStateListener.onDraggedViewScrolling(1.0f - mDraggedChild.getTop() * 1.0f / mDraggedChild.getHeight());
                        }
                    }
                });
                return top;
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                Log.d(TAG, "---onViewCaptured-- : capturedChild.getTop() =  " + capturedChild.getTop() + ", mHalfDistance = " + mHalfDistance);
                if (capturedChild == mDraggedChild) {
                    mDraggedChildTopOnCaptured = capturedChild.getTop();
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                Log.d(TAG, "---onViewReleased--: yvel = " + yvel);
                if (releasedChild == mDraggedChild) {
                    // The stored capture top is read and reset, so every release compares against
                    // its own drag's start.
                    int topOnCaptured = mDraggedChildTopOnCaptured;
                    mDraggedChildTopOnCaptured = 0;
                    int top = releasedChild.getTop();
                    Log.d(TAG, "---onViewReleased--: top = " + top + ", mHalfDistance = " + mHalfDistance + " , dp150Px = " + dp150Px);
                    // At or below the half line, the drawer closes only if it moved down and
                    // either passed half + 150dp or flung faster than 1000 px/s; otherwise it
                    // returns to half. For example, with half at 800 px and 150dp = 300 px, a
                    // release at 1200 after capture at 800 closes it.
                    if (top >= mHalfDistance) {
                        if ((top - topOnCaptured) > 0 &&
                                (top > (mHalfDistance + dp150Px) || (yvel > 1000)))/*fling*/ {
                            closeDraggedView(yvel);
                        } else {
                            open2HalfDraggedView(yvel);
                        }
                    } else {
                        // Above the half line, moving down past 150dp or flinging settles the
                        // drawer at half; anything else snaps it fully open.
                        if ((top - topOnCaptured) > 0 && (top > dp150Px || (yvel > 1000)))/*fling*/ {
                            close2HalfDraggedView(yvel);
                        } else {
                            openDraggedView(yvel);
                        }
                    }
                }
                super.onViewReleased(releasedChild, xvel, yvel);
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                // A non-zero vertical range lets ViewDragHelper detect vertical drags on the
                // child.
                return child.getHeight();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Stores the live top so a later layout pass keeps the child where it was dragged,
                // and updateSate can derive the state from it.
                currDraggedViewTop = top;
                if (onDraggableStateListener != null) {
                    onDraggableStateListener.onDraggedViewScrolling(1.0f - top * 1.0f / mDraggedChild.getHeight());
                }
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A zero horizontal range means horizontal movement never counts as a drag.
                return 0;
            }
        });
    }

    /**
     * Uses the child's own OnDraggableViewTouchedListener answer, with the latest event's raw
     * point and action, when the child implements it; otherwise it uses View.canScrollVertically.
     * queryInterceptTouchEvent must already be set, which dispatchTouchEvent does before any drag
     * callback.
     */
    private boolean canDraggedChildScroll(int direction) {
        if (mDraggedChild instanceof OnDraggableViewTouchedListener) {
            if (((OnDraggableViewTouchedListener) mDraggedChild).canScrollVertical(
                    direction, new PointF(queryInterceptTouchEvent.getRawX(), queryInterceptTouchEvent.getRawY())/*point is like [x , y] */,
                    queryInterceptTouchEvent.getAction()))
                return true;
        } else if (mDraggedChild != null && mDraggedChild.canScrollVertically(direction))
            return true;

        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // An id from XML wins; otherwise the first child is used. An empty layout throws.
        int id = mDraggedChildId;
        if (id != 0) {
            mDraggedChild = findViewById(id);
        } else {
            if (getChildCount() > 0)
                mDraggedChild = getChildAt(0);
            else
                throw new IllegalStateException("keep " + TAG + " has one child at least !");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The content height is fixed on the first layout only; later changes to the child's
        // height are not picked up here.
        if (mDrawerContentHeight == Integer.MIN_VALUE)
            mDrawerContentHeight = mDraggedChild.getHeight();

        // Turns the sentinel top left by the first setState(DRAWER_STATE_CLOSE) into the real
        // closed position.
        if (currDraggedViewTop == DRAWER_CONTENT_HEIGHT)
            currDraggedViewTop = mDrawerContentHeight;

        // Overrides FrameLayout's placement: the child is laid out at the stored top with the
        // fixed content height, across the full width.
        mDraggedChild.layout(0, currDraggedViewTop, getMeasuredWidth(), currDraggedViewTop + mDrawerContentHeight);
    }

    private void onDraggedViewStateChanged() {
        if (onDraggableStateListener != null) {
            // Delivered 80 ms later and reads mState when it runs, so two quick changes both
            // report the newest state.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    onDraggableStateListener.onDraggedViewStateChanged(mState);
                }
            }, 80);
        }
    }

    public int getSate() {
        return mState;
    }

    /**
     * Animates to the requested state with zero velocity, which always takes the smoothSlideViewTo
     * path; unknown values are ignored.
     */
    public void setSateSmoothly(int currState) {
        switch (currState) {
            case DRAWER_STATE_OPEN:
                openDraggedView(0);
                break;
            case DRAWER_STATE_HALF:
                // 当前如果处于DRAWER_STATE_CLOSE 状态， 执行打开 ： 变为：【1 = 0】
                // 当前如果处于DRAWER_STATE_OPEN 状态， 执行关闭 ： 变为：【1 = 2】
                if (mState == DRAWER_STATE_CLOSE) {
                    open2HalfDraggedView(0);
                } else {
                    close2HalfDraggedView(0);
                }
                break;
            case DRAWER_STATE_CLOSE:
                closeDraggedView(0);
                break;
        }
    }


    public void setState(int currState) {
        // Repeating the current state does nothing, including no layout request and no callback.
        if (mState == currState) return;
        mState = currState;
        switch (currState) {
            case DRAWER_STATE_OPEN:
                currDraggedViewTop = DRAWER_STATE_OPEN;
                break;
            case DRAWER_STATE_HALF:
                currDraggedViewTop = mHalfDistance;
                break;
            case DRAWER_STATE_CLOSE:
                // Closed puts the top at the content height, which moves the child fully below the
                // drawer's content area.
                currDraggedViewTop = mDrawerContentHeight;
                break;
        }
        requestLayout();
        onDraggedViewStateChanged();
    }

    public int getDrawerHeightWhenHalf() {
        if (mDraggedChild != null && mDraggedChild.getHeight() > 0) {
            // Visible height at half: for example, a 1000 px child with an 800 px half distance
            // shows 200 px. Returns 0 before the child is laid out.
            return mDraggedChild.getHeight() - mHalfDistance;
        }
        return 0;
    }

    public int getHalfDistance() {
        return mHalfDistance;
    }

    public int getDrawerHeight() {
        if (mDraggedChild != null && mDraggedChild.getHeight() > 0) {
            return mDraggedChild.getHeight();
        }
        return 0;
    }

    // Children may not stop this layout from intercepting touch events.
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Tracking comes first so that touchState is set before onInterceptTouchEvent and
        // onTouchEvent run for this event.
        trackMotionEvent(ev);
        /**
         * super.dispatchTouchEvent(ev)  如果不消费，最后到自己的 onTouchEvent  false == → 会导致 不接受 ACTION_MOVE ACTION_UP 操作
         */
        if (!super.dispatchTouchEvent(ev)) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                super.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_CANCEL, ev.getRawX(), ev.getRawY(), ev.getMetaState()));
                super.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN, ev.getRawX(), ev.getRawY(), ev.getMetaState()));
                super.dispatchTouchEvent(ev);
                Log.d(TAG, "onScroll :  dispatchTouchEvent :  mTouchSlop = " + mTouchSlop);
                if (onTouchViewChangedListener != null) {
                    onTouchViewChangedListener.onTouchViewChanged(mState);
                }
            }
        }
        // Returning true for every event keeps the later MOVE and UP events of the gesture coming
        // to this layout.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches outside the child use the default behavior, and horizontal gestures are left to
        // the children. CAPTURE and CAPTURE_VERTICAL let ViewDragHelper decide whether to take
        // over.
        if (touchState == DRAWER_TOUCH_STATE_UN_CAPTURE) {
            return super.onInterceptTouchEvent(ev);
        } else if (touchState == DRAWER_TOUCH_STATE_CAPTURE_HORIZONTAL) {
            return false;
        } else {
            boolean b = viewDragHelper.shouldInterceptTouchEvent(ev);
            Log.d(TAG, "onInterceptTouchEvent -- b = " + b + ",ev = " + ev.getAction() + " , ev.getRawY() = " + ev.getRawY());
            return b;/** 包含了所有路径 ACTION_DOWN  ACTION_MOVE */
        }
    }

    private MotionEvent queryInterceptTouchEvent;

    private void trackMotionEvent(MotionEvent ev) {
        // Kept for canDraggedChildScroll, which needs the raw point and action during drag
        // callbacks.
        queryInterceptTouchEvent = ev;
        int actionMasked = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // lastX and lastY are set only on DOWN, so the deltas below are measured from the
                // down point.
                lastX = downX = ev.getRawX();
                lastY = downY = ev.getRawY();
                rectHelper.setEmpty();
                mDraggedChild.getGlobalVisibleRect(rectHelper);
                // Only a down inside the child's visible screen area can start a drag.
                if (rectHelper.contains(Math.round(downX), Math.round(downY))) {
                    touchState = DRAWER_TOUCH_STATE_CAPTURE;
                } else {
                    touchState = DRAWER_TOUCH_STATE_UN_CAPTURE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = ev.getRawX();
                float rawY = ev.getRawY();
                float dl = Math.abs(rawX - lastX);
                float dt = Math.abs(rawY - lastY);
                if (touchState == DRAWER_TOUCH_STATE_CAPTURE) {
                    // A direction is locked only when its movement passes the slop and is more
                    // than twice the other. For example, with a slop of 16, a move of 40 down and
                    // 10 across locks vertical, because 40 > 16 and 20 > 10.
                    if (dt > mTouchSlop && dt * 0.5f > dl) {
                        touchState = DRAWER_TOUCH_STATE_CAPTURE_VERTICAL;
                    } else if (dl > mTouchSlop && dl * 0.5f > dt) {
                        touchState = DRAWER_TOUCH_STATE_CAPTURE_HORIZONTAL;
                    }
                }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent -- " + event.getAction() + ", event.getRawY() = " + event.getRawY());
        queryInterceptTouchEvent = event;
        if (touchState == DRAWER_TOUCH_STATE_UN_CAPTURE) {
            return super.onTouchEvent(event);
        } else if (touchState == DRAWER_TOUCH_STATE_CAPTURE_HORIZONTAL) {
            boolean b = super.onTouchEvent(event);
            return b;
        }
        // From here the gesture is vertical or still CAPTURE, so ViewDragHelper drives the child.
        viewDragHelper.processTouchEvent(event);

        // While the drawer is below the top, it keeps the events so the child does not also react
        // to them.
        if (!isReachedTop) {
            return true;// there are fixing touch conflicting  event between draggedView and Child .
        }
        // At the top, the event is consumed only if the content can no longer scroll down, which
        // leaves further upward scrolling to it.
        boolean b = canDraggedChildScroll(1);

        return !b;
    }

    @Override
    public void computeScroll() {
        // invalidate() keeps computeScroll running each frame until ViewDragHelper settles; only
        // then is the state derived from the final top.
        if (viewDragHelper.continueSettling(true)) {
            invalidate();
        } else {
            isCanTouch = true;
            updateSate();
        }
    }

    private void updateSate() {
        final int lastState = mState;
        // Any top other than the closed height or 0 counts as half.
        if (currDraggedViewTop == mDrawerContentHeight) {
            mState = DRAWER_STATE_CLOSE;
        } else if (currDraggedViewTop == 0) {
            mState = DRAWER_STATE_OPEN;
        } else
            mState = DRAWER_STATE_HALF;

        if (lastState != mState) onDraggedViewStateChanged();
    }

    private void close2HalfDraggedView(float velocityY) {
        isCanTouch = false;
        // With zero velocity, smoothSlideViewTo works without a captured view.
        // settleCapturedViewAt is used for flings and is only allowed while ViewDragHelper is
        // handling a release, as from onViewReleased.
        if (velocityY == 0)
            viewDragHelper.smoothSlideViewTo(mDraggedChild, DRAWER_STATE_OPEN, mHalfDistance);
        else {
            viewDragHelper.settleCapturedViewAt(DRAWER_STATE_OPEN, mHalfDistance);
        }
        // Starts the computeScroll loop that drives the slide.
        invalidate();
    }

    private void closeDraggedView(float velocityY) {
        isCanTouch = false;
        /*DRAWER_STATE_OPEN -> DRAWER_STATE_CLOSE*/
        if (velocityY == 0)
            viewDragHelper.smoothSlideViewTo(mDraggedChild, DRAWER_STATE_OPEN, mDrawerContentHeight);
        else {
            // The closing slide targets the content height, the same top onLayout uses for the
            // closed state.
            viewDragHelper.settleCapturedViewAt(DRAWER_STATE_OPEN, mDrawerContentHeight);
        }
        invalidate();
    }

    public void open2HalfDraggedView(float velocityY) {
        /*DRAWER_STATE_CLOSE -> DRAWER_STATE_HALF*/
        isCanTouch = false;
        if (velocityY == 0)
            viewDragHelper.smoothSlideViewTo(mDraggedChild, DRAWER_STATE_OPEN, mHalfDistance);
        else {
            viewDragHelper.settleCapturedViewAt(DRAWER_STATE_OPEN, mHalfDistance);
        }
        invalidate();
    }


    public void openDraggedView(float velocityY) {
        isCanTouch = false;
        /*DRAWER_STATE_CLOSE -> DRAWER_STATE_OPEN*/
        if (velocityY == 0)
            viewDragHelper.smoothSlideViewTo(mDraggedChild, DRAWER_STATE_OPEN, DRAWER_STATE_OPEN);
        else {
            // Opening targets top 0, which updateSate maps to DRAWER_STATE_OPEN.
            viewDragHelper.settleCapturedViewAt(DRAWER_STATE_OPEN, DRAWER_STATE_OPEN);
        }
        invalidate();
    }


    private boolean isReachedTop;

    public void setOnTouchViewChangeListener(OnTouchViewChangeListener onTouchViewChangedListener) {
        this.onTouchViewChangedListener = onTouchViewChangedListener;
    }

    public void setOnDraggableStateListener(OnDraggableStateListener listener) {
        this.onDraggableStateListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}

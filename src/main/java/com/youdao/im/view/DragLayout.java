/*
 * A frame layout that the user drags by touch, kept inside the screen and snapped to the left or
 * right edge after a drag. onMeasure refreshes the screen size that onTouchEvent uses as bounds. A
 * down event records the finger position, and each move shifts the view by the finger's delta. On
 * up or cancel the move flag decides between reporting a tap to the listener and doing the snap.
 */
package com.youdao.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 可拖动的浮框，拖动结束后贴靠屏幕左边或右边
 */
public class DragLayout extends FrameLayout {
    private float lastX = 0;// 记录上一次触摸屏幕时的X坐标
    private float lastY = 0;// 记录上一次触摸屏幕时的Y坐标
    private int screenWidth = 0;// 屏幕宽
    private int screenHeight = 0;// 屏幕高
    /**
     * Set once any single move step exceeds 5 pixels; on release it separates a drag from a tap.
     */
    private boolean move = false;
    private OnVideoClickListener onVideoClickListener;
    private Context context;

    public DragLayout(Context context) {
        super(context);
        this.context = context;
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        screenWidth = getScreenWidth();
        // Subtracting the status bar height lowers the bottom limit used when clamping Y.
        screenHeight = getScreenHeight() - getStatusBarHeight();
    }

    // 获取屏幕宽度
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    // 获取屏幕高度
    private int getScreenHeight() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    // 获取状态栏高度
    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    // 单击事件
    public void setOnDragClick(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Raw coordinates are screen-based, so the deltas are not skewed by the view moving under
        // the finger.
        float x = event.getRawX();
        float y = event.getRawY();


        if (action == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
            move = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            int dx = (int) (x - lastX);
            int dy = (int) (y - lastY);

            // Clamps X to the range 0 to screenWidth minus width: with a 1080-pixel screen and a
            // 200-pixel view, X stays between 0 and 880.
            if (getX() + dx < 0) {
                setX(0);
            } else if (getX() + dx > screenWidth - getWidth()) {
                setX(screenWidth - getWidth());
            } else {
                setX(getX() + dx);
            }

            if (getY() + dy < 0) {
                setY(0);
            } else if (getY() + dy > screenHeight - getHeight()) {
                setY(screenHeight - getHeight());
            } else {
                setY(getY() + dy);
            }

            lastX = x;
            lastY = y;
            // The threshold is checked on each move event alone, not on the total distance of the
            // gesture.
            if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                move = true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (!move) {
                if (onVideoClickListener != null) {
                    onVideoClickListener.onClick();
                }
            } else {
                // 设置回到左边或右边
                if (lastX < screenWidth / 2) {
                    setX(0);
                } else {
                    setX(screenWidth - getWidth());
                }
            }
        }

        requestLayout();
        // Returning true consumes the down event, which is needed to receive the rest of the
        // gesture.
        return true;
    }

    public interface OnVideoClickListener {
        void onClick();
    }
}

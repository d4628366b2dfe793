package com.youdao.oralsdk.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The marked photo. It remembers where the last touch went down, in its own coordinates, so a tap
 * can be matched against the equations' regions.
 */
public class TouchImageView extends AppCompatImageView {
    private final PointF downPoint = new PointF();

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downPoint.set(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    public PointF getDownPoint() {
        return new PointF(downPoint.x, downPoint.y);
    }
}

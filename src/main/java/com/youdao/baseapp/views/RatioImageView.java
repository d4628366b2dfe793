/*
 * Measures like a normal image view, then, when the ratio is positive, replaces the measured
 * height with the measured width times the ratio, ignoring the parent's height constraint. The
 * ratio comes from bp_ratio and can be changed with setRatio.
 */
package com.youdao.baseapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.youdao.baseapp.R;

/**
 * An image view whose height follows its width by the ratio attribute (height = width * ratio);
 * a ratio of 0 keeps the normal measuring.
 */
public class RatioImageView extends AppCompatImageView {

    private float mRatio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mRatio = a.getFloat(R.styleable.RatioImageView_bp_ratio, 0f);
        a.recycle();
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
        // The ratio only matters in onMeasure, so a new layout pass is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent class measures first, so the width honours the width spec before the height
        // is derived from it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mRatio > 0) {
            int width = getMeasuredWidth();
            // The cast truncates: width 300 with ratio 0.75 gives 225, and with ratio 0.6667 gives
            // 200.
            setMeasuredDimension(width, (int) (width * mRatio));
        }
    }
}

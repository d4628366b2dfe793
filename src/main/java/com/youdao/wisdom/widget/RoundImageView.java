/*
 * Image view that clips its content to a rounded rectangle and traces its border along a matching
 * inset rounded rectangle, by overriding the two path builders of its parent. The corner radius
 * comes from the styled attributes, defaulting to 10 px. Each build caps it at half the view's
 * shorter side.
 */
package com.youdao.wisdom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youdao.wisdom.R;

public class RoundImageView extends HoverImageView {

    /**
     * The single-argument constructor skips setup, so views created in code keep this 10 px
     * default.
     */
    private float radius = 10f;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(attrs);
    }

    protected void setup(AttributeSet attrs) {
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // index of the radius attribute in R.styleable.RoundImageView
        radius = array.getDimension(3, radius);
        array.recycle();
    }

    @Override
    public void buildBoundPath(Path out) {
        out.reset();
        int mWidth = getWidth();
        int mHeight = getHeight();

        // Caps the radius at half the shorter side, for example 30 on a 100x40 view becomes 20.
        // The capped value is written back to the field, so it stays reduced for later calls even
        // if the view grows.
        radius = Math.min(radius, 0.5f * Math.min(mWidth, mHeight));

        RectF mPathRect = new RectF(0, 0, mWidth, mHeight);
        out.addRoundRect(mPathRect, radius, radius, Path.Direction.CW);

    }

    @Override
    public void buildBorderPath(Path out) {
        out.reset();
        // Half the border width is inset on every side; for example, with a 4 px border the
        // rectangle runs from 2 to width-2.
        float borderWidth = 0.5f * getBorderWidth();
        int mWidth = getWidth();
        int mHeight = getHeight();

        radius = Math.min(radius, 0.5f * Math.min(mWidth, mHeight));

        RectF mPathRect = new RectF(borderWidth, borderWidth, mWidth - borderWidth, mHeight - borderWidth);
        out.addRoundRect(mPathRect, radius, radius, Path.Direction.CW);
    }

}

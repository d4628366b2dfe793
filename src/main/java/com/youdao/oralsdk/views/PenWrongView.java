/*
 * Draws one square icon drawable pinned to the bottom-right corner of the view. Every constructor
 * ends in init, which reads the icon from the OralPenRightView attributes, falls back to
 * oral_correct_mark_ic_wrong, and caches pixel sizes. onDraw then sizes and places the icon on
 * each draw.
 */
package com.youdao.oralsdk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.youdao.baseapp.utils.DeviceUtils;
import com.youdao.oralsdk.R;

public class PenWrongView extends View {

    private Drawable iconDrawable;
    private int iconResourceId;
    private int px24dp;
    /**
     * px40dp holds the pixel value of 32dp and caps the icon's side length.
     */
    private int px40dp;

    public PenWrongView(Context context) {
        this(context, null);
    }

    public PenWrongView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PenWrongView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        px40dp = DeviceUtils.dp2px(context, 32f);
        px24dp = DeviceUtils.dp2px(context, 24f);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OralPenRightView);
        iconResourceId = array.getResourceId(R.styleable.OralPenRightView_OralPenRightViewIcon, R.drawable.oral_correct_mark_ic_wrong);
        array.recycle();
        if (iconResourceId != 0) {
            iconDrawable = context.getResources().getDrawable(iconResourceId);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The side is the smallest of width, height and px40dp, and the icon's right and bottom
        // edges sit on the view's own edges. For example, w=200, h=100 and px40dp=64 give size 64
        // and bounds (136, 36, 200, 100).
        int size = Math.min(w, h);
        size = Math.min(size, px40dp);
        int marginLeft = w - size;
        int marginTop = h - size;
        // 先得到iconBounds
        iconDrawable.setBounds(marginLeft, marginTop, marginLeft + size, marginTop + size);
        // 再在draw到canvas中
        iconDrawable.draw(canvas);
    }
}

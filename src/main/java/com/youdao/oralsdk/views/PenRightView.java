/*
 * Shows a tick icon as a square in its bottom-right corner; OralResultFrameLayout sizes the view
 * to a judgement box. init loads the bitmap once, and onDraw fits it to the view's current size.
 */
package com.youdao.oralsdk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.youdao.baseapp.utils.DeviceUtils;
import com.youdao.oralsdk.R;

/**
 * 显示一个对号的View
 */
public class PenRightView extends View {
    private BitmapDrawable iconDrawable;
    private int iconResourceId;
    private int px40dp;
    private int px24dp;


    public PenRightView(Context context) {
        this(context, null);
    }

    public PenRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PenRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        px40dp = DeviceUtils.dp2px(context, 40);
        px24dp = DeviceUtils.dp2px(context, 24);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OralPenRightView);

        // Defaults to the built-in tick image when XML sets no icon.
        iconResourceId = typedArray.getResourceId(R.styleable.OralPenRightView_OralPenRightViewIcon, R.drawable.oral_correct_mark_ic_right);


        typedArray.recycle();

        if (iconResourceId != 0)
            iconDrawable = (BitmapDrawable) context.getResources().getDrawable(iconResourceId);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The side is the smallest of width, height and 40 dp, so the icon stays inside the view.
        // For a 100 by 30 box with 40 dp at 120 px, the side is 30 and the icon sits at x 70, y 0.
        int sizeToDrawn = Math.min(Math.min(width, height), px40dp);
        int x = width - sizeToDrawn;
        int y = height - sizeToDrawn;
        iconDrawable.setBounds(x, y, x + sizeToDrawn, y + sizeToDrawn);
        iconDrawable.draw(canvas);

    }
}

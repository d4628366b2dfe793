/*
 * Shows the unknown-result icon as a square in the bottom-right corner of a judgement box, sized
 * the same way as PenRightView. It reads the same styleable and attribute as PenRightView, so that
 * XML attribute also overrides this icon.
 */
package com.youdao.oralsdk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.youdao.baseapp.utils.DeviceUtils;
import com.youdao.oralsdk.R;

public class PenUnkownView extends View {
    private Drawable iconDrawable;
    private int iconResourceId;
    private int px40dp;
    private int px24dp;


    public PenUnkownView(Context context) {
        this(context, null);
    }

    public PenUnkownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PenUnkownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        px40dp = DeviceUtils.dp2px(context, 40);
        px24dp = DeviceUtils.dp2px(context, 24);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OralPenRightView);

        // Defaults to the built-in unknown-mark image when XML sets no icon.
        iconResourceId = typedArray.getResourceId(R.styleable.OralPenRightView_OralPenRightViewIcon, R.drawable.oral_correct_mark_ic_unkown);


        typedArray.recycle();

        if (iconResourceId != 0)
            iconDrawable = context.getResources().getDrawable(iconResourceId);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Caps the icon at 40 dp and at the shorter side, then anchors it to the bottom-right
        // corner. A 30 by 90 box with 40 dp at 120 px draws a 30 px icon at x 0, y 60.
        int sizeToDrawn = Math.min(Math.min(width, height), px40dp);
        int x = width - sizeToDrawn;
        int y = height - sizeToDrawn;
        iconDrawable.setBounds(x, y, x + sizeToDrawn, y + sizeToDrawn);
        iconDrawable.draw(canvas);
    }
}

/*
 * Fills its whole area with one drawable, a bordered rectangle by default; OralResultFrameLayout
 * uses it to highlight a selected equation's region. init loads the drawable once, and onDraw
 * stretches it to the view's current size on every draw.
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

public class PenRectangleView extends View {
    private Drawable iconDrawable;
    private int iconResourceId;
    private int px32dp;
    private int px24dp;


    public PenRectangleView(Context context) {
        this(context, null);
    }

    public PenRectangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PenRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        px32dp = DeviceUtils.dp2px(context, 32);
        px24dp = DeviceUtils.dp2px(context, 24);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OralPenRightView);

        // Falls back to the built-in bordered shape when XML gives no icon.
        iconResourceId = typedArray.getResourceId(R.styleable.OralPenRectangleView_OralPenRectangleViewIcon, R.drawable.oral_shape_rect_transparent_circle_withe_border);


        typedArray.recycle();

        if (iconResourceId != 0)
            iconDrawable = context.getResources().getDrawable(iconResourceId);


    }
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height  = getHeight();


        // The bounds are set again on each draw so the drawable follows any change in the view's
        // size.
        iconDrawable.setBounds(0,0,getWidth(),getHeight());
        iconDrawable.draw(canvas);

    }
}

/*
 * Draws a fixed 64dp square outline in green with a 2dp stroke; the size is set in the
 * constructor, so getFocusSize gives the final size before the view is laid out.
 */
package com.youdao.aladdin.im.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The square shown where the camera focuses.
 */
public class FocusView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = (int) (getResources().getDisplayMetrics().density * 64);
        paint.setColor(Color.parseColor("#FF2EB85C"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public int getFocusSize() {
        return size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by the full stroke width keeps the centred stroke inside the bounds: at
        // density 2, a 128 px view with a 4 px stroke draws its path from 4 to 124, so the line
        // covers 2 to 126.
        float inset = paint.getStrokeWidth();
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}

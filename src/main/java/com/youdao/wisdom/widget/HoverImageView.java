/*
 * Clips the image to a path the subclass writes into boundPath, then strokes a second path over it
 * when the border width is above zero. Both paths are rebuilt only in onSizeChanged, so a subclass
 * builds them from the view's current size, and a shape change that does not resize the view keeps
 * the old paths. Pressing the view sets its alpha to 0.7, and releasing sets it back to 1.
 */
package com.youdao.wisdom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to the shape its subclass builds, with an optional border along it, and
 * dimmed while pressed.
 */
public abstract class HoverImageView extends AppCompatImageView {
    private final Path boundPath = new Path();
    private final Path borderPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept apart from the paint's stroke width so onDraw can skip the border when it is zero or
     * less. It starts at 0, so no border is drawn until setBorderWidth is called.
     */
    private float borderWidth;

    public HoverImageView(Context context) {
        super(context);
        init();
    }

    public HoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    protected void setup(AttributeSet attrs) {
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public abstract void buildBoundPath(Path out);

    public abstract void buildBorderPath(Path out);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildBoundPath(boundPath);
        buildBorderPath(borderPath);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? 0.7f : 1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip covers only the image drawn by super.onDraw. Restoring before the border lets
        // the stroke, which is centred on borderPath, reach outside boundPath.
        int save = canvas.save();
        canvas.clipPath(boundPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            canvas.drawPath(borderPath, borderPaint);
        }
    }
}

/*
 * Clips an image view's drawing to a rounded rectangle the size of the whole view, for still and
 * animated drawables alike. The radius is read from bp_cornerRadius or set later through
 * setRadius; a radius of 0 or less draws the image unclipped.
 */
package com.youdao.baseapp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.youdao.baseapp.R;

/**
 * An image view (still or animated drawables) clipped to rounded corners of bp_cornerRadius.
 */
public class CornersGifView extends AppCompatImageView {

    /**
     * The path and rect are kept as fields and reset on each draw, so onDraw does not allocate.
     */
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public CornersGifView(Context context) {
        this(context, null);
    }

    public CornersGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornersGifView);
        mRadius = a.getDimension(R.styleable.CornersGifView_bp_cornerRadius, 0f);
        a.recycle();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        // The clip is only built in onDraw, so a redraw is needed for the new radius to show.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRadius > 0) {
            mClipPath.reset();
            mRect.set(0, 0, getWidth(), getHeight());
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            // Clipping before super.onDraw confines everything the image view then draws to the
            // rounded shape; the rect spans the whole view, padding included.
            canvas.clipPath(mClipPath);
        }
        super.onDraw(canvas);
    }
}

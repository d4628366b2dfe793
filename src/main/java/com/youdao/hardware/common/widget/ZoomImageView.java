/*
 * All zoom and pan live in one Matrix used as the image matrix, with scale type MATRIX. fitImage
 * resets it to fit the drawable centred whenever the drawable or the view size changes, and
 * records that fit scale as baseScale; getCurrentScale divides the matrix's x scale by it. Pinch,
 * drag and double-tap each post a change onto the matrix and then call keepInBounds. That
 * re-centres an axis no larger than the view, or pulls back an edge that would leave a gap, and
 * applies the matrix.
 */
package com.youdao.hardware.common.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its picture in the middle and lets the user pinch to zoom (1x to 4x), drag the
 * zoomed picture, and double-tap to switch between 1x and 2x.
 */
public class ZoomImageView extends AppCompatImageView {

    /**
     * The maximum zoom, measured relative to the fitted picture rather than to the picture's own
     * pixels.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private float baseScale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getCurrentScale();
                // The factor is clamped so the zoom lands exactly on a limit. Example: at 3.5x a
                // factor of 1.5 would give 5.25x, so the factor becomes 4 / 3.5 and the zoom ends
                // at 4x.
                if (scale * factor < 1f) {
                    factor = 1f / scale;
                } else if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                }
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInBounds();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At 1x the drag is not consumed, and the picture does not move.
                if (getCurrentScale() > 1f) {
                    // dx and dy are the distance scrolled, from the previous point to the current
                    // one, so they are negated to move the picture with the finger.
                    matrix.postTranslate(-dx, -dy);
                    keepInBounds();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getCurrentScale();
                // When zoomed, the picture goes back to 1x; at 1x it doubles about the tap point.
                // Example: at 3x the factor is 1/3.
                float factor = scale > 1f ? 1f / scale : 2f;
                matrix.postScale(factor, factor, e.getX(), e.getY());
                keepInBounds();
                return true;
            }
        });
    }

    /** The zoom relative to the fitted picture (1 when fitted). */
    public float getCurrentScale() {
        // MSCALE_X holds the zoom because only uniform scales and translations are ever posted
        // onto this matrix.
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X] / baseScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // During construction the view has no size yet, so fitImage returns before it touches the
        // matrix.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        Drawable d = getDrawable();
        // Fitting needs a laid-out view and a drawable with a positive intrinsic size; drawables
        // without an intrinsic size report -1.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0
                || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The smaller ratio keeps the whole picture visible. Example: a 1000x2000 view and a
        // 500x500 picture give min(2, 4) = 2, so the picture fills 1000x1000 and is shifted down
        // by 500.
        baseScale = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        matrix.postTranslate((getWidth() - dw * baseScale) / 2f, (getHeight() - dh * baseScale) / 2f);
        setImageMatrix(matrix);
    }

    private void keepInBounds() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // No larger than the view: centre the picture on this axis. Larger: close the gap at
            // whichever edge has come inside the view.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            matrix.postTranslate(dx, dy);
        }
        // The matrix is applied even without a drawable, so any change made to it still shows.
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, ancestors are told not to intercept the rest of this gesture, so drags pan
        // the picture instead of scrolling a parent.
        if (getCurrentScale() > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Every event is consumed, including DOWN, so both detectors receive whole gestures.
        return true;
    }
}

/*
 * Stand-in for the maker's photo view widget (com.youdao.dict.ydphotoview), which is not in the
 * tree: an image view that fits its picture and zooms it with a pinch (1x to 4x).
 */
package com.youdao.dict.ydphotoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class YDPhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public YDPhotoView(Context context) {
        this(context, null);
    }

    public YDPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                if (next == 1f) {
                    scale = 1f;
                    setScaleType(ScaleType.FIT_CENTER);
                    return true;
                }
                Matrix matrix = new Matrix(getImageMatrix());
                if (getScaleType() != ScaleType.MATRIX) {
                    setScaleType(ScaleType.MATRIX);
                }
                float factor = next / scale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                scale = next;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }
}

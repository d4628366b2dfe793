/*
 * Animates one heart bitmap. The constructor builds and starts a ValueAnimator whose update
 * listener writes the current point, scale and alpha into fields, and draw reads those fields each
 * time the owning view redraws. The listener attached at construction records when the animation
 * finishes, and isEnd asks it. stop cancels the animator and drops both references, after which
 * isEnd reports true. The start and end points come from the view's width and height at
 * construction time.
 */
package com.youdao.fr.ui.widget.zan;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.youdao.fr.ui.ext.SimpleAnimationListener;

import kotlin.random.RandomKt;

/**
 * 点赞特效: one heart rises from the bottom centre of the view along a curve, growing in and
 * fading out at the top.
 */
public class ZanSpecialEffects implements AbstractSpecialEffects {

    private static final int DURATION = 1000;

    private final Bitmap zanBitmap;
    private final Paint zanPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix zanMatrix = new Matrix();
    private ValueAnimator valueAnimator;
    private SimpleAnimationListener simpleAnimationListener;
    private Point zanPoint;
    private int zanAlpha = 0;
    private float zanScale = 0;

    public ZanSpecialEffects(ZanBean zanBean, ZanView zanView) {
        zanBitmap = zanBean.getZanBitmap();
        int width = zanView.getWidth();
        int height = zanView.getHeight();
        // The x centres the bitmap horizontally, and the y puts its bottom on the view's bottom;
        // points are the bitmap's top-left corner. Example: a 300x600 view and a 60x60 bitmap give
        // start (120, 540) and end (120, 200).
        Point startPoint = new Point(width / 2 - zanBitmap.getWidth() / 2, height - zanBitmap.getHeight());
        Point endPoint = new Point(width / 2 - zanBitmap.getWidth() / 2, height / 3);
        // Kept at least 1 so nextInt gets a non-empty range, since it throws when the upper bound
        // is not above the lower one. With a 60-pixel bitmap, d is 120, so the control x falls in
        // [0, 240) for the example start x of 120.
        int d = Math.max(1, zanBitmap.getWidth() * 2);
        kotlin.random.Random rnd = RandomKt.Random(System.nanoTime());
        // The control y sits halfway up the path: (540 + 200) / 2 = 370 in the example, so only
        // the random x bends the curve sideways.
        Point controlPoint = new Point(rnd.nextInt(startPoint.x - d, startPoint.x + d), (startPoint.y + endPoint.y) / 2);

        valueAnimator = ValueAnimator.ofObject(new BezierEvaluator(controlPoint), startPoint, endPoint);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(DURATION);
        simpleAnimationListener = new SimpleAnimationListener();
        valueAnimator.addListener(simpleAnimationListener);
        valueAnimator.addUpdateListener(animator -> {
            zanPoint = (Point) animator.getAnimatedValue();
            float fraction = animator.getAnimatedFraction();
            // Grows to full size over the first 30%, fades out over the last 30%.
            zanScale = Math.min(1f, fraction / 0.3f);
            // Example: at fraction 0.85, alpha is (0.15 / 0.3) * 255, which is about 127; at 1.0
            // it reaches 0.
            zanAlpha = fraction <= 0.7f ? 255 : (int) ((1 - fraction) / 0.3f * 255);
        });
        valueAnimator.start();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Nothing is drawn before the first update sets a point, nor once the heart has fully
        // faded.
        if (zanPoint == null || zanAlpha <= 0) {
            return;
        }
        zanPaint.setAlpha(zanAlpha);
        // setScale replaces the whole matrix, scaling about the bitmap's own centre, so a
        // half-grown heart stays centred in the box whose top-left the translate then moves to the
        // current point.
        zanMatrix.setScale(zanScale, zanScale, zanBitmap.getWidth() / 2f, zanBitmap.getHeight() / 2f);
        zanMatrix.postTranslate(zanPoint.x, zanPoint.y);
        canvas.drawBitmap(zanBitmap, zanMatrix, zanPaint);
    }

    @Override
    public boolean isEnd() {
        // A stopped effect has no listener and counts as ended, so ZanView drops it on its next
        // draw.
        return simpleAnimationListener == null || simpleAnimationListener.isEnd();
    }

    @Override
    public void stop() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeListener(simpleAnimationListener);
            // With the animator set to null, a second stop call does nothing.
            valueAnimator = null;
            simpleAnimationListener = null;
        }
    }

    /**
     * Quadratic Bezier path from the start to the end point through the given control point.
     */
    public static class BezierEvaluator implements TypeEvaluator<Point> {
        private final Point controlPoint;

        public BezierEvaluator(Point controlPoint) {
            this.controlPoint = controlPoint;
        }

        @Override
        public Point evaluate(float t, Point startValue, Point endValue) {
            // Standard quadratic Bezier: u*u*start + 2*t*u*control + t*t*end, truncated to int.
            // Example at t = 0.5 with the points above: y = 0.25*540 + 0.5*370 + 0.25*200 = 370.
            float u = 1 - t;
            int x = (int) (u * u * startValue.x + 2 * t * u * controlPoint.x + t * t * endValue.x);
            int y = (int) (u * u * startValue.y + 2 * t * u * controlPoint.y + t * t * endValue.y);
            return new Point(x, y);
        }
    }
}

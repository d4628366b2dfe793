/*
 * Draws a timed celebration on a canvas: a word with a gradient outline, a glowing bar under it,
 * an "X" plus count label, a small bitmap flying up a curved path, and a ring of eight dots that
 * spreads and fades. The constructor starts two animators at once. Their update listeners only
 * write fields, and draw() reads those fields, so the host must keep calling draw() while isEnd()
 * is false. The text paints are static and shared by every instance, so draw() sets their size and
 * alpha before each use. stop() cancels the main timeline and drops its listener, after which
 * isEnd() reports true.
 */
package com.youdao.fr.ui.widget.zan;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.youdao.fr.service.YDFollowRead;
import com.youdao.fr.ui.R;
import com.youdao.fr.ui.ext.SimpleAnimationListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.random.RandomKt;

/**
 * PERFECT特效
 */
public class PerfectSpecialEffects implements AbstractSpecialEffects {

    /**
     * Shared by all instances. No instance relies on values left from an earlier frame: draw()
     * resets size and alpha, and for the background paints also stroke width and shader, before
     * each draw.
     */
    private static Paint PERFECT_TEXT_BG_PAINT = obtainPaint();
    private static Paint PERFECT_TEXT_FG_PAINT = obtainPaint();
    private static Paint PERFECT_TEXT_LINE_PAINT = obtainPaint();

    private static Paint PERFECT_COUNT_BG_PAINT = obtainPaint();
    private static Paint PERFECT_COUNT_FG_PAINT = obtainPaint();

    /**
     * These static sizes are read from resources when the class first loads, so
     * YDFollowRead.context must already be set by then or class initialisation fails.
     */
    private static float PERFECT_NORMAL_TEXT_SIZE = YDFollowRead.context.getResources().getDimension(R.dimen.fr_ui_sp_26);

    private static float PERFECT_TEXT_MAX_TEXT_SIZE = YDFollowRead.context.getResources().getDimension(R.dimen.fr_ui_sp_30);
    private static float PERFECT_COUNT_MAX_TEXT_SIZE = YDFollowRead.context.getResources().getDimension(R.dimen.fr_ui_sp_32);
    private static float PERFECT_TEXT_MARGIN_BOTTOM = YDFollowRead.context.getResources().getDimension(R.dimen.fr_ui_dp_62);


    private static float PERFECT_TEXT_LINE_MARGIN_BOTTOM = YDFollowRead.context.getResources().getDimension(R.dimen.fr_ui_dp_56);
    private static float PERFECT_TEXT_LINE_HEIGHT = YDFollowRead.context.getResources().getDimension(R.dimen.fr_ui_dp_2);


    private static float FIRE_WORK_RADIUS = YDFollowRead.context.getResources().getDimension(R.dimen.fr_ui_dp_2);

    private Paint fireWorkPaint = obtainPaint();
    private Paint zanPaint = obtainPaint();

    /**
     * Written by the animator listeners and read by draw(). They start at zero, so nothing from
     * them shows before the first update.
     */
    private float fireWorkRadius = 0;
    private int fireWorkAlpha = 0;

    private int perfectTextAlpha = 0;
    private int perfectCountAlpha = 0;
    private float perfectTextSize = 0;
    private float perfectCountSize = 0;


    /**
     * Offsets of the count baseline up from the canvas bottom. MIN is negative, so the count
     * starts below the visible bottom edge and rises. Example: rate 0.5 gives -30dp + (30dp +
     * 18dp) * 0.5 = -6dp.
     */
    private static float PERFECT_COUNT_MARGIN_BOTTOM_MAX = YDFollowRead.context.getResources().getDimension(R.dimen.fr_ui_dp_18);
    private static float PERFECT_COUNT_MARGIN_BOTTOM_MIN = -YDFollowRead.context.getResources().getDimension(R.dimen.fr_ui_dp_30);

    private static float FIRE_WORKS_CENTER_POINT_MARGIN_BOTTOM = YDFollowRead.context.getResources().getDimension(R.dimen.fr_ui_dp_72);

    float perfectCountMarginBottom = PERFECT_COUNT_MARGIN_BOTTOM_MAX;
    private static float FIRE_WORKS_MAX_RADIUS = YDFollowRead.context.getResources().getDimension(R.dimen.fr_ui_dp_32);

    private static String DRAW_TEXT_PERFECT = "PERFECT";
    private ValueAnimator valueAnimator;

    private int perfectCount;
    private int zanColor;

    /**
     * The main animator runs for this many ms, and its value also runs from 0 to this number, so
     * the phase bounds in the update listener use the same units.
     */
    private static int TOTAL_DURATION = 1120;

    static {

        // The foreground paints turn white only when the bridge supplies a font. Otherwise they
        // keep Paint's default color and typeface.
        Typeface perfectFont = YDFollowRead.bridge.getPerfectFont();
        if (perfectFont != null) {
            PERFECT_TEXT_BG_PAINT.setTypeface(perfectFont);
            PERFECT_TEXT_FG_PAINT.setColor(Color.WHITE);

            PERFECT_TEXT_FG_PAINT.setTypeface(perfectFont);


            PERFECT_COUNT_BG_PAINT.setTypeface(perfectFont);
            PERFECT_COUNT_FG_PAINT.setColor(Color.WHITE);

            PERFECT_COUNT_FG_PAINT.setTypeface(perfectFont);
        }
    }

    //渐变颜色
    private static int[] SHADE_COLOR_ARRAY = {Color.parseColor("#F14A58"), Color.parseColor("#CC81B7"), Color.parseColor("#1C40FF")};
    /**
     * Stops for SHADE_COLOR_ARRAY: the first color at the start, the second at the midpoint and
     * the third at the end of each gradient.
     */
    private static float[] SHADE_POSITION = {0.0f, 0.5f, 1.0f};

    private SimpleAnimationListener simpleAnimationListener;

    /**
     * Both animators start here, so this must run on a thread with a Looper and after zanView is
     * laid out, because its width and height place the flying bitmap.
     */
    public PerfectSpecialEffects(int perfectCount, ZanBean zanBean, ZanView zanView) {
        this.perfectCount = perfectCount;
        this.zanBitmap = zanBean.getZanBitmap();
        this.zanColor = zanBean.getZanColor();
        valueAnimator = ObjectAnimator.ofFloat(0, TOTAL_DURATION);
        valueAnimator.setDuration(TOTAL_DURATION);
        simpleAnimationListener = new SimpleAnimationListener();
        valueAnimator.addListener(simpleAnimationListener);
        valueAnimator.addUpdateListener(valueAnimator -> {
            // Every text branch below sets all four text fields, so no value from an earlier phase
            // carries into a later one, except the count margin, which stays at MAX after phase
            // one.
            Float animatedValue = (Float) valueAnimator.getAnimatedValue();
            //0-280 count fade in and rise
            if (animatedValue <= 280) {
                perfectTextAlpha = 0;
                perfectTextSize = 0;

                float rate = animatedValue / (280);
                perfectCountAlpha = (int) (rate * 255);
                perfectCountSize = PERFECT_NORMAL_TEXT_SIZE;
                perfectCountMarginBottom = PERFECT_COUNT_MARGIN_BOTTOM_MIN + (Math.abs(PERFECT_COUNT_MARGIN_BOTTOM_MIN) + PERFECT_COUNT_MARGIN_BOTTOM_MAX) * rate;
            } else if (animatedValue > (280) && animatedValue <= (480)) {
                // Phase two, over 200 units. A count above 1 keeps the word fully opaque and grows
                // it from normal to max size. A count of 1 or less fades the word in and grows it
                // from zero. Example: value 380 gives rate 0.5, so for count 1 the size is half
                // the max.
                float rate = (animatedValue - (280)) / (200);
                perfectTextAlpha = perfectCount > 1 ? 255 : (int) (rate * 255);

                if (perfectCount > 1) {
                    perfectTextSize = PERFECT_NORMAL_TEXT_SIZE + ((PERFECT_TEXT_MAX_TEXT_SIZE - PERFECT_NORMAL_TEXT_SIZE) * rate);
                } else {
                    perfectTextSize = PERFECT_TEXT_MAX_TEXT_SIZE * rate;
                }


                perfectCountAlpha = 255;
                // Only counts above 1 make the count label pulse; otherwise it stays at normal
                // size.
                if (perfectCount > 1) {
                    perfectCountSize = PERFECT_NORMAL_TEXT_SIZE + ((PERFECT_COUNT_MAX_TEXT_SIZE - PERFECT_NORMAL_TEXT_SIZE) * rate);
                } else {
                    perfectCountSize = PERFECT_NORMAL_TEXT_SIZE;
                }

            } else if (animatedValue > (480) && animatedValue <= (640)) {


                perfectTextAlpha = 255;
                // Phase three, over 160 units: the word, and the count if above 1, shrink from max
                // back to normal while fully opaque.
                float rate = (animatedValue - (480)) / (160);
                perfectTextSize = PERFECT_TEXT_MAX_TEXT_SIZE - ((PERFECT_TEXT_MAX_TEXT_SIZE - PERFECT_NORMAL_TEXT_SIZE) * rate);


                perfectCountAlpha = 255;

                if (perfectCount > 1) {
                    perfectCountSize = PERFECT_COUNT_MAX_TEXT_SIZE - ((PERFECT_COUNT_MAX_TEXT_SIZE - PERFECT_NORMAL_TEXT_SIZE) * rate);
                } else {
                    perfectCountSize = PERFECT_NORMAL_TEXT_SIZE;
                }
            } else {
                // Last phase, over the final 480 units: both labels fade out linearly at normal
                // size. Value 880 gives rate 0.5 and alpha 127.
                float rate = (animatedValue - (640)) / (480);
                perfectTextSize = PERFECT_NORMAL_TEXT_SIZE;
                perfectTextAlpha = (int) ((1 - rate) * 255);

                perfectCountAlpha = (int) ((1 - rate) * 255);
                perfectCountSize = PERFECT_NORMAL_TEXT_SIZE;

            }
            // The firework timing is separate from the text phases. It is hidden until 140. From
            // there the radius grows by (value - 140) / 380 of the max, reaching it at 520. Alpha
            // rises to 255 by 360 and falls back to 0 by 520. Example: value 440 gives a radius of
            // 300/380 of the max and an alpha of (1 - 80/160) * 255 = 127.
            if (animatedValue <= (140)) {
                fireWorkRadius = 0;
                fireWorkAlpha = 0;
            } else if (animatedValue > (140) && animatedValue <= (360)) {
                float i = (animatedValue - (140));
                fireWorkRadius = (i / 380f) * FIRE_WORKS_MAX_RADIUS;
                fireWorkAlpha = (int) ((i / 220f) * 255);
            } else if (animatedValue > (360) && animatedValue <= (520)) {
                float i = (animatedValue - (140));
                fireWorkRadius = (i / 380f) * FIRE_WORKS_MAX_RADIUS;
                fireWorkAlpha = (int) ((1 - ((animatedValue - (360)) / 160f)) * 255);
            } else {
                // A zero radius makes draw() skip the dots entirely.
                fireWorkAlpha = 0;
                fireWorkRadius = 0;
            }
        });
        valueAnimator.start();
        fireWorkPaint.setColor(zanColor);

        Random random = new Random();

        // Both points put the bitmap's left edge so the bitmap is centered horizontally. It starts
        // half its height above the bottom and ends FIRE_WORKS_CENTER_POINT_MARGIN_BOTTOM higher.
        Point startPoint = new Point(zanView.getWidth() / 2 - zanBitmap.getWidth() / 2, zanView.getHeight() - zanBitmap.getHeight() / 2);
        Point endPoint = new Point(zanView.getWidth() / 2 - zanBitmap.getWidth() / 2, zanView.getHeight() - ((int) FIRE_WORKS_CENTER_POINT_MARGIN_BOTTOM) - zanBitmap.getHeight() / 2);

        // The control point x is random within two bitmap widths either side of the start x.
        // Kotlin's nextInt(from, until) throws when until is not above from, so the bitmap must be
        // wider than zero.
        int d = zanBitmap.getWidth() * 2;
        kotlin.random.Random rnd = RandomKt.Random(System.currentTimeMillis());
        int startEndMarginX = rnd.nextInt(startPoint.x - d, startPoint.x + d);

        // The control point y lies halfway up the rise, so the random x bends the path sideways
        // into a curve.
        zanValueAnimator = ValueAnimator.ofObject(new ZanSpecialEffects.BezierEvaluator(new Point(startEndMarginX, zanView.getHeight() - ((int) FIRE_WORKS_CENTER_POINT_MARGIN_BOTTOM) / 2 - zanBitmap.getHeight() / 2)),
                startPoint, endPoint);
        zanValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        zanValueAnimator.addUpdateListener(valueAnimator -> {
            // zanPoint is set in the same update that first makes zanAlpha positive, which draw()
            // relies on.
            zanPoint = (Point) valueAnimator.getAnimatedValue();
            float animatedFraction = valueAnimator.getAnimatedFraction();
            // The bitmap grows from scale 0 to full size over the first 80% while opaque, then
            // fades over the last 20%. Fraction 0.9 gives alpha (0.1 / 0.2) * 255 = 127.
            if (animatedFraction <= 0.8f) {
                zanAlpha = 255;
                zanScale = animatedFraction / 0.8f;
            } else {
                zanAlpha = (int) (((1 - animatedFraction)) / 0.2f * 255);
                zanScale = 1f;
            }
        });
        // This runs 480 ms, separate from the main timeline, and isEnd() does not track it.
        zanValueAnimator.setDuration(480);
        zanValueAnimator.start();
    }

    private static Paint obtainPaint() {
        // FILL_AND_STROKE lets setStrokeWidth thicken the glyphs, which is how the background text
        // pass forms an outline around the foreground pass.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFakeBoldText(false);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);

        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    /**
     * Returns the tight bounds of text from start to end at the paint's current size, so call it
     * only after setTextSize.
     */
    private static Rect getTextBounds(Paint textPaint, int start, int end, String text) {
        Rect rect = new Rect();
        textPaint.getTextBounds(text, start, end, rect);
        return rect;
    }

    private Bitmap zanBitmap = null;//赞的位图
    private int zanAlpha = 0;//赞的不透明度
    private float zanScale = 0;//赞的缩放
    private Matrix zanMatrix = new Matrix();//赞的变换矩阵
    private ValueAnimator zanValueAnimator;//赞的动画
    private Point zanPoint;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        //draw text
        PERFECT_TEXT_BG_PAINT.setStrokeWidth(perfectTextSize / 6);
        // The stroke width set just above is one sixth of the text size, so larger text gets a
        // proportionally thicker outline.
        PERFECT_TEXT_BG_PAINT.setTextSize(perfectTextSize);
        PERFECT_TEXT_FG_PAINT.setTextSize(perfectTextSize);

        PERFECT_TEXT_BG_PAINT.setAlpha(perfectTextAlpha);
        PERFECT_TEXT_FG_PAINT.setAlpha(perfectTextAlpha);

        Rect bounds = getTextBounds(PERFECT_TEXT_BG_PAINT, 0, DRAW_TEXT_PERFECT.length(), DRAW_TEXT_PERFECT);

        // The x value centers the word, and y is its baseline. textEndY is the top of the bounds,
        // so the gradient runs diagonally from the bottom-left to the top-right of the word.
        float textStartX = (width - bounds.width()) / 2f;
        float textStartY = height - PERFECT_TEXT_MARGIN_BOTTOM;
        float textEndX = textStartX + bounds.width();
        float textEndY = textStartY - bounds.height();

        // The shader is rebuilt every frame because the word's position and size change with
        // perfectTextSize.
        LinearGradient linearGradient = new LinearGradient(
                textStartX,
                textStartY,
                textEndX,
                textEndY,
                SHADE_COLOR_ARRAY,
                SHADE_POSITION,
                Shader.TileMode.CLAMP
        );

        PERFECT_TEXT_BG_PAINT.setShader(linearGradient);

        canvas.drawText(DRAW_TEXT_PERFECT,
                textStartX,
                textStartY,
                PERFECT_TEXT_BG_PAINT
        );

        // The foreground is measured with its own paint and drawn at the same baseline, on top of
        // the wider outlined background.
        Rect bounds_ = getTextBounds(PERFECT_TEXT_FG_PAINT, 0, DRAW_TEXT_PERFECT.length(), DRAW_TEXT_PERFECT);

        canvas.drawText(DRAW_TEXT_PERFECT,
                (width - bounds_.width()) / 2f,
                height - PERFECT_TEXT_MARGIN_BOTTOM,
                PERFECT_TEXT_FG_PAINT
        );

        //draw line

        int MID_COLOR = Color.parseColor("#80BAB9FF");

        // This center is used only by the radial gradient. Its radius is a fixed 180 pixels, and
        // points beyond it clamp to the last stop.
        float lineCx = width / 2f;
        float lineCy = height - PERFECT_TEXT_LINE_MARGIN_BOTTOM - PERFECT_TEXT_LINE_HEIGHT / 2f;


        int[] colors = {Color.parseColor("#FFFFC3C3"), MID_COLOR, Color.parseColor("#00BAB9FF")};
        float[] position = {0.0f, 0.8f, 1.0f};
        RadialGradient radialGradient = new RadialGradient(
                lineCx,
                lineCy,
                180,
                colors,
                position,
                Shader.TileMode.CLAMP
        );

        // The oval spans exactly the word's measured width and is PERFECT_TEXT_LINE_HEIGHT tall,
        // ending PERFECT_TEXT_LINE_MARGIN_BOTTOM above the canvas bottom.
        float lineStartX = textStartX;
        float lineStartY = height - PERFECT_TEXT_LINE_MARGIN_BOTTOM - PERFECT_TEXT_LINE_HEIGHT;

        float lineEndX = textEndX;
        float lineEndY = lineStartY + PERFECT_TEXT_LINE_HEIGHT;

        PERFECT_TEXT_LINE_PAINT.setShader(radialGradient);

        // The bar takes the word's alpha, so it fades in and out with the word.
        PERFECT_TEXT_LINE_PAINT.setAlpha(perfectTextAlpha);

        canvas.drawOval(lineStartX,
                lineStartY,
                lineEndX,
                lineEndY,
                PERFECT_TEXT_LINE_PAINT);


        //draw count
        PERFECT_COUNT_BG_PAINT.setStrokeWidth(perfectCountSize / 6);
        // The count label gets the same two-pass outline treatment as the word, sized by
        // perfectCountSize.
        PERFECT_COUNT_BG_PAINT.setTextSize(perfectCountSize);

        PERFECT_COUNT_FG_PAINT.setTextSize(perfectCountSize);

        PERFECT_COUNT_BG_PAINT.setAlpha(perfectCountAlpha);
        PERFECT_COUNT_FG_PAINT.setAlpha(perfectCountAlpha);


        //画数字 尺寸
        String drawCountText = "X" + (perfectCount);
        // The label is "X" followed by the number, for example "X3". Its baseline is height -
        // perfectCountMarginBottom, so it rises from below the canvas during phase one.
        Rect boundsCount = getTextBounds(PERFECT_COUNT_BG_PAINT, 0, drawCountText.length(), drawCountText);

        float textCountStartX = (width - boundsCount.width()) / 2f;
        float textCountStartY = height - perfectCountMarginBottom;
        float textCountEndX = textCountStartX + boundsCount.width();
        float textCountEndY = textCountStartY - boundsCount.height();

        LinearGradient linearGradientCount = new LinearGradient(
                textCountStartX,
                textCountStartY,
                textCountEndX,
                textCountEndY,
                SHADE_COLOR_ARRAY,
                SHADE_POSITION,
                Shader.TileMode.CLAMP
        );

        PERFECT_COUNT_BG_PAINT.setShader(linearGradientCount);

        canvas.drawText(drawCountText,
                textCountStartX,
                textCountStartY,
                PERFECT_COUNT_BG_PAINT
        );

        Rect bounds3 = getTextBounds(PERFECT_COUNT_FG_PAINT, 0, drawCountText.length(), drawCountText);

        canvas.drawText(drawCountText,
                (width - bounds3.width()) / 2f,
                height - perfectCountMarginBottom,
                PERFECT_COUNT_FG_PAINT
        );

        // zanAlpha stays 0 until the zan animator's first update sets zanPoint, so this check also
        // keeps a null zanPoint from being used.
        if (zanAlpha > 0) {
            zanPaint.setAlpha(zanAlpha);
            // Scaling pivots on the bitmap's center. postRotate has no pivot, so the -30 degree
            // turn is about the bitmap's top-left corner, and the result is then moved to
            // zanPoint.
            zanMatrix.setScale(zanScale, zanScale, zanBitmap.getWidth() / 2f, zanBitmap.getHeight() / 2f);
            zanMatrix.postRotate(-30);
            zanMatrix.postTranslate(zanPoint.x, zanPoint.y);
            canvas.drawBitmap(zanBitmap, zanMatrix, zanPaint);
        }

        if (fireWorkRadius > (0)) {
            fireWorkPaint.setAlpha(fireWorkAlpha);
            // The ring is centered FIRE_WORKS_CENTER_POINT_MARGIN_BOTTOM above the canvas bottom,
            // the same height the bitmap's path rises to.
            List<PointF> keyPointList = buildFireWorkKeyPoint(new PointF(width / 2f, height - FIRE_WORKS_CENTER_POINT_MARGIN_BOTTOM), fireWorkRadius);
            for (PointF pointF : keyPointList) {
                canvas.drawCircle(pointF.x, pointF.y, FIRE_WORK_RADIUS, fireWorkPaint);
            }
        }
    }

    /**
     * Rotates (circleRadius, 0) about the origin in 45 degree steps, giving eight points around
     * centerPoint. They start on the right and go clockwise on screen, since y points down.
     * Example: the 90 degree step maps to (0, r), directly below the center. A radius of 0 gives
     * eight copies of the center.
     */
    public List<PointF> buildFireWorkKeyPoint(PointF centerPoint, float circleRadius) {
        List<PointF> pointFList = new ArrayList<>();

        Matrix matrix = new Matrix();

        float[] zeroPoint = {circleRadius, (float) 0};
        float[] calPoint;

        for (int i = 0; i < 360; i += 45) {
            matrix.setRotate(i);
            calPoint = new float[2];
            //旋转得到当前角度下圆周上的点（相对圆心的坐标）
            matrix.mapPoints(calPoint, zeroPoint);
            pointFList.add(new PointF(centerPoint.x + calPoint[0], centerPoint.y + calPoint[1]));
        }
        return pointFList;
    }

    /**
     * True once stop() has nulled the listener or the listener reports that the main timeline
     * ended. The shorter zan animation is not checked.
     */
    @Override
    public boolean isEnd() {
        return simpleAnimationListener == null || simpleAnimationListener.isEnd();
    }

    @Override
    public void stop() {
        // The null check makes repeat calls do nothing. Nulling the listener makes isEnd() return
        // true from then on.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeListener(simpleAnimationListener);
            valueAnimator = null;
            simpleAnimationListener = null;
        }
    }
}

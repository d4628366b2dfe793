/*
 * Draws a circular progress indicator: a filled disc, a full background ring around it, and, once
 * progress is above zero, a clockwise arc from the top plus a centred percentage label. Sizes and
 * colours come from styled attributes read once in the constructor. The paints are then built from
 * those values, so initAttrs must run before initVariable. setProgress stores the value and asks
 * for a redraw, and onDraw recomputes the centre from the current view size each time.
 */
package com.youdao.hardware.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.youdao.aladdin.common.R;

public class CircleProgressView extends View {
    private Paint mCirclePaint; //背景圆圈面
    private Paint mRingPaint;   //进度圆环面
    private Paint mRingPaintBg;//进度圆环背景
    private Paint mTextPaint;   //文字面
    private float mRadius;      //圆环半径
    private float mRingRadius;  //进度圆弧半径
    private float mStrokeWidth; //圆环宽度
    private int mXCenter;
    private int mYCenter;
    private int mTotalProgress = 100;   //总进度
    private int mProgress;             //当前进度

    private int mCircleColor;       //圆环背景色
    private int mRingColor;         //圆环颜色
    private int mRingBgColor;     //进度背景色
    private int mTextColor;         //字体颜色
    private float mTxtHeight;       //字高
    private float mTxtWidth;        //字宽

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // When an attribute is absent, the defaults apply: radius 80 and stroke 10, used as raw
        // pixel values, and opaque white for every colour.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CircleProgressView, 0, 0);
        mRadius = typedArray.getDimension(R.styleable.CircleProgressView_radius, 80);
        mStrokeWidth = typedArray.getDimension(R.styleable.CircleProgressView_strokeWidth, 10);
        mCircleColor = typedArray.getColor(R.styleable.CircleProgressView_circleColor, 0xFFFFFFFF);
        mRingColor = typedArray.getColor(R.styleable.CircleProgressView_ringColor, 0xFFFFFFFF);
        mRingBgColor = typedArray.getColor(R.styleable.CircleProgressView_ringBgColor, 0xFFFFFFFF);
        mRingBgColor = typedArray.getColor(R.styleable.CircleProgressView_ringBgColor, 0xFFFFFFFF);
        mTextColor = typedArray.getColor(R.styleable.CircleProgressView_textColor, 0xFFFFFFFF);
        // The stroke is centred on this radius, so half its width sits outside the disc and the
        // ring's inner edge touches the disc's edge. For example, radius 80 and stroke 10 give 85,
        // so the ring covers 80 to 90.
        mRingRadius = mRadius + mStrokeWidth / 2;
    }

    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);
        // The label size scales with the disc, for example radius 80 gives a text size of 53.
        mTextPaint.setTextSize((int) ((mRadius / 1.5)));

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // The text height (descent minus ascent, rounded up) is computed once and later used to
        // place the baseline.
        mTxtHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is recomputed on every draw, so the circle follows size changes without a
        // separate layout hook.
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;
        canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);
        RectF oval2 = new RectF();
        oval2.left = mXCenter - mRingRadius;
        oval2.top = mYCenter - mRingRadius;
        // left plus the diameter, which is the same as the centre plus the ring radius.
        oval2.right = mXCenter - mRingRadius + 2 * mRingRadius;
        oval2.bottom = mYCenter - mRingRadius + 2 * mRingRadius;
        canvas.drawArc(oval2, 0, 360, false, mRingPaintBg);

        // At zero or negative progress, only the disc and background ring are drawn, with no arc
        // and no label.
        if (mProgress > 0) {
            RectF oval = new RectF();
            oval.left = (mXCenter - mRingRadius);
            oval.top = (mYCenter - mRingRadius);
            oval.right = mRingRadius * 2 + (mXCenter - mRingRadius);
            oval.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
            // A start angle of -90 is 12 o'clock. The float cast avoids integer division, so
            // progress 25 of 100 sweeps 90 degrees. Values above mTotalProgress sweep more than a
            // full turn.
            canvas.drawArc(oval, -90, ((float) mProgress / mTotalProgress) * 360, false, mRingPaint);

            String txt = mProgress + "%";
            mTxtWidth = mTextPaint.measureText(txt, 0, txt.length());
            // The label is centred horizontally by its measured width. The baseline is pushed down
            // by a quarter of the text height to bring the glyphs roughly to the vertical centre.
            canvas.drawText(txt, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4, mTextPaint);
        }
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        // postInvalidate, unlike invalidate, may be called from a non-UI thread.
        postInvalidate();
    }

    public int getProgress() {
        return mProgress;
    }

}

/*
 * Draws a red oval ring centred in the view, made from four cubic Bézier curves on a canvas moved
 * to the view centre. onSizeChanged sets the two radii and builds four edge objects, each holding
 * an on-curve middle point and its two handles. onDraw joins these into one path whose start and
 * end are offset, so the ring overlaps itself like a pen stroke. Drawing depends on onSizeChanged
 * having run first, because the edge objects are created there. startAnimation feeds a repeating
 * value from 0 to 2 into mTime and requests a redraw on every frame.
 */
package com.youdao.oralsdk.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 自定义圆形view
 */
public class PenCircleView extends View {
    private Paint mPaint;
    private Path mPath;
    private float mTime = -1f;
    /**
     * Standard handle ratio for approximating a quarter circle with one cubic Bézier curve.
     */
    private float controlRatio = 0.55191505f;
    /**
     * Half the longer side times 0.9: the ring's half-extent along the drawing x axis.
     */
    private float radiusMax;
    /**
     * Half the shorter side times 0.9; it also sets the handle lengths, so it must be set before
     * the edge objects are built.
     */
    private float radiusMin = 0;
    private int mScreenHeight;
    private int mScreenWidth;
    /**
     * The four delta fields shift the ring's start, end and some handles so the ends do not meet;
     * initPoint derives them from the radii.
     */
    private float deltaY;
    private float deltaX;
    private float deltaX1;
    private float deltaY1;


    private HorizontalLine mTopLine;
    private HorizontalLine mBottomLine;


    private VerticalLine mLeftLine;
    private VerticalLine mRightLine;

    public PenCircleView(Context context) {
        this(context,null);
    }

    public PenCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mPath = new Path();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#FF535F"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
    }

    public void startAnimation() {
        // Each cycle runs linearly from 0 to 2 over two seconds and repeats forever.
        ValueAnimator animator = ValueAnimator.ofFloat(0f,2f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mTime = (float) valueAnimator.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.start();
    }

    /**
     * Top or bottom edge of the ring: the middle point plus left and right handles at the same y,
     * radiusMin times the control ratio on either side of x 0.
     */
    class HorizontalLine{
        public PointF left = new PointF();
        public PointF middle = new PointF();
        public PointF right = new PointF();
        public HorizontalLine(float x,float y){
            left.x = - radiusMin * controlRatio;
            left.y = y;

            middle.x = x;
            middle.y = y;

            right.x = radiusMin *controlRatio;
            right.y = y;
        }

        public void setY(float y){
            left.y = y;
            middle.y = y;
            right.y = y;
        }
    }

    /**
     * Left or right edge of the ring: the middle point plus top and bottom handles at the same x.
     */
    class VerticalLine{
        public PointF top = new PointF();
        public PointF middle = new PointF();
        public PointF bottom = new PointF();
        public  VerticalLine(float x,float y){
            top.x = x;
            top.y = -radiusMin*controlRatio;

            middle.x = x;
            middle.y = y;

            bottom.x = x;
            bottom.y = radiusMin*controlRatio;
        }

        public void setX(float x){
            top.x = x;
            middle.x = x;
            bottom.x = x;
        }
    }


    private void initPoint() {
        // Integer division runs before scaling: a 101 by 60 view gives radiusMin 30 × 0.9 = 27 and
        // radiusMax 50 × 0.9 = 45.
        radiusMin = Math.min(mScreenHeight,mScreenWidth)/2*0.9f;
        radiusMax = Math.max(mScreenHeight,mScreenWidth)/2*0.9f;

        // Top and bottom points use the short radius and left and right points the long one, so
        // the ring is an oval stretched along x.
        mTopLine = new HorizontalLine(0, -radiusMin);

        mBottomLine = new HorizontalLine(0, radiusMin);


        mLeftLine = new VerticalLine(-radiusMax, 0);

        mRightLine = new VerticalLine(radiusMax, 0);

        // deltaX1 is twice deltaX and pushes the top and bottom handles outward; deltaY and
        // deltaY1 are equal.
        deltaX=radiusMax *0.06993f*2;
        deltaX1 = radiusMax *0.13986f*2;
        deltaY = radiusMin *0.0363f*2;
        deltaY1= radiusMin *0.0363f*2;

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mScreenHeight = h;
        mScreenWidth = w;
        initPoint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        int saveCount = canvas.save();
        // Moves the origin to the view centre, because the ring's points are built around (0,0).
        canvas.translate(mScreenWidth/2,mScreenHeight/2);
        // In a view taller than it is wide, the rotation turns the long x axis vertical, so the
        // oval follows the longer side.
        if(mScreenWidth < mScreenHeight){
            canvas.rotate(90);
        }


        // Starts slightly left of and below the top point, then runs clockwise through the right,
        // bottom and left points.
        mPath.moveTo(mTopLine.middle.x-deltaX,mTopLine.middle.y+deltaY);
        //第一层的右边
        mPath.cubicTo(mTopLine.right.x+deltaX1, mTopLine.right.y - deltaY,
                mRightLine.top.x,mRightLine.top.y,
                mRightLine.middle.x,mRightLine.middle.y);

        //第二层的右边
        mPath.cubicTo(
                mRightLine.bottom.x,mRightLine.bottom.y,
                mBottomLine.right.x+deltaX1,mBottomLine.right.y,
                mBottomLine.middle.x,mBottomLine.middle.y);

        //第二层的左边
        mPath.cubicTo(mBottomLine.left.x-deltaX1,mBottomLine.left.y,
                mLeftLine.bottom.x,mLeftLine.bottom.y,
                mLeftLine.middle.x,mLeftLine.middle.y);
        //第一层的左边
        mPath.cubicTo(mLeftLine.top.x,mLeftLine.top.y,
                 mTopLine.left.x-deltaX1, mTopLine.left.y,
                mTopLine.middle.x -deltaX- radiusMin*0.4f, mTopLine.middle.y - deltaY1);
        // The path is left open: it ends to the left of and above its start, by deltaX plus 0.4 of
        // radiusMin, which leaves a crossing tail.
        canvas.drawPath(mPath,mPaint);
        // Undoes the translate and rotate so later drawing on this canvas is not affected.
        canvas.restoreToCount(saveCount);


    }

    @SuppressWarnings("unused")
    private void changeCircleCoordinate(float currentTime) {
        float originTime = currentTime;
        if (currentTime > 1f) {
            currentTime -= 1;
        }
        if (currentTime > 0.1 && currentTime <= 0.2) {
            if (originTime > 1f) {
                mBottomLine.setY(radiusMin - currentTime * radiusMin * 5);
            } else {
                mTopLine.setY(-radiusMin + currentTime * radiusMin * 5);
            }

        } else {
            mTopLine.setY(-radiusMin);
            mBottomLine.setY(radiusMin);

            mTopLine.middle.x = 0;
            mBottomLine.middle.x = 0;

            mTopLine.left.x = mBottomLine.left.x = -radiusMin * controlRatio;
            mTopLine.right.x = mBottomLine.right.x = radiusMin * controlRatio;

            mLeftLine.setX(-radiusMin);
            mRightLine.setX(radiusMin);

            mRightLine.middle.y = mLeftLine.middle.y = 0;

            mLeftLine.top.y = mRightLine.top.y = -radiusMin * controlRatio;
            mLeftLine.bottom.y = mRightLine.bottom.y = radiusMin * controlRatio;

        }
    }

}

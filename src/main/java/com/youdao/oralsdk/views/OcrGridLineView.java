/*
 * Draws a camera-screen overlay: two horizontal and two vertical lines that split the view into a
 * three-by-three grid, plus an optional tip string near the middle. The constructor reads sizes,
 * colours and text from XML attributes into two Paint objects, and onDraw reuses them on every
 * frame. onDraw also measures the tip text into textRect, which getLocationOfTipText reads, so
 * that method gives a centred x only after at least one draw. getLocationsOfTipText runs again on
 * each size change and places four anchor points just outside the central cell.
 */
package com.youdao.oralsdk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.youdao.oralsdk.R;

import java.util.HashMap;

/**
 * 拍照页面的九宫格参考线，并在中间展示提示文字
 */

public class OcrGridLineView extends View {
    public static final String TAG = "OcrGridLineView";
    @SuppressWarnings("FieldCanBeLocal")

    private float lineWidth;
    private float textSize;
    /**
     * Gap in pixels between each anchor point and its grid line; it is also subtracted from the
     * text baseline.
     */
    private float textMarinBottom;
    private int textColor ;
    private int lineColor;
    /**
     * The constructor replaces this with the XML text, which is null when the attribute is absent;
     * onDraw checks for null.
     */
    private CharSequence text = "";
    private Paint linePaint;
    private Paint textPaint;

    /**
     * Bounds of the tip text; onDraw fills them and getLocationOfTipText reads them.
     */
    private Rect textRect;

    public OcrGridLineView(Context context) {
        this(context, null);
    }

    public OcrGridLineView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public OcrGridLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Any attribute not set in XML falls back to the default below, converted from dp to
        // pixels for the current display.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OralOcrGridLineView);

        lineWidth = typedArray.getDimension(R.styleable.OralOcrGridLineView_oralLinesWidth
                , TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,0,context.getResources().getDisplayMetrics()));

        textSize = typedArray.getDimension(R.styleable.OralOcrGridLineView_oralTipTextSize
                , TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,context.getResources().getDisplayMetrics()));

        textMarinBottom = typedArray.getDimension(R.styleable.OralOcrGridLineView_oralTextMarginBottom
                , TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,11.75f,context.getResources().getDisplayMetrics()));

        textColor = typedArray.getColor(R.styleable.OralOcrGridLineView_oralTipTextColor, Color.WHITE);

        lineColor = typedArray.getColor(R.styleable.OralOcrGridLineView_oralLinesColor, Color.WHITE);

        text =  typedArray.getText(R.styleable.OralOcrGridLineView_oralTipText);

        // Recycled only after every value has been read out.
        typedArray.recycle();


        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle( Paint.Style.FILL);
        linePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setStyle( Paint.Style.FILL);
        textPaint.setAntiAlias(true);

        textRect = new Rect();

    }

    /**
     * 获取在OcrGridLineView中提示文字的位置
     * @return 文字水平居中时的起点位置
     */
    public Point getLocationOfTipText() {
        // Centres textRect horizontally and puts y at one third of the height minus the margin;
        // width 300, text width 100, height 600 and margin 12 give (100, 188). textRect stays
        // empty until onDraw runs, so an earlier call centres a zero-width text.
        final int width = getWidth();
        final float height = getHeight() * 1f / 3;
        int x = (int) ((float) (width - textRect.width()) * 1f / 2);
        int y = (int) (height - textMarinBottom);
        Point p = new Point(x,y);
        return p;
    }

    /**
     * These four points are reused rather than reallocated: each call to getLocationsOfTipText
     * overwrites them, so a map obtained earlier sees the new values.
     */
    private PointF pTopTop = new PointF();
    private PointF pBottomTop = new PointF();
    private PointF pRightTop = new PointF();
    private PointF pLeftTop = new PointF();

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Recomputes the anchor points for the new size; the returned map is not kept here.
        getLocationsOfTipText();
    }

    /**
     * Keys of the map returned by getLocationsOfTipText.
     */
    public static final int TOP_TOP = 1;
    public static final int BOTTOM_TOP = 4;
    public static final int RIGHT_TOP = 3;
    public static final int LEFT_TOP = 2;

    public HashMap<Integer,PointF> getLocationsOfTipText(){
        final int width = getWidth();
        final int height = getHeight();
        final float widthF = width *1f;
        final float heightF = height*1f;
        final float widthHalf = widthF/2;
        final float heightHalf = heightF/2;
        final float margin = textMarinBottom;

        // Top and bottom points sit on the vertical centre line, one margin above the upper grid
        // line and one below the lower one. Left and right points sit on the horizontal centre
        // line, one margin outside the vertical lines. With width 300, height 600 and margin 12
        // the points are top (150,188), bottom (150,412), right (212,300) and left (88,300).
        pTopTop.set(widthHalf,heightF/3-margin);
        pBottomTop.set(widthHalf,heightF* 2/3 + margin);
        pRightTop.set(widthF*2/3+margin,heightHalf);
        pLeftTop.set(widthF/3-margin,heightHalf);

        HashMap<Integer,PointF> hashMap = new HashMap<>();
        hashMap.put(TOP_TOP,pTopTop);
        hashMap.put(BOTTOM_TOP,pBottomTop);
        hashMap.put(RIGHT_TOP,pRightTop);
        hashMap.put(LEFT_TOP,pLeftTop);

        Log.d(TAG, "pTopTop = " +pTopTop+",pBottomTop = "+pBottomTop+",pRightTop = "+pRightTop+",pLeftTop = "+pLeftTop);
        return hashMap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        final float stepWidth = width *1f/3;
        final float stepHeight = height*1f/3;

        // rate 1 and 2 place lines at one and two thirds of each side, which gives nine equal
        // cells.
        for(int i =0 ; i< 2;i++){
            int rate = i+1;
            canvas.drawLine(0,stepHeight*rate,width,(stepHeight)*rate, linePaint);
            canvas.drawLine(stepWidth*rate,0,(stepWidth)*rate,height, linePaint);
        }

        if(text != null){
            // The text is measured before drawing so x can centre its real width;
            // getLocationOfTipText later reads the same bounds.
            textPaint.getTextBounds(text.toString(),0,text.length(),textRect);

            float textStartX = (float) (width - textRect.width()) *1f / 2;
            // The baseline sits one text height below the vertical centre, raised by the margin.
            float textStartY = (float) (height * 1f / 2 + textRect.height() - textMarinBottom);
            canvas.drawText(text,0,text.length(), textStartX , textStartY,textPaint);
        }


    }

}

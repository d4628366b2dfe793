/*
 * Stand-in for the calendar-view library (com.haibin.calendarview), which no registry here serves: the common
 * part of the month and week views, written from the subclasses in this project.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Draws a grid of days, seven a row, and reports taps on them to its CalendarView. */
public abstract class BaseView extends View {

    protected final Paint mCurMonthTextPaint = new Paint();
    protected final Paint mOtherMonthTextPaint = new Paint();
    protected final Paint mCurDayTextPaint = new Paint();
    protected final Paint mSelectTextPaint = new Paint();
    protected final Paint mSelectedPaint = new Paint();
    protected final Paint mSchemePaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected List<Calendar> mItems = new ArrayList<>();
    CalendarView calendarView;

    public BaseView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(textSize);
        }
        mCurMonthTextPaint.setColor(0xFF1A1A1A);
        mOtherMonthTextPaint.setColor(0xFFB3B3B3);
        mCurDayTextPaint.setColor(0xFF2F7BFF);
        mSelectTextPaint.setColor(Color.WHITE);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF2F7BFF);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFF2F7BFF);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
    }

    /**
     * Called once, after construction (so a subclass's own fields are set) and before the first drawing:
     * subclasses set up their own paints here.
     */
    protected void onPreviewHook() {
    }

    private boolean previewed;

    private void preview() {
        if (!previewed) {
            previewed = true;
            onPreviewHook();
        }
    }

    void setItems(List<Calendar> items) {
        preview();
        mItems = items;
        requestLayout();
        invalidate();
    }

    int rows() {
        return Math.max(1, (mItems.size() + 6) / 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, mItemHeight * rows());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        preview();
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - fm.descent + (fm.bottom - fm.top) / 2;
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            drawDay(canvas, calendar, (i % 7) * mItemWidth, (i / 7) * mItemHeight, i);
        }
    }

    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, int index);

    /** Whether the day is the selected one. */
    protected boolean isSelected(Calendar calendar) {
        return calendarView != null && calendar.sameDay(calendarView.getSelectedCalendar());
    }

    /** Whether the day lies in the range the calendar allows (all days do). */
    protected final boolean isInRange(Calendar calendar) {
        return true;
    }

    /** Whether a tap on the day is refused (none is). */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < mItems.size() && calendarView != null && !onCalendarIntercept(mItems.get(index))) {
                calendarView.onDayClick(mItems.get(index));
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

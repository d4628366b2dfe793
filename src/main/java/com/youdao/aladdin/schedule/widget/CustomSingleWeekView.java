/*
 * Draws each day cell of a single-selection week strip on the calendar library's WeekView. The
 * strip has one row, so cells start at y 0 and the text baseline needs no row offset.
 * onPreviewHook converts sizes to pixels and prepares the shared dot paint, and the three draw
 * methods paint the background, the event dot and the day number. Unlike the month views,
 * onDrawSelected returns true, so the dot of a selected day comes from onDrawScheme instead of
 * onDrawText.
 */
package com.youdao.aladdin.schedule.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.youdao.aladdin.schedule.R;

public class CustomSingleWeekView extends WeekView {

    private Paint mPointPaint = new Paint();
    private int mRadius;
    private int pointRadius;
    private int padding;

    /**
     * Uses the system display metrics and truncates toward zero; at density 2.75, dp2px(3) gives
     * 8.25, so 8.
     */
    private int dp2px(int value) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    public CustomSingleWeekView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        this.mRadius = dp2px(8);
        // An 8dp inset on each side narrows the selected background inside the cell; at density 3
        // that is 24px per side.
        this.padding = dp2px(8);
        this.pointRadius = dp2px(3);


        this.mPointPaint.setAntiAlias(true);
        this.mPointPaint.setStyle(Paint.Style.FILL);
        this.mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(getResources().getColor(R.color.color_neutral_g50));
    }

    /**
     * 绘制被选中的日期项
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记的日期
     * @return true 则绘制onDrawScheme，因为这里背景色不是是互斥的，所以返回true
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {

        // The rounded rect runs the full strip height from the top, inset by padding on both
        // sides.
        canvas.drawRoundRect(padding+x, 0, x+mItemWidth-padding, mItemHeight, mRadius, mRadius, mSelectedPaint);
        return true;
    }

    /**
     * 绘制标记的事件日期
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Selected days reach this method too, so they get g00. Every other cell resets the shared
        // paint to g50.
        if (isSelected(calendar)) {
            mPointPaint.setColor(getResources().getColor(R.color.color_neutral_g00));
        } else {
            mPointPaint.setColor(getResources().getColor(R.color.color_neutral_g50));
        }

        // The dot centre sits 4dp above the strip bottom with a 3dp radius.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - dp2px(4), this.pointRadius, mPointPaint);
    }

    /**
     * 绘制日历文本
     *
     * @param canvas      canvas
     * @param calendar    日历calendar
     * @param x           日历Card x起点坐标
     * @param hasScheme   是否是标记的日期
     * @param isSelected  是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // No y offset is added because the week view has a single row.
        float baselineY = this.mTextBaseLine;
        int cx = x + mItemWidth / 2;
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        // Selected days draw no dot here, since onDrawScheme already drew it.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), (float) cx, baselineY, this.mSelectTextPaint);
        } else {

                // Today comes first, then in-range, non-intercepted days of the current month.
                // Everything else uses the other-month paint.
                canvas.drawText(String.valueOf(calendar.getDay()), (float) cx, baselineY, calendar.isCurrentDay() ? this.mCurDayTextPaint : (calendar.isCurrentMonth() && isInRange && isEnable ? this.mCurMonthTextPaint : this.mOtherMonthTextPaint));
        }
    }
}

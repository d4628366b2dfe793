/*
 * Draws each day cell of a date-range picker on the calendar library's RangeMonthView.
 * onPreviewHook builds the pixel radius and three bold paints that share one text size.
 * onDrawSelected joins consecutive selected days into a tinted band with rounded ends, and
 * onDrawScheme rings event days. onDrawText picks the label and paint from whether the day lies
 * inside the range or at its edge, is today, or is a weekend. The extra paints exist only after
 * onPreviewHook has run, so the draw methods depend on it being called first.
 */
package com.youdao.aladdin.schedule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;
import com.youdao.aladdin.schedule.R;
import com.youdao.hardware.common.utils.CommonUtilsKt;

public class CustomRangeMonthView extends RangeMonthView {

    private int mRadius;
    private Paint mSelecteCenterdPaint;
    private Paint mWeekendPaint;
    private Paint mWeekdayPaint;
    private String currentDay = "今天";

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        this.mRadius = CommonUtilsKt.dp2px(8);
        // Stroke style turns the scheme marker into a ring rather than a filled disc.
        mSchemePaint.setStyle(Paint.Style.STROKE);

        // This paint fills the band behind selected days that have a selected neighbour.
        this.mSelecteCenterdPaint = new Paint();
        this.mSelecteCenterdPaint.setAntiAlias(true);
        this.mSelecteCenterdPaint.setTextAlign(Paint.Align.CENTER);
        mSelecteCenterdPaint.setColor(getResources().getColor(R.color.hw_com_14FF333A));
        this.mSelecteCenterdPaint.setFakeBoldText(true);
        this.mSelecteCenterdPaint.setTextSize(getResources().getDimension(R.dimen.ala_calendar_day_text_size));


        this.mWeekendPaint = new Paint();
        mWeekendPaint.setAntiAlias(true);
        mWeekendPaint.setTextAlign(Paint.Align.CENTER);
        mWeekendPaint.setColor(getResources().getColor(R.color.color_neutral_g50));
        mWeekendPaint.setFakeBoldText(true);
        mWeekendPaint.setTextSize(getResources().getDimension(R.dimen.ala_calendar_day_text_size));

        this.mWeekdayPaint = new Paint();
        mWeekdayPaint.setAntiAlias(true);
        mWeekdayPaint.setTextAlign(Paint.Align.CENTER);
        mWeekdayPaint.setColor(getResources().getColor(R.color.color_neutral_g100));
        mWeekdayPaint.setFakeBoldText(true);
        mWeekdayPaint.setTextSize(getResources().getDimension(R.dimen.ala_calendar_day_text_size));
    }


    @Override
    protected boolean onDrawSelected(
            Canvas canvas,
            Calendar calendar,
            int x, int y,
            boolean hasScheme,
            boolean isSelectPre,
            boolean isSelectNext) {

        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (isSelectPre && isSelectNext) {
            // When both neighbours are selected, the whole cell is banded so it joins both sides
            // with no gap.
            canvas.drawRect(x, cy - mItemHeight / 2, x + mItemWidth, cy + mItemHeight / 2, mSelecteCenterdPaint);

        } else if (isSelectPre) {
            // When only the previous day is selected (the range end), the band runs from the left
            // edge to 12dp short of the right. The rounded rect, inset 6dp, covers the rest, so
            // the band shows only on the left and links to the previous cell.
            canvas.drawRect(x, cy - mItemHeight / 2, x + mItemWidth - CommonUtilsKt.dp2px(12), cy + mItemHeight / 2, mSelecteCenterdPaint);
            canvas.drawRoundRect(CommonUtilsKt.dp2px(6) + x, y, x + mItemWidth - CommonUtilsKt.dp2px(6), y + mItemHeight, mRadius, mRadius, mSelectedPaint);
        } else if (isSelectNext) {
            // When only the next day is selected (the range start), the band covers the right half
            // from cx to the edge, bridging to the next cell. The rounded rect drawn after it sits
            // on top.
            canvas.drawRect(cx, cy - mItemHeight / 2, mItemWidth + x, cy + mItemHeight / 2, mSelecteCenterdPaint);
            canvas.drawRoundRect(CommonUtilsKt.dp2px(6) + x, y, x + mItemWidth - CommonUtilsKt.dp2px(6), y + mItemHeight, mRadius, mRadius, mSelectedPaint);
        } else {
            // A lone selected day gets just the rounded rect, inset 6dp on each side.
            canvas.drawRoundRect(CommonUtilsKt.dp2px(6) + x, y, x + mItemWidth - CommonUtilsKt.dp2px(6), y + mItemHeight, mRadius, mRadius, mSelectedPaint);
        }
        // By the library's contract, returning false skips onDrawScheme for selected cells, so
        // scheme rings appear only on unselected days.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelectCalendar) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The ring has an 8dp radius and is centred on the cell.
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        // Today's number is replaced by the currentDay text only when today falls in the shown
        // month, so a today cell in a leading or trailing row still shows its number.
        boolean isDrawCurrentDay = calendar.isCurrentDay() && calendar.isCurrentMonth();
        if (isSelected) {
            // A day in the middle of the range sits on the light band, so it uses the weekend or
            // weekday paint, or the today paint, instead of the selected paint.
            if (isSelectPreCalendar(calendar, getSelectedIndex(calendar)) && isSelectNextCalendar(calendar, getSelectedIndex(calendar))) {
                if (calendar.isWeekend()) {
                    canvas.drawText(isDrawCurrentDay ? currentDay : String.valueOf(calendar.getDay()),
                            cx,
                            baselineY,
                            isDrawCurrentDay ? mCurDayTextPaint : mWeekendPaint);
                } else {
                    canvas.drawText(isDrawCurrentDay ? currentDay : String.valueOf(calendar.getDay()),
                            cx,
                            baselineY,
                            isDrawCurrentDay ? mCurDayTextPaint : mWeekdayPaint);
                }

            } else {
                // Range ends and a single selected day sit on the rounded rect and use
                // mSelectTextPaint.
                canvas.drawText(isDrawCurrentDay ? currentDay : String.valueOf(calendar.getDay()), cx, baselineY,
                        mSelectTextPaint);
            }
        } else {
            canvas.drawText(isDrawCurrentDay ? currentDay : String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isWeekend() ? mWeekendPaint :
                                    calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}

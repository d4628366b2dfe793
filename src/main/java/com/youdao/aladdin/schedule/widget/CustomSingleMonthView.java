/*
 * Draws each day cell of a single-selection month grid on the calendar library's MonthView, using
 * a wider 8dp side inset for the selected background. onPreviewHook converts the sizes to pixels
 * and sets up the fill paint for event dots. The draw methods then paint the background, the dot
 * and the day number for each cell. mPointPaint is shared, so its color is set just before each
 * dot is drawn.
 */
package com.youdao.aladdin.schedule.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.youdao.aladdin.schedule.R;

public class CustomSingleMonthView extends MonthView {

    private Paint mPointPaint = new Paint();
    private int mRadius;
    private int pointRadius;
    private int padding;

    /**
     * Applies the system display metrics and truncates the result; at density 3, dp2px(8) is
     * exactly 24 pixels.
     */
    private int dp2px(int value) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }

    public CustomSingleMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        this.mRadius = dp2px(8);
        // An 8dp gap on each side of the cell narrows the selected rounded rect; at density 3 that
        // is 24px per side.
        this.padding = dp2px(8);
        this.pointRadius = dp2px(3);


        this.mPointPaint.setAntiAlias(true);
        this.mPointPaint.setStyle(Paint.Style.FILL);
        this.mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(getResources().getColor(R.color.color_neutral_g50));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The rect covers the full cell height between the two insets. By the library's contract,
        // returning false skips onDrawScheme for a selected cell, so onDrawText draws that cell's
        // dot.
        canvas.drawRoundRect(padding+x, y, x+mItemWidth-padding, y + mItemHeight, mRadius, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        if (isSelected(calendar)) {
            mPointPaint.setColor(getResources().getColor(R.color.color_neutral_g00));
        } else {
            mPointPaint.setColor(getResources().getColor(R.color.color_neutral_g50));
        }

        // The dot is centred 4dp above the cell bottom with a 3dp radius, leaving 1dp of space
        // beneath it.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - dp2px(4), this.pointRadius, mPointPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = this.mTextBaseLine + (float) y;
        int cx = x + mItemWidth / 2;
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        if (isSelected) {

            // The paint is set to g00 again because an earlier unselected cell may have left it at
            // g50.
            if (hasScheme) {
                mPointPaint.setColor(getResources().getColor(R.color.color_neutral_g00));
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - dp2px(4), this.pointRadius, mPointPaint);
            }
            canvas.drawText(String.valueOf(calendar.getDay()), (float) cx, baselineY, this.mSelectTextPaint);
        } else {

                // Today comes first. Otherwise the month paint is used only for an in-range,
                // non-intercepted day of the shown month, and the other-month paint covers every
                // other case.
                canvas.drawText(String.valueOf(calendar.getDay()), (float) cx, baselineY, calendar.isCurrentDay() ? this.mCurDayTextPaint : (calendar.isCurrentMonth() && isInRange && isEnable ? this.mCurMonthTextPaint : this.mOtherMonthTextPaint));
        }
    }

}

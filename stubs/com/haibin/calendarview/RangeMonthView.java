/*
 * Stand-in for the calendar-view library (com.haibin.calendarview), which no registry here serves: a month
 * on which a range of days is selected.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeMonthView extends BaseView {

    public RangeMonthView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected);

    /** Whether the day lies in the selected range (or is its chosen start). */
    @Override
    protected boolean isSelected(Calendar calendar) {
        if (calendarView == null) {
            return false;
        }
        Calendar start = calendarView.getRangeStart();
        Calendar end = calendarView.getRangeEnd();
        if (start == null) {
            return false;
        }
        if (end == null) {
            return calendar.sameDay(start);
        }
        return calendar.compareTo(start) >= 0 && calendar.compareTo(end) <= 0;
    }

    /** The position of the day in this view. */
    protected final int getSelectedIndex(Calendar calendar) {
        return mItems.indexOf(calendar);
    }

    /** Whether the day before the one at {@code index} is selected too. */
    protected final boolean isSelectPreCalendar(Calendar calendar, int index) {
        java.util.Calendar c = calendar.toJava();
        c.add(java.util.Calendar.DAY_OF_MONTH, -1);
        return isSelected(Calendar.of(c));
    }

    /** Whether the day after the one at {@code index} is selected too. */
    protected final boolean isSelectNextCalendar(Calendar calendar, int index) {
        java.util.Calendar c = calendar.toJava();
        c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        return isSelected(Calendar.of(c));
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, int index) {
        boolean hasScheme = calendar.hasScheme();
        boolean selected = isSelected(calendar);
        boolean drawScheme = !selected || onDrawSelected(canvas, calendar, x, y, hasScheme,
                isSelectPreCalendar(calendar, index), isSelectNextCalendar(calendar, index));
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x, y, selected);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }
}

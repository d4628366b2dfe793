/*
 * Stand-in for the calendar-view library (com.haibin.calendarview), which no registry here serves: a month
 * with one selected day.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /** Draws the selection behind a day; true when the scheme mark should still be drawn. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, int index) {
        boolean hasScheme = calendar.hasScheme();
        boolean selected = isSelected(calendar);
        boolean drawScheme = !selected || onDrawSelected(canvas, calendar, x, y, hasScheme);
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }
}

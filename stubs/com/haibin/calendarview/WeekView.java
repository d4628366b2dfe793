/*
 * Stand-in for the calendar-view library (com.haibin.calendarview), which no registry here serves: one week
 * with one selected day.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** Draws the selection behind a day; true when the scheme mark should still be drawn. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
            boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, int index) {
        boolean hasScheme = calendar.hasScheme();
        boolean selected = isSelected(calendar);
        boolean drawScheme = !selected || onDrawSelected(canvas, calendar, x, hasScheme);
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, calendar, x);
        }
        onDrawText(canvas, calendar, x, hasScheme, selected);
    }
}

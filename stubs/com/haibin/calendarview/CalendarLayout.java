/*
 * Stand-in for the calendar-view library (com.haibin.calendarview), which no registry here serves: the
 * container that folds its CalendarView from a month down to one week.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    CalendarView calendarView;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendar() {
        if (calendarView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof CalendarView) {
                    calendarView = (CalendarView) child;
                }
            }
        }
        return calendarView;
    }

    /** Whether the whole month is on show. */
    public boolean isExpand() {
        CalendarView view = calendar();
        return view == null || view.isMonthShown();
    }

    public boolean expand() {
        CalendarView view = calendar();
        if (view == null) {
            return false;
        }
        view.setShowWeek(false);
        return true;
    }

    public boolean shrink() {
        CalendarView view = calendar();
        if (view == null) {
            return false;
        }
        view.setShowWeek(true);
        return true;
    }
}

/*
 * Stand-in for the calendar-view library (com.haibin.calendarview), which no registry here serves: written
 * from the callers in this project, with only the members they use.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one month (or, when its CalendarLayout is shrunk, one week) with the view class the caller sets.
 * A tap selects a day (or, with a RangeMonthView, the start and then the end of a range); a horizontal
 * fling goes to the next or previous month or week.
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which has no min or max date; the library calls it when a
         * tapped day falls outside that date range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        /**
         * Never called here either; in the library, a tap in range mode on a day outside the min
         * and max date lands here.
         */
        void onCalendarSelectOutOfRange(Calendar calendar);

        /**
         * Never called in this stub, which sets no limit on range length; the library calls it
         * when a chosen range is shorter or longer than the set minimum or maximum.
         */
        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private BaseView monthView;
    private BaseView weekView;
    private boolean showWeek;
    /** First day of the month (or week) on show. */
    private java.util.Calendar shown = java.util.Calendar.getInstance();
    private Calendar selected;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;
    private OnViewChangeListener viewListener;
    private final GestureDetector flingDetector;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selected = Calendar.of(java.util.Calendar.getInstance());
        shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // A horizontal fling anywhere on the view jumps one page with no animation, unlike the
        // library, which pages months and weeks with swiping view pagers.
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) > Math.abs(vy)) {
                    move(vx < 0 ? 1 : -1);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return flingDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    Calendar getRangeStart() {
        return rangeStart;
    }

    Calendar getRangeEnd() {
        return rangeEnd;
    }

    public void setMonthView(Class<?> cls) {
        monthView = create(cls);
        showCurrent();
    }

    public void setWeekView(Class<?> cls) {
        weekView = create(cls);
        showCurrent();
    }

    private BaseView create(Class<?> cls) {
        try {
            BaseView view = (BaseView) cls.getConstructor(Context.class).newInstance(getContext());
            view.calendarView = this;
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no (Context) constructor in " + cls, e);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null && selected != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewListener = listener;
    }

    /** Marks the days of the map (keyed yyyyMMdd) with their schemes. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        if (map != null) {
            schemes.putAll(map);
        }
        refresh();
    }

    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        scrollToCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public void scrollToCalendar(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        Calendar day0 = Calendar.of(c);
        boolean monthChanged = shownYear() != year || shownMonth() != month;
        if (!isRangeMode()) {
            selected = day0;
        }
        showAround(c);
        if (monthChanged && monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        if (!isRangeMode() && selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    /**
     * This stub stores the pair as given, even null or reversed; the library ignores the call
     * outside range mode, or when a day is null or the end comes before the start.
     */
    public void setSelectCalendarRange(Calendar start, Calendar end) {
        rangeStart = start;
        rangeEnd = end;
        refresh();
    }

    public void clearSelectRange() {
        rangeStart = null;
        rangeEnd = null;
        refresh();
    }

    boolean isMonthShown() {
        return !showWeek;
    }

    void setShowWeek(boolean week) {
        if (week == showWeek || weekView == null) {
            return;
        }
        showWeek = week;
        showAround(selected != null ? selected.toJava() : shown);
        if (viewListener != null) {
            viewListener.onViewChange(!week);
        }
    }

    private boolean isRangeMode() {
        // Range mode here depends only on the month view class; the library takes it from the
        // select mode set in layout attributes or by its mode setters.
        return monthView instanceof RangeMonthView;
    }

    private int shownYear() {
        return shown.get(java.util.Calendar.YEAR);
    }

    private int shownMonth() {
        return shown.get(java.util.Calendar.MONTH) + 1;
    }

    private void showCurrent() {
        showAround(selected != null ? selected.toJava() : java.util.Calendar.getInstance());
    }

    private void showAround(java.util.Calendar day) {
        shown = (java.util.Calendar) day.clone();
        if (showWeek) {
            shown.add(java.util.Calendar.DAY_OF_MONTH, -(shown.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        } else {
            shown.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        refresh();
    }

    private void move(int step) {
        if (showWeek) {
            shown.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
        } else {
            shown.add(java.util.Calendar.MONTH, step);
        }
        refresh();
        if (monthListener != null) {
            monthListener.onMonthChange(shownYear(), shownMonth());
        }
    }

    private void refresh() {
        BaseView view = showWeek && weekView != null ? weekView : monthView;
        if (view == null) {
            return;
        }
        if (getChildCount() != 1 || getChildAt(0) != view) {
            removeAllViews();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        List<Calendar> items = new ArrayList<>();
        java.util.Calendar c = (java.util.Calendar) shown.clone();
        int month = c.get(java.util.Calendar.MONTH);
        int count;
        if (showWeek) {
            count = 7;
        } else {
            c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
            count = 42;
        }
        for (int i = 0; i < count; i++) {
            Calendar day = Calendar.of(c);
            day.setCurrentMonth(showWeek || c.get(java.util.Calendar.MONTH) == month);
            Calendar marked = schemes.get(day.toString());
            if (marked != null && marked.getSchemes() != null) {
                day.setSchemes(marked.getSchemes());
            }
            items.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        view.setItems(items);
    }

    void onDayClick(Calendar day) {
        if (isRangeMode()) {
            if (rangeStart == null || rangeEnd != null) {
                rangeStart = day;
                rangeEnd = null;
                refresh();
                if (rangeListener != null) {
                    rangeListener.onCalendarRangeSelect(day, false);
                }
            } else if (day.compareTo(rangeStart) < 0) {
                rangeStart = day;
                refresh();
                if (rangeListener != null) {
                    rangeListener.onCalendarRangeSelect(day, false);
                }
            } else {
                rangeEnd = day;
                refresh();
                if (rangeListener != null) {
                    rangeListener.onCalendarRangeSelect(day, true);
                }
            }
            return;
        }
        selected = day;
        if (!day.isCurrentMonth()) {
            scrollToCalendar(day.getYear(), day.getMonth(), day.getDay());
            return;
        }
        refresh();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View parent = (View) getParent();
        if (parent instanceof CalendarLayout) {
            ((CalendarLayout) parent).calendarView = this;
        }
    }
}

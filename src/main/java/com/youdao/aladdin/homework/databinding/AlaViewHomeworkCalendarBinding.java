/*
 * Holds the views of the ala_view_homework_calendar layout: a FrameLayout root with a divider
 * View, a CalendarView from the haibin calendar library, and cancel and confirm TextViews. The
 * inflate overloads inflate the layout and pass its root to bind. bind checks each child by ID and
 * constructs the binding only when all are found. flCalendar is the root itself rather than a
 * looked-up child, so it and getRoot() return the same FrameLayout.
 */
package com.youdao.aladdin.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarView;
import com.youdao.aladdin.homework.R;

public final class AlaViewHomeworkCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View baseline;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout flCalendar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private AlaViewHomeworkCalendarBinding(@NonNull FrameLayout rootView, @NonNull View baseline,
      @NonNull CalendarView calendarView, @NonNull FrameLayout flCalendar,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.calendarView = calendarView;
    this.flCalendar = flCalendar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaViewHomeworkCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaViewHomeworkCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while not attaching lets the inflater use the parent's layout params for root;
    // the addView below attaches only on a true flag, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.ala_view_homework_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaViewHomeworkCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run baseline, calendarView, tvCancel, tvConfirm; for example if tvCancel is absent,
    // the views already found are dropped, id stays R.id.tvCancel and the error names tvCancel
    // without ever searching for tvConfirm.
    missingId: {
      id = R.id.baseline;
      View baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      // flCalendar is the root view itself, so no lookup or null check is needed and it is never
      // the view reported missing.
      FrameLayout flCalendar = (FrameLayout) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as flCalendar; the FrameLayout cast throws
      // ClassCastException if bind was handed a root of another type.
      return new AlaViewHomeworkCalendarBinding((FrameLayout) rootView, baseline, calendarView,
          flCalendar, tvCancel, tvConfirm);
    }
    // The ID kept in id is turned into its full resource name, giving the exception a readable
    // name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the schedule screen's layout of ten child views. Both inflate overloads inflate without
 * attaching and pass the root to bind. bind looks up the views in alphabetical id order and builds
 * the binding only when all are found. Because the constructor is private and only bind calls it,
 * code using the binding can read every field without null checks.
 */
package com.youdao.aladdin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.youdao.aladdin.schedule.R;
import com.youdao.hardware.common.widget.LoadingView;

/**
 * Views of ala_activity_schedule: title bar, the month/week calendar, the day's schedule list with its empty and loading states, and the add button.
 */
public final class AlaActivityScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alaScheduleAdd;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExpend;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView scheduleRecycler;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  /**
   * Takes the root plus the ten looked-up views, in the same order bind finds them.
   */
  private AlaActivityScheduleBinding(@NonNull RelativeLayout rootView, @NonNull TextView alaScheduleAdd, @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView, @NonNull ImageView ivBack, @NonNull ImageView ivExpend, @NonNull LoadingView loadingView, @NonNull RelativeLayout rlEmpty, @NonNull RecyclerView scheduleRecycler, @NonNull TextView tvTitle, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.alaScheduleAdd = alaScheduleAdd;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.ivBack = ivBack;
    this.ivExpend = ivExpend;
    this.loadingView = loadingView;
    this.rlEmpty = rlEmpty;
    this.scheduleRecycler = scheduleRecycler;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching. The caller then adds the root or sets
    // it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root. With true, inflate would return
    // the parent and bind would search that instead.
    View root = inflater.inflate(R.layout.ala_activity_schedule, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityScheduleBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups, and its id is named in the error.
    int id;
    missingId: {
      id = R.id.ala_schedule_add;
      TextView alaScheduleAdd = rootView.findViewById(id);
      if (alaScheduleAdd == null) {
        break missingId;
      }

      id = R.id.calendar_layout;
      // A view with this id of another class throws ClassCastException at this assignment, not the
      // missing-view error.
      CalendarLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_expend;
      ImageView ivExpend = rootView.findViewById(id);
      if (ivExpend == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = rootView.findViewById(id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.schedule_recycler;
      RecyclerView scheduleRecycler = rootView.findViewById(id);
      if (scheduleRecycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout happens only after every lookup succeeds.
      return new AlaActivityScheduleBinding((RelativeLayout) rootView, alaScheduleAdd, calendarLayout, calendarView, ivBack, ivExpend, loadingView, rlEmpty, scheduleRecycler, tvTitle, tvToday);
    }
    // Only the first absent view is reported. If rl_empty and tv_today are both missing, id holds
    // R.id.rl_empty and the message names rl_empty only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

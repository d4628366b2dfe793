/*
 * Gives typed access to the views of the homework list layout, so callers never look them up by id
 * themselves. Both inflate overloads create the layout and pass its root to bind. bind finds each
 * required view once, wraps the included calendar view in its own binding class, and passes
 * everything to the private constructor. Instances come only from bind, so no field is ever left
 * unset.
 */
package com.youdao.aladdin.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.youdao.aladdin.homework.R;

/**
 * Views of ala_activity_homework_list: title bar with calendar and edit, the homework grid under pull-to-refresh, the edit bar and the calendar panel.
 */
public final class AlaActivityHomeworkListBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the view passed to bind, so the layout's root element
   * must be a RelativeLayout or that cast throws.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a raw view: this is the binding built from the view with id calendar, which gives access
   * to the panel's own children.
   */
  @NonNull
  public final AlaViewHomeworkCalendarBinding calendar;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final FrameLayout flOperation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called only at the end of bind after every lookup has returned a view, which is
   * what makes the NonNull annotations hold.
   */
  private AlaActivityHomeworkListBinding(@NonNull RelativeLayout rootView, @NonNull AlaViewHomeworkCalendarBinding calendar, @NonNull FrameLayout flEdit, @NonNull FrameLayout flOperation, @NonNull ImageView ivBack, @NonNull ImageView ivCalendar, @NonNull LinearLayout llEmpty, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvSelectAll, @NonNull TextView tvStatistics, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.flEdit = flEdit;
    this.flOperation = flOperation;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvSelectAll = tvSelectAll;
    this.tvStatistics = tvStatistics;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityHomeworkListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root's XML layout params then have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityHomeworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, and the root is added by hand afterwards.
    // With attach true, inflate would return the parent instead of the layout root, and bind needs
    // the root itself. Passing the parent still lets the root's layout params be built for that
    // container.
    View root = inflater.inflate(R.layout.ala_activity_homework_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityHomeworkListBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups, and its id is named in the error.
    int id;
    // Each failed check breaks out of this labeled block, and the only exit without a break is the
    // return at its end. Every missing view therefore shares the single error path below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.calendar;
      View calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }
      // The calendar view is handed to its own binding's bind before the remaining ids here are
      // checked.
      AlaViewHomeworkCalendarBinding binding_calendar = AlaViewHomeworkCalendarBinding.bind(calendar);

      id = R.id.fl_edit;
      FrameLayout flEdit = rootView.findViewById(id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.fl_operation;
      FrameLayout flOperation = rootView.findViewById(id);
      if (flOperation == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_calendar;
      ImageView ivCalendar = rootView.findViewById(id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_statistics;
      TextView tvStatistics = rootView.findViewById(id);
      if (tvStatistics == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // findViewById searches the whole subtree and also matches rootView itself, so how deep
      // these views are nested in the layout does not matter.
      return new AlaActivityHomeworkListBinding((RelativeLayout) rootView, binding_calendar, flEdit, flOperation, ivBack, ivCalendar, llEmpty, recyclerView, swipeRefreshLayout, tvDelete, tvEdit, tvSelectAll, tvStatistics, tvTitle);
    }
    // getResourceName gives the full name in the form package:id/entry name, for example ending in
    // id/tv_title, so the message names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

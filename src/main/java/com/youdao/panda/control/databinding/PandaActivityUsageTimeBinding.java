/*
 * Binds the panda_activity_usage_time layout, whose root is a FrameLayout, to twenty typed child
 * views: two Buttons, four ImageViews, a LinearLayout, a LoadingView, three RelativeLayouts and
 * nine TextViews. inflate creates the tree and passes it to bind, which resolves every view by id
 * and only then calls the private constructor. A binding therefore never holds a null field. If
 * any id is absent, bind throws a NullPointerException naming the first absent one. The fields are
 * final, so a binding stays tied to the single view tree it was built from.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.hardware.common.widget.LoadingView;
import com.youdao.panda.control.R;

public final class PandaActivityUsageTimeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind finds this under R.id.btnDurationTime and casts it to Button; the layout element must be
   * a Button or a subclass.
   */
  @NonNull
  public final Button btnDurationTime;

  @NonNull
  public final Button btnTotalTime;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDescribe;

  @NonNull
  public final ImageView ivRemainDescribe;

  @NonNull
  public final ImageView ivUseDurationArrow;

  @NonNull
  public final LinearLayout llDurationContainer;

  /**
   * Same LoadingView class as in the other bindings of this package. Its lookup and cast in bind
   * fail the same way if the layout declares another class.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlEverydayTime;

  @NonNull
  public final RelativeLayout rlTodayRemainTime;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvEveryTime;

  @NonNull
  public final TextView tvModify;

  /**
   * tvRemainTime and tvRemainderTime use two separate ids. bind requires both to exist, and each
   * is fetched only by its own id.
   */
  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvRemainderTime;

  @NonNull
  public final TextView tvRestDay;

  @NonNull
  public final TextView tvSchoolDay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseDuration;

  /**
   * Twenty views plus the root make twenty-one parameters. Many neighbours share a type, such as
   * the nine TextViews, so the argument order in bind must match this list exactly or fields would
   * silently point at the wrong views.
   */
  private PandaActivityUsageTimeBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnDurationTime, @NonNull Button btnTotalTime, @NonNull ImageView ivBack,
      @NonNull ImageView ivDescribe, @NonNull ImageView ivRemainDescribe,
      @NonNull ImageView ivUseDurationArrow, @NonNull LinearLayout llDurationContainer,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlEverydayTime,
      @NonNull RelativeLayout rlTodayRemainTime, @NonNull RelativeLayout rlToolbar,
      @NonNull TextView tvEffect, @NonNull TextView tvEveryTime, @NonNull TextView tvModify,
      @NonNull TextView tvRemainTime, @NonNull TextView tvRemainderTime,
      @NonNull TextView tvRestDay, @NonNull TextView tvSchoolDay, @NonNull TextView tvTitle,
      @NonNull TextView tvUseDuration) {
    // Only stores references; every null and type check has already happened in bind.
    this.rootView = rootView;
    this.btnDurationTime = btnDurationTime;
    this.btnTotalTime = btnTotalTime;
    this.ivBack = ivBack;
    this.ivDescribe = ivDescribe;
    this.ivRemainDescribe = ivRemainDescribe;
    this.ivUseDurationArrow = ivUseDurationArrow;
    this.llDurationContainer = llDurationContainer;
    this.loadingView = loadingView;
    this.rlEverydayTime = rlEverydayTime;
    this.rlTodayRemainTime = rlTodayRemainTime;
    this.rlToolbar = rlToolbar;
    this.tvEffect = tvEffect;
    this.tvEveryTime = tvEveryTime;
    this.tvModify = tvModify;
    this.tvRemainTime = tvRemainTime;
    this.tvRemainderTime = tvRemainderTime;
    this.tvRestDay = tvRestDay;
    this.tvSchoolDay = tvSchoolDay;
    this.tvTitle = tvTitle;
    this.tvUseDuration = tvUseDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaActivityUsageTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaActivityUsageTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does so only when asked. That path
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.panda_activity_usage_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaActivityUsageTimeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The twenty lookups run in the order written, and the first null ends the search.
    // findViewById matches rootView itself or any descendant with the id.
    missingId: {
      id = R.id.btnDurationTime;
      // The cast trusts the layout's element class; a mismatch throws ClassCastException here,
      // before the null check below.
      Button btnDurationTime = (Button) rootView.findViewById(id);
      if (btnDurationTime == null) {
        break missingId;
      }

      id = R.id.btnTotalTime;
      Button btnTotalTime = (Button) rootView.findViewById(id);
      if (btnTotalTime == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDescribe;
      ImageView ivDescribe = (ImageView) rootView.findViewById(id);
      if (ivDescribe == null) {
        break missingId;
      }

      id = R.id.ivRemainDescribe;
      ImageView ivRemainDescribe = (ImageView) rootView.findViewById(id);
      if (ivRemainDescribe == null) {
        break missingId;
      }

      id = R.id.ivUseDurationArrow;
      ImageView ivUseDurationArrow = (ImageView) rootView.findViewById(id);
      if (ivUseDurationArrow == null) {
        break missingId;
      }

      id = R.id.llDurationContainer;
      LinearLayout llDurationContainer = (LinearLayout) rootView.findViewById(id);
      if (llDurationContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlEverydayTime;
      RelativeLayout rlEverydayTime = (RelativeLayout) rootView.findViewById(id);
      if (rlEverydayTime == null) {
        break missingId;
      }

      id = R.id.rlTodayRemainTime;
      RelativeLayout rlTodayRemainTime = (RelativeLayout) rootView.findViewById(id);
      if (rlTodayRemainTime == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = (RelativeLayout) rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvEffect;
      TextView tvEffect = (TextView) rootView.findViewById(id);
      if (tvEffect == null) {
        break missingId;
      }

      id = R.id.tvEveryTime;
      TextView tvEveryTime = (TextView) rootView.findViewById(id);
      if (tvEveryTime == null) {
        break missingId;
      }

      id = R.id.tvModify;
      TextView tvModify = (TextView) rootView.findViewById(id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tvRemainTime;
      TextView tvRemainTime = (TextView) rootView.findViewById(id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tvRemainderTime;
      TextView tvRemainderTime = (TextView) rootView.findViewById(id);
      if (tvRemainderTime == null) {
        break missingId;
      }

      id = R.id.tvRestDay;
      TextView tvRestDay = (TextView) rootView.findViewById(id);
      if (tvRestDay == null) {
        break missingId;
      }

      id = R.id.tvSchoolDay;
      TextView tvSchoolDay = (TextView) rootView.findViewById(id);
      if (tvSchoolDay == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUseDuration;
      TextView tvUseDuration = (TextView) rootView.findViewById(id);
      if (tvUseDuration == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root's FrameLayout cast is checked
      // last, so a layout with another root type fails here even when every child exists.
      return new PandaActivityUsageTimeBinding((FrameLayout) rootView, btnDurationTime, btnTotalTime,
          ivBack, ivDescribe, ivRemainDescribe, ivUseDurationArrow, llDurationContainer,
          loadingView, rlEverydayTime, rlTodayRemainTime, rlToolbar, tvEffect, tvEveryTime,
          tvModify, tvRemainTime, tvRemainderTime, tvRestDay, tvSchoolDay, tvTitle, tvUseDuration);
    }
    // Example: if only tvUseDuration is absent, nineteen lookups succeed and the twentieth leaves
    // id = R.id.tvUseDuration. getResourceName turns that into the package:id/tvUseDuration form
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

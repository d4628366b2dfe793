/*
 * Binds panda_activity_app_use_detail, whose LinearLayout root holds twenty named views: four
 * buttons, four images, four LinearLayouts, four RelativeLayouts and four TextViews. bind looks
 * them up by id, grouped by view type. It returns a binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first id not found. inflate creates the
 * layout and hands its root to bind, and getRoot returns that root.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.control.R;

public final class PandaActivityAppUseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields are public and final and are set once by the private constructor, so a binding
   * always holds all twenty non-null views.
   */
  @NonNull
  public final Button btnAllowUse;

  @NonNull
  public final Button btnDurationTime;

  @NonNull
  public final Button btnLongTime;

  @NonNull
  public final Button btnTotalTime;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLongUseArrow;

  @NonNull
  public final ImageView ivUseDurationArrow;

  @NonNull
  public final LinearLayout llDurationContainer;

  @NonNull
  public final LinearLayout llDurationTime;

  @NonNull
  public final LinearLayout llLongTime;

  @NonNull
  public final LinearLayout llTotalTime;

  @NonNull
  public final RelativeLayout rlAppUseTime;

  @NonNull
  public final RelativeLayout rlCanUse;

  @NonNull
  public final RelativeLayout rlLongUseTime;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppUseTime;

  @NonNull
  public final TextView tvLongUseTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only place that creates a binding, and it calls this only after every
   * lookup has succeeded.
   */
  private PandaActivityAppUseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAllowUse, @NonNull Button btnDurationTime, @NonNull Button btnLongTime,
      @NonNull Button btnTotalTime, @NonNull ImageView ivAppIcon, @NonNull ImageView ivBack,
      @NonNull ImageView ivLongUseArrow, @NonNull ImageView ivUseDurationArrow,
      @NonNull LinearLayout llDurationContainer, @NonNull LinearLayout llDurationTime,
      @NonNull LinearLayout llLongTime, @NonNull LinearLayout llTotalTime,
      @NonNull RelativeLayout rlAppUseTime, @NonNull RelativeLayout rlCanUse,
      @NonNull RelativeLayout rlLongUseTime, @NonNull RelativeLayout rlToolbar,
      @NonNull TextView tvAppName, @NonNull TextView tvAppUseTime,
      @NonNull TextView tvLongUseTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAllowUse = btnAllowUse;
    this.btnDurationTime = btnDurationTime;
    this.btnLongTime = btnLongTime;
    this.btnTotalTime = btnTotalTime;
    this.ivAppIcon = ivAppIcon;
    this.ivBack = ivBack;
    this.ivLongUseArrow = ivLongUseArrow;
    this.ivUseDurationArrow = ivUseDurationArrow;
    this.llDurationContainer = llDurationContainer;
    this.llDurationTime = llDurationTime;
    this.llLongTime = llLongTime;
    this.llTotalTime = llTotalTime;
    this.rlAppUseTime = rlAppUseTime;
    this.rlCanUse = rlCanUse;
    this.rlLongUseTime = rlLongUseTime;
    this.rlToolbar = rlToolbar;
    this.tvAppName = tvAppName;
    this.tvAppUseTime = tvAppUseTime;
    this.tvLongUseTime = tvLongUseTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaActivityAppUseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the root comes back detached, with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaActivityAppUseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate, so the returned view is the layout root, which
    // bind needs. Attaching happens by hand below.
    View root = inflater.inflate(R.layout.panda_activity_app_use_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaActivityAppUseDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run over buttons, then image views, LinearLayouts, RelativeLayouts and text views.
    // The first null breaks out with id set to that view's id.
    missingId: {
      // If btnAllowUse is missing, nothing else is looked up, even when other views are also
      // absent.
      id = R.id.btnAllowUse;
      Button btnAllowUse = rootView.findViewById(id);
      if (btnAllowUse == null) {
        break missingId;
      }

      id = R.id.btnDurationTime;
      Button btnDurationTime = rootView.findViewById(id);
      if (btnDurationTime == null) {
        break missingId;
      }

      id = R.id.btnLongTime;
      Button btnLongTime = rootView.findViewById(id);
      if (btnLongTime == null) {
        break missingId;
      }

      id = R.id.btnTotalTime;
      Button btnTotalTime = rootView.findViewById(id);
      if (btnTotalTime == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      // findViewById searches the whole tree under rootView, so these views may be nested at any
      // depth.
      ImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLongUseArrow;
      ImageView ivLongUseArrow = rootView.findViewById(id);
      if (ivLongUseArrow == null) {
        break missingId;
      }

      id = R.id.ivUseDurationArrow;
      ImageView ivUseDurationArrow = rootView.findViewById(id);
      if (ivUseDurationArrow == null) {
        break missingId;
      }

      // The four LinearLayouts are looked up after all the image views, so a missing one is
      // reported only if every button and image was found.
      id = R.id.llDurationContainer;
      LinearLayout llDurationContainer = rootView.findViewById(id);
      if (llDurationContainer == null) {
        break missingId;
      }

      id = R.id.llDurationTime;
      LinearLayout llDurationTime = rootView.findViewById(id);
      if (llDurationTime == null) {
        break missingId;
      }

      id = R.id.llLongTime;
      LinearLayout llLongTime = rootView.findViewById(id);
      if (llLongTime == null) {
        break missingId;
      }

      id = R.id.llTotalTime;
      LinearLayout llTotalTime = rootView.findViewById(id);
      if (llTotalTime == null) {
        break missingId;
      }

      id = R.id.rlAppUseTime;
      RelativeLayout rlAppUseTime = rootView.findViewById(id);
      if (rlAppUseTime == null) {
        break missingId;
      }

      // For example, if rlCanUse and tvTitle are both missing, the search stops at rlCanUse, so
      // the error names rlCanUse and tvTitle is never checked.
      id = R.id.rlCanUse;
      RelativeLayout rlCanUse = rootView.findViewById(id);
      if (rlCanUse == null) {
        break missingId;
      }

      id = R.id.rlLongUseTime;
      RelativeLayout rlLongUseTime = rootView.findViewById(id);
      if (rlLongUseTime == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppUseTime;
      TextView tvAppUseTime = rootView.findViewById(id);
      if (tvAppUseTime == null) {
        break missingId;
      }

      id = R.id.tvLongUseTime;
      TextView tvLongUseTime = rootView.findViewById(id);
      if (tvLongUseTime == null) {
        break missingId;
      }

      // tvTitle is checked last, so it can be reported only when the nineteen views before it were
      // all found.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new PandaActivityAppUseDetailBinding((LinearLayout) rootView, btnAllowUse,
          btnDurationTime, btnLongTime, btnTotalTime, ivAppIcon, ivBack, ivLongUseArrow,
          ivUseDurationArrow, llDurationContainer, llDurationTime, llLongTime, llTotalTime,
          rlAppUseTime, rlCanUse, rlLongUseTime, rlToolbar, tvAppName, tvAppUseTime,
          tvLongUseTime, tvTitle);
    }
    // Reached only through a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

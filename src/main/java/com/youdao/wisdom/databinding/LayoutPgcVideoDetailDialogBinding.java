/*
 * Binds the view tree of a detail dialog: a ConstraintLayout root with a flag image and flag text,
 * title and description texts, a NestedScrollView and a plain view called vOutside. inflate
 * creates the layout and passes its root to bind, which resolves the six children in a fixed order
 * and stops at the first missing id, reporting its resource name in a NullPointerException. The
 * fields are final and set once, so the binding keeps the views found at bind time.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

/**
 * 视频节目详情弹窗
 */
public final class LayoutPgcVideoDetailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final NestedScrollView nsView;

  @NonNull
  public final AppCompatTextView tvDescribe;

  @NonNull
  public final AppCompatTextView tvFlag;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so any widget under R.id.v_outside satisfies the lookup.
   */
  @NonNull
  public final View vOutside;

  private LayoutPgcVideoDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFlag, @NonNull NestedScrollView nsView,
      @NonNull AppCompatTextView tvDescribe, @NonNull AppCompatTextView tvFlag,
      @NonNull AppCompatTextView tvTitle, @NonNull View vOutside) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.nsView = nsView;
    this.tvDescribe = tvDescribe;
    this.tvFlag = tvFlag;
    this.tvTitle = tvTitle;
    this.vOutside = vOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPgcVideoDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root without parent layout parameters, to be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPgcVideoDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the new root rather than parent; attachToParent
    // then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pgc_video_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPgcVideoDetailDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      // Lookup order is iv_flag, ns_view, tv_describe, tv_flag, tv_title, v_outside; e.g. if
      // tv_flag and v_outside are both absent, the exception names tv_flag.
      id = R.id.iv_flag;
      AppCompatImageView ivFlag = rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ns_view;
      NestedScrollView nsView = rootView.findViewById(id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AppCompatTextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      AppCompatTextView tvFlag = rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_outside;
      View vOutside = rootView.findViewById(id);
      if (vOutside == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutPgcVideoDetailDialogBinding((ConstraintLayout) rootView, ivFlag, nsView,
          tvDescribe, tvFlag, tvTitle, vOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

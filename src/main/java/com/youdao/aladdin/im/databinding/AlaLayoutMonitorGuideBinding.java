/*
 * Wraps the monitor guide layout, exposing its ConstraintLayout root and eight required children:
 * a bottom LinearLayout container, four AppCompatTextView labels and three RadioButtons. Either
 * inflate overload builds the tree from the layout resource and hands it to bind, which can also
 * be used on a tree inflated elsewhere. bind looks the children up by ID in a fixed order and
 * throws on the first one not found. A layout missing several of them therefore reports only the
 * earliest in that order.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaLayoutMonitorGuideBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot; none of the eight child fields is taken from it directly,
   * each comes from a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final AppCompatTextView tvCancel;

  /**
   * Though named like text views, tvDetail1 through tvDetail3 are typed as RadioButton, so the
   * layout must declare them as RadioButton or a subclass.
   */
  @NonNull
  public final RadioButton tvDetail1;

  @NonNull
  public final RadioButton tvDetail2;

  @NonNull
  public final RadioButton tvDetail3;

  @NonNull
  public final AppCompatTextView tvOk;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private AlaLayoutMonitorGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBottomContainer, @NonNull AppCompatTextView tvCancel,
      @NonNull RadioButton tvDetail1, @NonNull RadioButton tvDetail2, @NonNull RadioButton tvDetail3,
      @NonNull AppCompatTextView tvOk, @NonNull AppCompatTextView tvSubtitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llBottomContainer = llBottomContainer;
    this.tvCancel = tvCancel;
    this.tvDetail1 = tvDetail1;
    this.tvDetail2 = tvDetail2;
    this.tvDetail3 = tvDetail3;
    this.tvOk = tvOk;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaLayoutMonitorGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call; attaching, when requested, happens through
   * addView and needs a non-null parent.
   */
  @NonNull
  public static AlaLayoutMonitorGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ala_layout_monitor_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaLayoutMonitorGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ll_bottom_container, tv_cancel, tv_detail_1, tv_detail_2, tv_detail_3,
    // tv_ok, tv_subtitle, tv_title; with tv_detail_2 and tv_ok both absent, the break happens at
    // tv_detail_2 and id keeps that value.
    missingId: {
      id = R.id.ll_bottom_container;
      // findViewById searches the root and all its descendants, so these views may be nested at
      // any depth; a found view of a different type fails the implicit cast with
      // ClassCastException.
      LinearLayout llBottomContainer = rootView.findViewById(id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_detail_1;
      RadioButton tvDetail1 = rootView.findViewById(id);
      if (tvDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_detail_2;
      RadioButton tvDetail2 = rootView.findViewById(id);
      if (tvDetail2 == null) {
        break missingId;
      }

      id = R.id.tv_detail_3;
      RadioButton tvDetail3 = rootView.findViewById(id);
      if (tvDetail3 == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AppCompatTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      AppCompatTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AlaLayoutMonitorGuideBinding((ConstraintLayout) rootView, llBottomContainer,
          tvCancel, tvDetail1, tvDetail2, tvDetail3, tvOk, tvSubtitle, tvTitle);
    }
    // Reached only by a break; the resource name of the last assigned id forms the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the homework list footer to a ProgressBar and a TextView; its LinearLayout root also
 * serves as the llFooter field. bind resolves the two ids and throws for the first one it cannot
 * find.
 */
package com.youdao.aladdin.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.homework.R;

public final class AlaItemHomeworkListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot and llFooter both give the root.
   */
  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoading;

  private AlaItemHomeworkListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFooter, @NonNull ProgressBar pbLoading, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.llFooter = llFooter;
    this.pbLoading = pbLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaItemHomeworkListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaItemHomeworkListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ala_item_homework_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout before any lookup, so a root of another type fails with
   * ClassCastException before a missing id could be reported.
   */
  @NonNull
  public static AlaItemHomeworkListFooterBinding bind(@NonNull View rootView) {
    // The root view itself is the footer layout.
    LinearLayout llFooter = (LinearLayout) rootView;

    int id;
    missingId: {
      // Only two ids are checked; if pbLoading is absent, tvLoading is never looked up.
      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llFooter, which was already cast
      // above.
      return new AlaItemHomeworkListFooterBinding((LinearLayout) rootView, llFooter, pbLoading,
          tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

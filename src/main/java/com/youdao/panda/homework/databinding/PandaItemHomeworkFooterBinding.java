/*
 * Binds the panda_item_homework_footer layout, whose LinearLayout root doubles as the llFooter
 * field, plus two required child views. inflate loads the layout and calls bind. bind casts the
 * root before any lookup, then finds pbLoading and tvLoading by id and throws naming the first
 * that is missing.
 */
package com.youdao.panda.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.homework.R;

public final class PandaItemHomeworkFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoading;

  private PandaItemHomeworkFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFooter, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvLoading) {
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
  public static PandaItemHomeworkFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaItemHomeworkFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params; a true attachToParent with a null parent
    // throws NullPointerException below.
    View root = inflater.inflate(R.layout.panda_item_homework_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout throws ClassCastException at the first cast, before either
   * id is searched.
   */
  @NonNull
  public static PandaItemHomeworkFooterBinding bind(@NonNull View rootView) {
    // The root view itself is the footer layout.
    LinearLayout llFooter = (LinearLayout) rootView;

    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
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

      return new PandaItemHomeworkFooterBinding((LinearLayout) rootView, llFooter, pbLoading,
          tvLoading);
    }
    // Example: if pbLoading is absent, tvLoading is never searched and the message names
    // pbLoading's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

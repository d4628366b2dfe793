/*
 * Binds the panda_layout_app_install_empty layout, a ConstraintLayout root holding a Guideline and
 * one text view. Both inflate overloads end in bind, which needs both ids to resolve before it
 * builds the holder.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.control.R;

public final class PandaLayoutAppInstallEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper and is kept here so callers can reach it. It is found
   * by R.id.guide.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final AppCompatTextView tvInstallTip;

  /**
   * Reached only from bind, after both lookups have returned non-null.
   */
  private PandaLayoutAppInstallEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guide, @NonNull AppCompatTextView tvInstallTip) {
    this.rootView = rootView;
    this.guide = guide;
    this.tvInstallTip = tvInstallTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaLayoutAppInstallEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses attachToRoot false so bind receives the layout root. Attaching afterwards needs a
   * non-null parent.
   */
  @NonNull
  public static PandaLayoutAppInstallEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panda_layout_app_install_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaLayoutAppInstallEmptyBinding bind(@NonNull View rootView) {
    // Holds the id that was tried last. The failure path turns it into a resource name.
    int id;
    // The guide is looked up first. If it is missing, the message names R.id.guide even when
    // tv_install_tip is missing too.
    missingId: {
      id = R.id.guide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.tv_install_tip;
      AppCompatTextView tvInstallTip = rootView.findViewById(id);
      if (tvInstallTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new PandaLayoutAppInstallEmptyBinding((ConstraintLayout) rootView, guide,
          tvInstallTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

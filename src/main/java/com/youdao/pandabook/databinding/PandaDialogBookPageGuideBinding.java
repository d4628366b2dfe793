/*
 * Binds R.layout.panda_dialog_book_page_guide, exposing a button, an image view and three text
 * views as typed final fields next to the ConstraintLayout root. Callers either inflate the layout
 * or bind a root that already exists. bind checks the five ids in declaration order and throws
 * with the name of the first missing one; otherwise it builds the holder through the private
 * constructor.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.youdao.pandabook.R;

public final class PandaDialogBookPageGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as android.widget.Button, so the view under R.id.btnCheck must be a Button or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Button btnCheck;

  @NonNull
  public final ShapeableImageView ivGuide;

  @NonNull
  public final AppCompatTextView tvCheckTip;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTip;

  private PandaDialogBookPageGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheck, @NonNull ShapeableImageView ivGuide,
      @NonNull AppCompatTextView tvCheckTip, @NonNull AppCompatTextView tvSubmit,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.ivGuide = ivGuide;
    this.tvCheckTip = tvCheckTip;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaDialogBookPageGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, the parent supplies layout params; it must be non-null if attachToParent is true.
   */
  @NonNull
  public static PandaDialogBookPageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is this layout's top view, not the parent that inflate would
    // return when attaching.
    View root = inflater.inflate(R.layout.panda_dialog_book_page_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaDialogBookPageGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup; only a complete set of views reaches the return.
    missingId: {
      id = R.id.btnCheck;
      Button btnCheck = rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.ivGuide;
      ShapeableImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tvCheckTip;
      AppCompatTextView tvCheckTip = rootView.findViewById(id);
      if (tvCheckTip == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new PandaDialogBookPageGuideBinding((ConstraintLayout) rootView, btnCheck, ivGuide,
          tvCheckTip, tvSubmit, tvTip);
    }
    // getResourceName turns the id into package:id/name text; for example, the text ends in
    // ":id/tvTip" when only tvTip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

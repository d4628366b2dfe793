/*
 * Holds typed references to the views of the base bottom dialog fragment layout: a
 * ConstraintLayout root with a title bar, a close icon, a content FrameLayout and a placeholder
 * view. Both inflate overloads end in bind, which looks up the six children by id and passes them
 * to the private constructor, or throws naming the first missing id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class LayoutBaseBottomDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so bind accepts any view class for this id.
   */
  @NonNull
  public final View vPlaceHolder;

  private LayoutBaseBottomDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull ConstraintLayout clTitleView,
      @NonNull FrameLayout flContentContainer, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvTitle, @NonNull View vPlaceHolder) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.clTitleView = clTitleView;
    this.flContentContainer = flContentContainer;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.vPlaceHolder = vPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseBottomDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseBottomDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the parent only supplies layout params; the view is added below,
    // and attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_base_bottom_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseBottomDialogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id set to that view's id; for example if flContentContainer
    // is absent, the first two lookups succeed and id is R.id.flContentContainer when the block
    // exits.
    missingId: {
      id = R.id.clContentContainer;
      ConstraintLayout clContentContainer = rootView.findViewById(id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.clTitleView;
      ConstraintLayout clTitleView = rootView.findViewById(id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.flContentContainer;
      FrameLayout flContentContainer = rootView.findViewById(id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vPlaceHolder;
      View vPlaceHolder = rootView.findViewById(id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all six lookups succeed.
      return new LayoutBaseBottomDialogFragmentBinding((ConstraintLayout) rootView,
          clContentContainer, clTitleView, flContentContainer, ivClose, tvTitle, vPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

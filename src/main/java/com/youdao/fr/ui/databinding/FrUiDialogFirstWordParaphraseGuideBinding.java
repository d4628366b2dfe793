/*
 * Gives typed access to the guide dialog layout: a FrameLayout root holding two
 * AppCompatImageViews. inflate builds the view tree and passes its root to bind. bind finds each
 * child by its snake_case id and fills the matching camelCase field.
 */
package com.youdao.fr.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.youdao.fr.ui.R;

public final class FrUiDialogFirstWordParaphraseGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivGuideIcon;

  @NonNull
  public final AppCompatImageView ivGuideTitle;

  private FrUiDialogFirstWordParaphraseGuideBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivGuideIcon, @NonNull AppCompatImageView ivGuideTitle) {
    this.rootView = rootView;
    this.ivGuideIcon = ivGuideIcon;
    this.ivGuideTitle = ivGuideTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUiDialogFirstWordParaphraseGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root is created detached, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrUiDialogFirstWordParaphraseGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_ui_dialog_first_word_paraphrase_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrUiDialogFirstWordParaphraseGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // If iv_guide_icon is missing, the block is left before iv_guide_title is looked up, so only
    // the first missing id is ever reported.
    missingId: {
      id = R.id.iv_guide_icon;
      AppCompatImageView ivGuideIcon = rootView.findViewById(id);
      if (ivGuideIcon == null) {
        break missingId;
      }

      id = R.id.iv_guide_title;
      AppCompatImageView ivGuideTitle = rootView.findViewById(id);
      if (ivGuideTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException when bind is given a root of another
      // type.
      return new FrUiDialogFirstWordParaphraseGuideBinding((FrameLayout) rootView, ivGuideIcon,
          ivGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

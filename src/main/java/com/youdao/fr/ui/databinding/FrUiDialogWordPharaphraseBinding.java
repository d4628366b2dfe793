/*
 * Gives typed access to the word paraphrase dialog layout, whose root is a BottomSheetLayout. That
 * root holds a FrameLayout, two image views, a RelativeLayout, a ScrollView, two text views and a
 * LottieAnimationView. inflate creates the tree and passes the root to bind. bind checks the eight
 * children in field order and returns a binding only when all are present; otherwise it throws,
 * naming the first absent id.
 */
package com.youdao.fr.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;
import com.youdao.fr.ui.R;

public final class FrUiDialogWordPharaphraseBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final FrameLayout flErrorTextContainer;

  @NonNull
  public final AppCompatImageView ivDrag;

  @NonNull
  public final RelativeLayout rlWordParaphrase;

  @NonNull
  public final ImageView rlWordParaphraseDialogBg;

  @NonNull
  public final ScrollView scrollViewPronunciationGuide;

  @NonNull
  public final TextView tvErrorRetry;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final LottieAnimationView vLoading;

  /**
   * Private; instances come only from bind, so each of the eight fields is known to be non-null.
   */
  private FrUiDialogWordPharaphraseBinding(@NonNull BottomSheetLayout rootView,
      @NonNull FrameLayout flErrorTextContainer, @NonNull AppCompatImageView ivDrag,
      @NonNull RelativeLayout rlWordParaphrase, @NonNull ImageView rlWordParaphraseDialogBg,
      @NonNull ScrollView scrollViewPronunciationGuide, @NonNull TextView tvErrorRetry,
      @NonNull TextView tvErrorText, @NonNull LottieAnimationView vLoading) {
    this.rootView = rootView;
    this.flErrorTextContainer = flErrorTextContainer;
    this.ivDrag = ivDrag;
    this.rlWordParaphrase = rlWordParaphrase;
    this.rlWordParaphraseDialogBg = rlWordParaphraseDialogBg;
    this.scrollViewPronunciationGuide = scrollViewPronunciationGuide;
    this.tvErrorRetry = tvErrorRetry;
    this.tvErrorText = tvErrorText;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUiDialogWordPharaphraseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, returning a detached tree that the caller must attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrUiDialogWordPharaphraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false so the returned view is the layout root itself, which bind then searches.
    View root = inflater.inflate(R.layout.fr_ui_dialog_word_pharaphrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrUiDialogWordPharaphraseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With fl_error_text_container found but iv_drag absent, id is left as R.id.iv_drag when the
    // block is exited, and the six later lookups are skipped.
    missingId: {
      id = R.id.fl_error_text_container;
      FrameLayout flErrorTextContainer = rootView.findViewById(id);
      if (flErrorTextContainer == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      AppCompatImageView ivDrag = rootView.findViewById(id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.rl_word_paraphrase;
      RelativeLayout rlWordParaphrase = rootView.findViewById(id);
      if (rlWordParaphrase == null) {
        break missingId;
      }

      id = R.id.rl_word_paraphrase_dialog_bg;
      ImageView rlWordParaphraseDialogBg = rootView.findViewById(id);
      if (rlWordParaphraseDialogBg == null) {
        break missingId;
      }

      id = R.id.scroll_view_pronunciation_guide;
      ScrollView scrollViewPronunciationGuide = rootView.findViewById(id);
      if (scrollViewPronunciationGuide == null) {
        break missingId;
      }

      id = R.id.tv_error_retry;
      TextView tvErrorRetry = rootView.findViewById(id);
      if (tvErrorRetry == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      TextView tvErrorText = rootView.findViewById(id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.v_loading;
      // The generic findViewById casts at this assignment, so a view with this id that is not a
      // LottieAnimationView throws ClassCastException here.
      LottieAnimationView vLoading = rootView.findViewById(id);
      if (vLoading == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a BottomSheetLayout; any other type throws
      // ClassCastException.
      return new FrUiDialogWordPharaphraseBinding((BottomSheetLayout) rootView, flErrorTextContainer,
          ivDrag, rlWordParaphrase, rlWordParaphraseDialogBg, scrollViewPronunciationGuide,
          tvErrorRetry, tvErrorText, vLoading);
    }
    // The message uses the resource name rather than the raw int, so the missing view can be found
    // by name in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

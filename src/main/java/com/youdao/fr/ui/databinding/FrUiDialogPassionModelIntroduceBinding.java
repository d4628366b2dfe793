/*
 * Gives typed access to the introduction dialog layout: a ConstraintLayout root with nine
 * children, a mix of image views and text views. Both inflate overloads end in bind, which looks
 * each child up by id in a fixed order and builds the binding only once all nine are found. A miss
 * ends in a NullPointerException naming that id. Callers reach the views through the public final
 * fields and the whole tree through getRoot.
 */
package com.youdao.fr.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.fr.ui.R;

public final class FrUiDialogPassionModelIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBottomBtnRoundBg;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final AppCompatImageView ivDialogTitle;

  @NonNull
  public final AppCompatImageView ivFrDialogBg;

  @NonNull
  public final TextView ivSwitchTraditionalModel;

  @NonNull
  public final TextView tvIntroduceText;

  @NonNull
  public final AppCompatTextView tvNiceExperience;

  @NonNull
  public final AppCompatTextView tvProfessionalEarToReturn;

  @NonNull
  public final AppCompatTextView tvRealTimeScore;

  /**
   * Only bind calls this, after checking each view, so all nine fields are non-null for the life
   * of the binding.
   */
  private FrUiDialogPassionModelIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBottomBtnRoundBg, @NonNull TextView ivClose,
      @NonNull AppCompatImageView ivDialogTitle, @NonNull AppCompatImageView ivFrDialogBg,
      @NonNull TextView ivSwitchTraditionalModel, @NonNull TextView tvIntroduceText,
      @NonNull AppCompatTextView tvNiceExperience,
      @NonNull AppCompatTextView tvProfessionalEarToReturn,
      @NonNull AppCompatTextView tvRealTimeScore) {
    this.rootView = rootView;
    this.ivBottomBtnRoundBg = ivBottomBtnRoundBg;
    this.ivClose = ivClose;
    this.ivDialogTitle = ivDialogTitle;
    this.ivFrDialogBg = ivFrDialogBg;
    this.ivSwitchTraditionalModel = ivSwitchTraditionalModel;
    this.tvIntroduceText = tvIntroduceText;
    this.tvNiceExperience = tvNiceExperience;
    this.tvProfessionalEarToReturn = tvProfessionalEarToReturn;
    this.tvRealTimeScore = tvRealTimeScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUiDialogPassionModelIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached; the root gets no parent, and the caller attaches it later
    // if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrUiDialogPassionModelIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root so bind can
    // search it; addView then attaches it, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fr_ui_dialog_passion_model_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrUiDialogPassionModelIntroduceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step overwrites id before searching, so when a check breaks out, id holds the first
    // missing one; if iv_close and tv_real_time_score are both absent, only iv_close is reported.
    missingId: {
      id = R.id.iv_bottom_btn_round_bg;
      AppCompatImageView ivBottomBtnRoundBg = rootView.findViewById(id);
      if (ivBottomBtnRoundBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // findViewById is generic, so the cast to the declared type happens at this assignment and
      // throws ClassCastException if the view with this id is not a TextView.
      TextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dialog_title;
      AppCompatImageView ivDialogTitle = rootView.findViewById(id);
      if (ivDialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_fr_dialog_bg;
      AppCompatImageView ivFrDialogBg = rootView.findViewById(id);
      if (ivFrDialogBg == null) {
        break missingId;
      }

      id = R.id.iv_switch_traditional_model;
      TextView ivSwitchTraditionalModel = rootView.findViewById(id);
      if (ivSwitchTraditionalModel == null) {
        break missingId;
      }

      id = R.id.tv_introduce_text;
      TextView tvIntroduceText = rootView.findViewById(id);
      if (tvIntroduceText == null) {
        break missingId;
      }

      id = R.id.tv_nice_experience;
      AppCompatTextView tvNiceExperience = rootView.findViewById(id);
      if (tvNiceExperience == null) {
        break missingId;
      }

      id = R.id.tv_professional_ear_to_return;
      AppCompatTextView tvProfessionalEarToReturn = rootView.findViewById(id);
      if (tvProfessionalEarToReturn == null) {
        break missingId;
      }

      id = R.id.tv_real_time_score;
      AppCompatTextView tvRealTimeScore = rootView.findViewById(id);
      if (tvRealTimeScore == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new FrUiDialogPassionModelIntroduceBinding((ConstraintLayout) rootView,
          ivBottomBtnRoundBg, ivClose, ivDialogTitle, ivFrDialogBg, ivSwitchTraditionalModel,
          tvIntroduceText, tvNiceExperience, tvProfessionalEarToReturn, tvRealTimeScore);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the fr_ui_fragment_fr_result layout so callers can reach
 * them without repeated lookups. An instance comes either from inflate, which inflates the layout
 * and passes the new root to bind, or from bind called directly on a tree that is already
 * inflated. bind looks up each required view by ID in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names that ID's resource entry. Every field
 * is final, so an instance always points into the single tree rooted at the ConstraintLayout it
 * was built from.
 */
package com.youdao.fr.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.youdao.fr.ui.R;

/**
 * Instances exist only through bind, because the constructor is private; each one is tied to
 * exactly one inflated view tree.
 */
public final class FrUiFragmentFrResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which applies its own visibility to the views it references, so
   * changing it shows or hides several views at once.
   */
  @NonNull
  public final Group groupAnimInvisible;

  @NonNull
  public final ImageView ivFrResultBg;

  @NonNull
  public final AppCompatImageView ivRevolveLight;

  @NonNull
  public final LottieAnimationView lottieFrResultSpecialEffects;

  @NonNull
  public final TextView tvFluencyScore;

  @NonNull
  public final TextView tvFluencyTitle;

  @NonNull
  public final TextView tvFrResultInspire;

  @NonNull
  public final TextView tvIntegrityScore;

  @NonNull
  public final TextView tvIntegrityTitle;

  @NonNull
  public final AppCompatTextView tvOverallScore;

  @NonNull
  public final TextView tvPronunciationScore;

  @NonNull
  public final TextView tvPronunciationTitle;

  /**
   * Only bind calls this, and it does so after every lookup has returned non-null, so each field
   * is non-null once it is assigned.
   */
  private FrUiFragmentFrResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAnimInvisible, @NonNull ImageView ivFrResultBg,
      @NonNull AppCompatImageView ivRevolveLight,
      @NonNull LottieAnimationView lottieFrResultSpecialEffects,
      @NonNull TextView tvFluencyScore, @NonNull TextView tvFluencyTitle,
      @NonNull TextView tvFrResultInspire, @NonNull TextView tvIntegrityScore,
      @NonNull TextView tvIntegrityTitle, @NonNull AppCompatTextView tvOverallScore,
      @NonNull TextView tvPronunciationScore, @NonNull TextView tvPronunciationTitle) {
    this.rootView = rootView;
    this.groupAnimInvisible = groupAnimInvisible;
    this.ivFrResultBg = ivFrResultBg;
    this.ivRevolveLight = ivRevolveLight;
    this.lottieFrResultSpecialEffects = lottieFrResultSpecialEffects;
    this.tvFluencyScore = tvFluencyScore;
    this.tvFluencyTitle = tvFluencyTitle;
    this.tvFrResultInspire = tvFrResultInspire;
    this.tvIntegrityScore = tvIntegrityScore;
    this.tvIntegrityTitle = tvIntegrityTitle;
    this.tvOverallScore = tvOverallScore;
    this.tvPronunciationScore = tvPronunciationScore;
    this.tvPronunciationTitle = tvPronunciationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUiFragmentFrResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrUiFragmentFrResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it is used only to build the root's
    // layout params. The call then returns the inflated root itself rather than the parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.fr_ui_fragment_fr_result, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrUiFragmentFrResultBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress, so after a break it identifies the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The return inside is reached
    // only when all twelve lookups succeed.
    missingId: {
      id = R.id.group_anim_invisible;
      Group groupAnimInvisible = rootView.findViewById(id);
      if (groupAnimInvisible == null) {
        break missingId;
      }

      id = R.id.iv_fr_result_bg;
      ImageView ivFrResultBg = rootView.findViewById(id);
      if (ivFrResultBg == null) {
        break missingId;
      }

      id = R.id.iv_revolve_light;
      AppCompatImageView ivRevolveLight = rootView.findViewById(id);
      if (ivRevolveLight == null) {
        break missingId;
      }

      id = R.id.lottie_fr_result_special_effects;
      LottieAnimationView lottieFrResultSpecialEffects = rootView.findViewById(id);
      if (lottieFrResultSpecialEffects == null) {
        break missingId;
      }

      id = R.id.tv_fluency_score;
      TextView tvFluencyScore = rootView.findViewById(id);
      if (tvFluencyScore == null) {
        break missingId;
      }

      id = R.id.tv_fluency_title;
      TextView tvFluencyTitle = rootView.findViewById(id);
      if (tvFluencyTitle == null) {
        break missingId;
      }

      id = R.id.tv_fr_result_inspire;
      TextView tvFrResultInspire = rootView.findViewById(id);
      if (tvFrResultInspire == null) {
        break missingId;
      }

      id = R.id.tv_integrity_score;
      TextView tvIntegrityScore = rootView.findViewById(id);
      if (tvIntegrityScore == null) {
        break missingId;
      }

      id = R.id.tv_integrity_title;
      TextView tvIntegrityTitle = rootView.findViewById(id);
      if (tvIntegrityTitle == null) {
        break missingId;
      }

      id = R.id.tv_overall_score;
      AppCompatTextView tvOverallScore = rootView.findViewById(id);
      if (tvOverallScore == null) {
        break missingId;
      }

      id = R.id.tv_pronunciation_score;
      TextView tvPronunciationScore = rootView.findViewById(id);
      if (tvPronunciationScore == null) {
        break missingId;
      }

      id = R.id.tv_pronunciation_title;
      TextView tvPronunciationTitle = rootView.findViewById(id);
      if (tvPronunciationTitle == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed; a root of another type fails here with a
      // ClassCastException rather than with the missing-view message.
      return new FrUiFragmentFrResultBinding((ConstraintLayout) rootView, groupAnimInvisible,
          ivFrResultBg, ivRevolveLight, lottieFrResultSpecialEffects, tvFluencyScore,
          tvFluencyTitle, tvFrResultInspire, tvIntegrityScore, tvIntegrityTitle, tvOverallScore,
          tvPronunciationScore, tvPronunciationTitle);
    }
    // getResourceName turns the numeric ID back into its package:type/name entry. For example, a
    // missing score view produces a message naming the tv_fluency_score entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

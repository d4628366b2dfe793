/*
 * Holds typed references to the eleven views of the fr_ui_fragment_practise_pronunciation layout,
 * whose root must be a LinearLayout. inflate inflates the layout, optionally adds it to a parent,
 * and passes the new root to bind. bind resolves each view by ID in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names that resource entry.
 * Several IDs here, such as fr_wave_view, tv_start_fr and v_my_sound_anim_view, are the same R.id
 * constants used by the passion-model main binding, but each binding searches only its own tree.
 */
package com.youdao.fr.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.youdao.fr.ui.R;
import com.youdao.fr.ui.widget.MySoundPlayAnimView;
import com.youdao.fr.ui.widget.PronounceAnimImageView;
import com.youdao.fr.ui.widget.WaveView;

public final class FrUiFragmentPractisePronunciationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flBottomOperationContainer;

  @NonNull
  public final WaveView frWaveView;

  @NonNull
  public final AppCompatImageView ivBackPronounceGuide;

  /**
   * Typed as a TextView despite its prefix. The XML view must be a TextView or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView ivFrScoreAndMySound;

  @NonNull
  public final PronounceAnimImageView ivPronounceAnimView;

  @NonNull
  public final LinearLayout llPhoneticContainer;

  /**
   * Typed as a FrameLayout despite its prefix.
   */
  @NonNull
  public final FrameLayout rlWordBasicDetailContainer;

  @NonNull
  public final TextView tvFrWord;

  @NonNull
  public final AppCompatTextView tvPhonetic;

  @NonNull
  public final TextView tvStartFr;

  @NonNull
  public final MySoundPlayAnimView vMySoundAnimView;

  /**
   * Reached only from bind once every lookup is non-null. The parameter order must stay in step
   * with the argument list in bind's return call.
   */
  private FrUiFragmentPractisePronunciationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flBottomOperationContainer, @NonNull WaveView frWaveView,
      @NonNull AppCompatImageView ivBackPronounceGuide, @NonNull TextView ivFrScoreAndMySound,
      @NonNull PronounceAnimImageView ivPronounceAnimView,
      @NonNull LinearLayout llPhoneticContainer,
      @NonNull FrameLayout rlWordBasicDetailContainer, @NonNull TextView tvFrWord,
      @NonNull AppCompatTextView tvPhonetic, @NonNull TextView tvStartFr,
      @NonNull MySoundPlayAnimView vMySoundAnimView) {
    this.rootView = rootView;
    this.flBottomOperationContainer = flBottomOperationContainer;
    this.frWaveView = frWaveView;
    this.ivBackPronounceGuide = ivBackPronounceGuide;
    this.ivFrScoreAndMySound = ivFrScoreAndMySound;
    this.ivPronounceAnimView = ivPronounceAnimView;
    this.llPhoneticContainer = llPhoneticContainer;
    this.rlWordBasicDetailContainer = rlWordBasicDetailContainer;
    this.tvFrWord = tvFrWord;
    this.tvPhonetic = tvPhonetic;
    this.tvStartFr = tvStartFr;
    this.vMySoundAnimView = vMySoundAnimView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUiFragmentPractisePronunciationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrUiFragmentPractisePronunciationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root, sized with the parent's
    // layout params when a parent is given.
    View root = inflater.inflate(R.layout.fr_ui_fragment_practise_pronunciation, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrUiFragmentPractisePronunciationBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the throw can report the missing view.
    int id;
    // Any null lookup breaks to the throw below, so the return runs only when all eleven views are
    // present.
    missingId: {
      id = R.id.fl_bottom_operation_container;
      RelativeLayout flBottomOperationContainer = rootView.findViewById(id);
      if (flBottomOperationContainer == null) {
        break missingId;
      }

      id = R.id.fr_wave_view;
      WaveView frWaveView = rootView.findViewById(id);
      if (frWaveView == null) {
        break missingId;
      }

      id = R.id.iv_back_pronounce_guide;
      AppCompatImageView ivBackPronounceGuide = rootView.findViewById(id);
      if (ivBackPronounceGuide == null) {
        break missingId;
      }

      id = R.id.iv_fr_score_and_my_sound;
      TextView ivFrScoreAndMySound = rootView.findViewById(id);
      if (ivFrScoreAndMySound == null) {
        break missingId;
      }

      id = R.id.iv_pronounce_anim_view;
      PronounceAnimImageView ivPronounceAnimView = rootView.findViewById(id);
      if (ivPronounceAnimView == null) {
        break missingId;
      }

      id = R.id.ll_phonetic_container;
      LinearLayout llPhoneticContainer = rootView.findViewById(id);
      if (llPhoneticContainer == null) {
        break missingId;
      }

      id = R.id.rl_word_basic_detail_container;
      FrameLayout rlWordBasicDetailContainer = rootView.findViewById(id);
      if (rlWordBasicDetailContainer == null) {
        break missingId;
      }

      id = R.id.tv_fr_word;
      TextView tvFrWord = rootView.findViewById(id);
      if (tvFrWord == null) {
        break missingId;
      }

      id = R.id.tv_phonetic;
      AppCompatTextView tvPhonetic = rootView.findViewById(id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_start_fr;
      TextView tvStartFr = rootView.findViewById(id);
      if (tvStartFr == null) {
        break missingId;
      }

      id = R.id.v_my_sound_anim_view;
      MySoundPlayAnimView vMySoundAnimView = rootView.findViewById(id);
      if (vMySoundAnimView == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, the cast throws a ClassCastException after all the
      // lookups have passed.
      return new FrUiFragmentPractisePronunciationBinding((LinearLayout) rootView,
          flBottomOperationContainer, frWaveView, ivBackPronounceGuide, ivFrScoreAndMySound,
          ivPronounceAnimView, llPhoneticContainer, rlWordBasicDetailContainer, tvFrWord,
          tvPhonetic, tvStartFr, vMySoundAnimView);
    }
    // Turns the numeric ID back into its package:type/name entry for the message; for example, a
    // missing phonetic view reports the tv_phonetic entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

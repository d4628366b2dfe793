/*
 * Holds typed references to the fifteen required child views of a layout whose top view is a
 * ConstraintLayout. Both inflate overloads build the view tree from
 * R.layout.fr_ui_fragment_pronunciation_guide and pass its root to bind. bind looks up each child
 * by id and hands them all to the private constructor. An instance therefore exists only when
 * every lookup found a view, so callers can use the public fields without null checks. bind also
 * accepts a tree inflated elsewhere, as long as its root is a ConstraintLayout holding every id.
 */
package com.youdao.fr.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.fr.ui.R;
import com.youdao.fr.ui.widget.PhonemeLayout;
import com.youdao.fr.ui.widget.PronounceAnimImageView;

public final class FrUiFragmentPronunciationGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor to the view that carried the
   * matching id when bind ran.
   */
  @NonNull
  public final FrameLayout flWordBookContainer;

  @NonNull
  public final AppCompatImageView ivPhoneticPrefixDivider;

  @NonNull
  public final AppCompatImageView ivPhoneticSuffixDivider;

  @NonNull
  public final PronounceAnimImageView ivWordVoicePlayAnim;

  @NonNull
  public final LinearLayout llPhoneticContainer;

  @NonNull
  public final LinearLayout llWordContainer;

  @NonNull
  public final LinearLayout llWordPronounceContainer;

  /**
   * Its id is R.id.phonemeLayout, in camel case unlike the snake-case ids of the other views, so
   * the layout must keep that exact spelling.
   */
  @NonNull
  public final PhonemeLayout phonemeLayout;

  @NonNull
  public final AppCompatTextView tvBottomPracticePronunciation;

  @NonNull
  public final AppCompatTextView tvEmptyDataTip;

  @NonNull
  public final AppCompatTextView tvPhonetic;

  @NonNull
  public final AppCompatTextView tvPracticePronunciation;

  @NonNull
  public final AppCompatTextView tvWord;

  @NonNull
  public final AppCompatTextView tvWordBasicParaphrase;

  /**
   * Typed as plain View, so any view class under v_line is accepted.
   */
  @NonNull
  public final View vLine;

  /**
   * Private, so bind is the only way in, and it calls this only after all fifteen lookups returned
   * non-null.
   */
  private FrUiFragmentPronunciationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flWordBookContainer, @NonNull AppCompatImageView ivPhoneticPrefixDivider,
      @NonNull AppCompatImageView ivPhoneticSuffixDivider,
      @NonNull PronounceAnimImageView ivWordVoicePlayAnim, @NonNull LinearLayout llPhoneticContainer,
      @NonNull LinearLayout llWordContainer, @NonNull LinearLayout llWordPronounceContainer,
      @NonNull PhonemeLayout phonemeLayout,
      @NonNull AppCompatTextView tvBottomPracticePronunciation,
      @NonNull AppCompatTextView tvEmptyDataTip, @NonNull AppCompatTextView tvPhonetic,
      @NonNull AppCompatTextView tvPracticePronunciation, @NonNull AppCompatTextView tvWord,
      @NonNull AppCompatTextView tvWordBasicParaphrase, @NonNull View vLine) {
    this.rootView = rootView;
    this.flWordBookContainer = flWordBookContainer;
    this.ivPhoneticPrefixDivider = ivPhoneticPrefixDivider;
    this.ivPhoneticSuffixDivider = ivPhoneticSuffixDivider;
    this.ivWordVoicePlayAnim = ivWordVoicePlayAnim;
    this.llPhoneticContainer = llPhoneticContainer;
    this.llWordContainer = llWordContainer;
    this.llWordPronounceContainer = llWordPronounceContainer;
    this.phonemeLayout = phonemeLayout;
    this.tvBottomPracticePronunciation = tvBottomPracticePronunciation;
    this.tvEmptyDataTip = tvEmptyDataTip;
    this.tvPhonetic = tvPhonetic;
    this.tvPracticePronunciation = tvPracticePronunciation;
    this.tvWord = tvWord;
    this.tvWordBasicParaphrase = tvWordBasicParaphrase;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, cast to ConstraintLayout; through inflate this is the
    // freshly inflated top view.
    return rootView;
  }

  @NonNull
  public static FrUiFragmentPronunciationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and nothing is
    // attached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrUiFragmentPronunciationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout params matching
    // parent's type while leaving the decision to attach until the next step.
    View root = inflater.inflate(R.layout.fr_ui_fragment_pronunciation_guide, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws after the view is already in parent.
    return bind(root);
  }

  @NonNull
  public static FrUiFragmentPronunciationGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id, and
    // the return inside it runs only when all lookups succeed. Lookups run in field order, so if
    // both fl_word_book_container and v_line were absent, fl_word_book_container is the one
    // reported.
    missingId: {
      id = R.id.fl_word_book_container;
      // findViewById searches the root and all its descendants. The assignment casts to the field
      // type, so a view of another class under this id throws ClassCastException instead of being
      // reported as missing.
      FrameLayout flWordBookContainer = rootView.findViewById(id);
      if (flWordBookContainer == null) {
        break missingId;
      }

      id = R.id.iv_phonetic_prefix_divider;
      AppCompatImageView ivPhoneticPrefixDivider = rootView.findViewById(id);
      if (ivPhoneticPrefixDivider == null) {
        break missingId;
      }

      id = R.id.iv_phonetic_suffix_divider;
      AppCompatImageView ivPhoneticSuffixDivider = rootView.findViewById(id);
      if (ivPhoneticSuffixDivider == null) {
        break missingId;
      }

      id = R.id.iv_word_voice_play_anim;
      PronounceAnimImageView ivWordVoicePlayAnim = rootView.findViewById(id);
      if (ivWordVoicePlayAnim == null) {
        break missingId;
      }

      id = R.id.ll_phonetic_container;
      LinearLayout llPhoneticContainer = rootView.findViewById(id);
      if (llPhoneticContainer == null) {
        break missingId;
      }

      id = R.id.ll_word_container;
      LinearLayout llWordContainer = rootView.findViewById(id);
      if (llWordContainer == null) {
        break missingId;
      }

      id = R.id.ll_word_pronounce_container;
      LinearLayout llWordPronounceContainer = rootView.findViewById(id);
      if (llWordPronounceContainer == null) {
        break missingId;
      }

      id = R.id.phonemeLayout;
      PhonemeLayout phonemeLayout = rootView.findViewById(id);
      if (phonemeLayout == null) {
        break missingId;
      }

      id = R.id.tv_bottom_practice_pronunciation;
      AppCompatTextView tvBottomPracticePronunciation = rootView.findViewById(id);
      if (tvBottomPracticePronunciation == null) {
        break missingId;
      }

      id = R.id.tv_empty_data_tip;
      AppCompatTextView tvEmptyDataTip = rootView.findViewById(id);
      if (tvEmptyDataTip == null) {
        break missingId;
      }

      id = R.id.tv_phonetic;
      AppCompatTextView tvPhonetic = rootView.findViewById(id);
      if (tvPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_practice_pronunciation;
      AppCompatTextView tvPracticePronunciation = rootView.findViewById(id);
      if (tvPracticePronunciation == null) {
        break missingId;
      }

      id = R.id.tv_word;
      AppCompatTextView tvWord = rootView.findViewById(id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_word_basic_paraphrase;
      AppCompatTextView tvWordBasicParaphrase = rootView.findViewById(id);
      if (tvWordBasicParaphrase == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a requirement; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new FrUiFragmentPronunciationGuideBinding((ConstraintLayout) rootView,
          flWordBookContainer, ivPhoneticPrefixDivider, ivPhoneticSuffixDivider,
          ivWordVoicePlayAnim, llPhoneticContainer, llWordContainer, llWordPronounceContainer,
          phonemeLayout, tvBottomPracticePronunciation, tvEmptyDataTip, tvPhonetic,
          tvPracticePronunciation, tvWord, tvWordBasicParaphrase, vLine);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name, such as one
    // ending in id/tv_word, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

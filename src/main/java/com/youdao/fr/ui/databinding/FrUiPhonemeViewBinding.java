/*
 * Wraps the four views that make up one phoneme item: two ImageViews, a PronounceAnimImageView and
 * a TextView. inflate adds the item's content into a required parent and then binds against that
 * parent, so getRoot() is the caller's container. bind searches the given view and its descendants
 * for each id in turn. Only when all four are present does it construct the binding. Otherwise it
 * throws a NullPointerException carrying the first missing id's resource name.
 */
package com.youdao.fr.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youdao.fr.ui.R;
import com.youdao.fr.ui.widget.PronounceAnimImageView;

import java.util.Objects;

public final class FrUiPhonemeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPhonemePreDivider;

  /**
   * Declared as PronounceAnimImageView rather than ImageView, so the layout must use that class
   * for iv_phoneme_pronunciation_anim, or the lookup throws ClassCastException.
   */
  @NonNull
  public final PronounceAnimImageView ivPhonemePronunciationAnim;

  @NonNull
  public final ImageView ivPhonemeSufDivider;

  @NonNull
  public final TextView tvPhonemeText;

  /**
   * Only reached from bind once all four lookups returned non-null views.
   */
  private FrUiPhonemeViewBinding(@NonNull View rootView, @NonNull ImageView ivPhonemePreDivider,
      @NonNull PronounceAnimImageView ivPhonemePronunciationAnim,
      @NonNull ImageView ivPhonemeSufDivider, @NonNull TextView tvPhonemeText) {
    this.rootView = rootView;
    this.ivPhonemePreDivider = ivPhonemePreDivider;
    this.ivPhonemePronunciationAnim = ivPhonemePronunciationAnim;
    this.ivPhonemeSufDivider = ivPhonemeSufDivider;
    this.tvPhonemeText = tvPhonemeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUiPhonemeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message parent; inflating requires a container to receive
    // the content.
    Objects.requireNonNull(parent, "parent");
    // The two-argument form attaches to parent, so no separate addView is needed.
    inflater.inflate(R.layout.fr_ui_phoneme_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FrUiPhonemeViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks ids in the order pre-divider, pronunciation animation, suffix divider, then text, and
    // the first absent one is the one reported.
    missingId: {
      id = R.id.iv_phoneme_pre_divider;
      ImageView ivPhonemePreDivider = rootView.findViewById(id);
      if (ivPhonemePreDivider == null) {
        break missingId;
      }

      id = R.id.iv_phoneme_pronunciation_anim;
      PronounceAnimImageView ivPhonemePronunciationAnim = rootView.findViewById(id);
      if (ivPhonemePronunciationAnim == null) {
        break missingId;
      }

      id = R.id.iv_phoneme_suf_divider;
      ImageView ivPhonemeSufDivider = rootView.findViewById(id);
      if (ivPhonemeSufDivider == null) {
        break missingId;
      }

      id = R.id.tv_phoneme_text;
      TextView tvPhonemeText = rootView.findViewById(id);
      if (tvPhonemeText == null) {
        break missingId;
      }

      // The root is passed through uncast, so any view type may serve as the root.
      return new FrUiPhonemeViewBinding(rootView, ivPhonemePreDivider, ivPhonemePronunciationAnim,
          ivPhonemeSufDivider, tvPhonemeText);
    }
    // getResourceName converts the failing id into its named form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

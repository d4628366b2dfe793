/*
 * Gives typed access to three views of the phoneme layout, which is always inflated into an
 * existing parent. inflate first requires a non-null parent, adds the layout's content to it, and
 * binds against parent. The returned binding's root is therefore the caller's container. bind can
 * also be run on any view that already contains the three ids. Each id is checked in turn, and a
 * NullPointerException naming the first missing one is thrown before any binding is built.
 */
package com.youdao.fr.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youdao.fr.ui.R;

import java.util.Objects;

public final class FrUiPhonemeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flPhonemePronunciationSkillsContainer;

  @NonNull
  public final LinearLayout llPhonemeViewContainer;

  @NonNull
  public final HorizontalScrollView scrollPhonemeViewContainer;

  private FrUiPhonemeLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout flPhonemePronunciationSkillsContainer,
      @NonNull LinearLayout llPhonemeViewContainer,
      @NonNull HorizontalScrollView scrollPhonemeViewContainer) {
    this.rootView = rootView;
    this.flPhonemePronunciationSkillsContainer = flPhonemePronunciationSkillsContainer;
    this.llPhonemeViewContainer = llPhonemeViewContainer;
    this.scrollPhonemeViewContainer = scrollPhonemeViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUiPhonemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the content is attached to it and it becomes the root.
    Objects.requireNonNull(parent, "parent");
    // Passing parent as the root argument attaches the inflated views to it immediately.
    inflater.inflate(R.layout.fr_ui_phoneme_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FrUiPhonemeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The break leaves id set to the failed lookup, so the error below names that view. For
    // example, a missing ll_phoneme_view_container stops the block before
    // scroll_phoneme_view_container is checked.
    missingId: {
      id = R.id.fl_phoneme_pronunciation_skills_container;
      FrameLayout flPhonemePronunciationSkillsContainer = rootView.findViewById(id);
      if (flPhonemePronunciationSkillsContainer == null) {
        break missingId;
      }

      id = R.id.ll_phoneme_view_container;
      LinearLayout llPhonemeViewContainer = rootView.findViewById(id);
      if (llPhonemeViewContainer == null) {
        break missingId;
      }

      id = R.id.scroll_phoneme_view_container;
      // The assignment casts to HorizontalScrollView, so a view of another class with this id
      // throws ClassCastException instead of a missing-view error.
      HorizontalScrollView scrollPhonemeViewContainer = rootView.findViewById(id);
      if (scrollPhonemeViewContainer == null) {
        break missingId;
      }

      return new FrUiPhonemeLayoutBinding(rootView, flPhonemePronunciationSkillsContainer,
          llPhonemeViewContainer, scrollPhonemeViewContainer);
    }
    // Resolves the numeric id to its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

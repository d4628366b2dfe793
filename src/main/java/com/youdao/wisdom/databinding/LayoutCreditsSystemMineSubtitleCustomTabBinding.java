/*
 * Binds the subtitle tab layout of the credits screen: a LinearLayout root, also exposed as
 * llContainer, and a text view found by id. The inflate overloads produce the views and route
 * through bind, which throws only when the text view cannot be found.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class LayoutCreditsSystemMineSubtitleCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvText;

  private LayoutCreditsSystemMineSubtitleCustomTabBinding(@NonNull LinearLayout rootView,
                                                          @NonNull LinearLayout llContainer,
                                                          @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreditsSystemMineSubtitleCustomTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreditsSystemMineSubtitleCustomTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; adding it to the parent is done separately
    // below.
    View root = inflater.inflate(R.layout.layout_credits_system_mine_subtitle_custom_tab, parent,
        false);
    if (attachToParent) {
      // Needs a non-null parent; with null, attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreditsSystemMineSubtitleCustomTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view itself rather than a child, and a root of another type
      // fails this cast.
      LinearLayout llContainer = (LinearLayout) rootView;

      // The only searched id, so any failure message names it.
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The same LinearLayout fills both the root and the container field.
      return new LayoutCreditsSystemMineSubtitleCustomTabBinding((LinearLayout) rootView,
          llContainer, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

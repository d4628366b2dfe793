/*
 * Binds the title tab layout of the credits screen: a LinearLayout root, which is also exposed as
 * llContainer, and a single text view. inflate creates the hierarchy and passes its root to bind,
 * which looks up only the text view and throws NullPointerException if it is absent.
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

public final class LayoutCreditsSystemMineTitleCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvText;

  private LayoutCreditsSystemMineTitleCustomTabBinding(@NonNull LinearLayout rootView,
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
  public static LayoutCreditsSystemMineTitleCustomTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreditsSystemMineTitleCustomTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Building the root against parent without attaching keeps its layout params; adding is
    // handled below only when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_credits_system_mine_title_custom_tab, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreditsSystemMineTitleCustomTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for the container because it is the root; the cast assumes a
      // LinearLayout root.
      LinearLayout llContainer = (LinearLayout) rootView;

      // Since this is the only lookup, a thrown message always names this id.
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new LayoutCreditsSystemMineTitleCustomTabBinding((LinearLayout) rootView, llContainer,
          tvText);
    }
    // Converts the missing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

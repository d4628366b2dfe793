/*
 * Binds a tab layout whose LinearLayout root also serves as the container field, with one text
 * view inside. The inflate overloads create the views and call bind, which only has to look up the
 * text view by id.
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

public final class LayoutCopyBookCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvText;

  private LayoutCopyBookCustomTabBinding(@NonNull LinearLayout rootView,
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
  public static LayoutCopyBookCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tab with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyBookCustomTabBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_copy_book_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyBookCustomTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so llContainer and getRoot return the same view; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      // This is the only lookup that can fail, so a thrown message always names this id.
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new LayoutCopyBookCustomTabBinding((LinearLayout) rootView, llContainer, tvText);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the PDF tab layout, a LinearLayout root with one text view inside. The same root is
 * exposed both as getRoot and as llContainer. inflate creates the views and calls bind, which
 * checks only that the text view can be found.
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

public final class LayoutCopyBookPdfCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvText;

  private LayoutCopyBookPdfCustomTabBinding(@NonNull LinearLayout rootView,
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
  public static LayoutCopyBookPdfCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyBookPdfCustomTabBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_copy_book_pdf_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyBookPdfCustomTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as the container, so no id lookup is made for it; the cast requires a
      // LinearLayout root.
      LinearLayout llContainer = (LinearLayout) rootView;

      // The text view is the only child that is searched for, so it is the only id that can appear
      // in the error.
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // rootView and llContainer end up as the same object.
      return new LayoutCopyBookPdfCustomTabBinding((LinearLayout) rootView, llContainer, tvText);
    }
    // Turns the failed id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the small R.layout.panda_book_info_custom_tab layout. Its LinearLayout root is exposed
 * both as the root and as llContainer, and two text views are found by id. bind throws a
 * NullPointerException naming the first child id that is missing.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.youdao.pandabook.R;

public final class PandaBookInfoCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind assigns the cast root here instead of looking it up, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final TextView tvText;

  private PandaBookInfoCustomTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull AppCompatTextView tvCount,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvCount = tvCount;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaBookInfoCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly;
   * otherwise the parent only shapes the layout params.
   */
  @NonNull
  public static PandaBookInfoCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panda_book_info_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaBookInfoCustomTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both text views are present. No id lookup is needed, because
      // the container is the root itself.
      LinearLayout llContainer = (LinearLayout) rootView;

      // If tvCount is absent, tv_text is never queried and only tvCount is named in the exception.
      id = R.id.tvCount;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new PandaBookInfoCustomTabBinding((LinearLayout) rootView, llContainer, tvCount,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

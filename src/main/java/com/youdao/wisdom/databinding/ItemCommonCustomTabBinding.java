/*
 * Gives typed access to the item_common_custom_tab layout, whose root is a LinearLayout holding
 * one text view. Either inflate overload inflates the layout and passes its root to bind. bind
 * uses the root itself as the container and looks up only the text view. Both llContainer and the
 * root accessor therefore return the same object.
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

public final class ItemCommonCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvText;

  private ItemCommonCustomTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvText) {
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
  public static ItemCommonCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is added only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_common_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonCustomTabBinding bind(@NonNull View rootView) {
    // The root itself serves as the container; only the text view is looked up.
    int id;
    missingId: {
      // The cast happens before any lookup. A root that is not a LinearLayout throws
      // ClassCastException even when tv_text is present.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemCommonCustomTabBinding((LinearLayout) rootView, llContainer, tvText);
    }
    // The only break comes from the tv_text lookup, so this message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

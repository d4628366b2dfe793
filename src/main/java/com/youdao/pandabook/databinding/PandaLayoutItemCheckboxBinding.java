/*
 * Binds the panda_layout_item_checkbox layout, whose root is itself a CheckBox with no child views
 * to look up, so bind only checks for null and casts.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.pandabook.R;

public final class PandaLayoutItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private PandaLayoutItemCheckboxBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaLayoutItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaLayoutItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the CheckBox root instead of the parent, since attach is false. addView then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.panda_layout_item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaLayoutItemCheckboxBinding bind(@NonNull View rootView) {
    // With no findViewById calls to dereference the root, this explicit check is what rejects a
    // null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CheckBox.
    return new PandaLayoutItemCheckboxBinding((CheckBox) rootView);
  }
}

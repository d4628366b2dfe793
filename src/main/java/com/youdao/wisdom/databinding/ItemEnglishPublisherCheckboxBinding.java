/*
 * Wraps a layout whose root is itself a CheckBox, giving typed access to it through getRoot. Both
 * inflate overloads build the view unattached, optionally add it to the parent, and end in bind,
 * which only checks for null and casts.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

import java.util.Objects;

public final class ItemEnglishPublisherCheckboxBinding implements ViewBinding {

  @NonNull
  private final CheckBox rootView;

  private ItemEnglishPublisherCheckboxBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnglishPublisherCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnglishPublisherCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding afterwards means that attachToParent true with a null parent fails
    // at addView, so a parent is required in that case.
    View root = inflater.inflate(R.layout.item_english_publisher_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnglishPublisherCheckboxBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the view is not a CheckBox.
    return new ItemEnglishPublisherCheckboxBinding((CheckBox) rootView);
  }
}

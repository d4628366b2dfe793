/*
 * Gives typed access to the two text views of the item_city_select_navigation layout, a flag and a
 * name. Either inflate overload inflates the layout and passes its root to bind. bind finds both
 * views under the root in order and wraps them with the ConstraintLayout root. If one is missing
 * it throws instead of returning a binding.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ItemCitySelectNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvFlag;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemCitySelectNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvFlag, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvFlag = tvFlag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySelectNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitySelectNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false applies the parent's layout params without attaching. The
    // explicit addView below attaches only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city_select_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySelectNavigationBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // tvFlag is looked up before tvName. If both are missing, the break happens at the first
    // lookup, so id still holds R.id.tvFlag and the message names only that one.
    missingId: {
      id = R.id.tvFlag;
      AppCompatTextView tvFlag = rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ItemCitySelectNavigationBinding((ConstraintLayout) rootView, tvFlag, tvName);
    }
    // The integer ID is converted to its resource name so the exception message can be read. This
    // line runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

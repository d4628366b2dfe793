/*
 * Gives typed access to the two child views of the item_child layout so callers don't look them up
 * by ID each time. Either inflate overload creates the view tree and passes its root to bind. bind
 * can also be called on its own for a tree inflated elsewhere. It finds both required views under
 * the root and throws as soon as one is absent, so a returned binding never holds a null view.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ItemChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvChildName;

  @NonNull
  public final ImageView tvChooseDeviceThree;

  private ItemChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvChildName, @NonNull ImageView tvChooseDeviceThree) {
    this.rootView = rootView;
    this.tvChildName = tvChildName;
    this.tvChooseDeviceThree = tvChooseDeviceThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the parent can supply layout params
    // without the view being added yet. It is added below only when asked. Passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. id is set
    // before every lookup, so the thrown message names the ID that was being looked up when the
    // jump happened.
    missingId: {
      id = R.id.tvChildName;
      AppCompatTextView tvChildName = rootView.findViewById(id);
      if (tvChildName == null) {
        break missingId;
      }

      id = R.id.tv_choose_device_three;
      ImageView tvChooseDeviceThree = rootView.findViewById(id);
      if (tvChooseDeviceThree == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after both lookups have succeeded.
      return new ItemChildBinding((ConstraintLayout) rootView, tvChildName, tvChooseDeviceThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

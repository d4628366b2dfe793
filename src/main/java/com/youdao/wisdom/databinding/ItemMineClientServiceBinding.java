/*
 * View binding for item_mine_client_service, holding the root ConstraintLayout, an icon image and
 * a service-name text. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and builds the instance only when every view is found. Otherwise it throws with the
 * resource name of the first id that was not found.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ItemMineClientServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvServiceName;

  private ItemMineClientServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvServiceName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvServiceName = tvServiceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineClientServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineClientServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so root is the item rather than the parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_client_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineClientServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that breaking out of the labelled block reports the view
    // that failed; if ivIcon is found but tvServiceName is not, the message names tvServiceName.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      AppCompatTextView tvServiceName = rootView.findViewById(R.id.tvServiceName);
      if (tvServiceName == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ItemMineClientServiceBinding((ConstraintLayout) rootView, ivIcon, tvServiceName);
    }
    // Converts the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

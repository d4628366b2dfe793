/*
 * Binds the item_badge layout, a LinearLayout root holding one ImageView and one TextView. inflate
 * creates the tree and passes it to bind. bind looks up iv_small_badge_icon, then
 * tv_small_badge_title, and throws naming the first that is absent. Otherwise it casts the root
 * and returns the holder.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSmallBadgeIcon;

  @NonNull
  public final TextView tvSmallBadgeTitle;

  private ItemBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSmallBadgeIcon,
      @NonNull TextView tvSmallBadgeTitle) {
    this.rootView = rootView;
    this.ivSmallBadgeIcon = ivSmallBadgeIcon;
    this.tvSmallBadgeTitle = tvSmallBadgeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when requested, and a true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // If the icon is missing, the title is never searched and the message names
    // package:id/iv_small_badge_icon.
    missingId: {
      id = R.id.iv_small_badge_icon;
      ImageView ivSmallBadgeIcon = rootView.findViewById(id);
      if (ivSmallBadgeIcon == null) {
        break missingId;
      }

      id = R.id.tv_small_badge_title;
      TextView tvSmallBadgeTitle = rootView.findViewById(id);
      if (tvSmallBadgeTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups have
      // succeeded.
      return new ItemBadgeBinding((LinearLayout) rootView, ivSmallBadgeIcon, tvSmallBadgeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

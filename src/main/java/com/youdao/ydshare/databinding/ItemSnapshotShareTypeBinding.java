/*
 * Gives typed access to the icon and name views of a share-type item layout. Both inflate
 * overloads inflate the layout without attaching it, add it to the parent only when asked, and
 * then hand the new root to bind. bind looks up each required child by ID, and it either builds
 * the holder or throws with the resource name of the first view that is missing.
 */
package com.youdao.ydshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.ydshare.R;

public final class ItemSnapshotShareTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a root of any other type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShareIcon;

  @NonNull
  public final TextView tvShareName;

  private ItemSnapshotShareTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShareIcon, @NonNull TextView tvShareName) {
    this.rootView = rootView;
    this.ivShareIcon = ivShareIcon;
    this.tvShareName = tvShareName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnapshotShareTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnapshotShareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is what bind must search; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.item_snapshot_share_type, parent, false);
    // With attachToParent true, parent has to be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnapshotShareTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_share_icon;
      ImageView ivShareIcon = rootView.findViewById(id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.tv_share_name;
      TextView tvShareName = rootView.findViewById(id);
      if (tvShareName == null) {
        break missingId;
      }

      return new ItemSnapshotShareTypeBinding((LinearLayout) rootView, ivShareIcon, tvShareName);
    }
    // id still holds the ID whose lookup returned null. For example, if the icon is found but
    // tv_share_name is absent, the message names tv_share_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

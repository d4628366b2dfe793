/*
 * Holds the root LinearLayout of one inflated item_transport_child_view and two required children,
 * an ImageView and a TransportProgressView. inflate builds the view tree without attaching it,
 * adds it to the parent only when asked, and passes it to bind. bind looks up each child by id and
 * either returns a binding or throws, naming the first id it could not find.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

/**
 * View binding for item_transport_child_view.
 */
public final class ItemTransportChildViewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivChildFileTypeIcon;

  @NonNull
  public final com.youdao.wisdom.widget.TransportProgressView transportProgressView;

  private ItemTransportChildViewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivChildFileTypeIcon, @NonNull com.youdao.wisdom.widget.TransportProgressView transportProgressView) {
    this.rootView = rootView;
    this.ivChildFileTypeIcon = ivChildFileTypeIcon;
    this.transportProgressView = transportProgressView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransportChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransportChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so the returned root is the
    // inflated view and not the parent. If attachToParent is true while parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_transport_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransportChildViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the missing id. The
    // code after the block turns that id into its resource name for the exception message.
    missingId: {
      id = R.id.iv_child_file_type_icon;
      android.widget.ImageView ivChildFileTypeIcon = rootView.findViewById(id);
      if (ivChildFileTypeIcon == null) {
        break missingId;
      }

      id = R.id.transport_progress_view;
      com.youdao.wisdom.widget.TransportProgressView transportProgressView = rootView.findViewById(id);
      if (transportProgressView == null) {
        break missingId;
      }

      return new ItemTransportChildViewBinding((android.widget.LinearLayout) rootView, ivChildFileTypeIcon, transportProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

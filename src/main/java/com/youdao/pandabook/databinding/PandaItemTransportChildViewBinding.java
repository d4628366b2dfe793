/*
 * Wraps the inflated panda_item_transport_child_view layout. It holds the ConstraintLayout root,
 * the file type icon and the transport progress view found beneath it. Both inflate overloads
 * inflate the layout and then hand the root to bind. bind resolves each child by id and is the
 * only place an instance is built, through the private constructor. Callers that already hold an
 * inflated view can call bind directly.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.pandabook.R;
import com.youdao.pandabook.widget.PandaBookTransportProgressView;

public final class PandaItemTransportChildViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChildFileTypeIcon;

  @NonNull
  public final PandaBookTransportProgressView transportProgressView;

  private PandaItemTransportChildViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChildFileTypeIcon,
      @NonNull PandaBookTransportProgressView transportProgressView) {
    this.rootView = rootView;
    this.ivChildFileTypeIcon = ivChildFileTypeIcon;
    this.transportProgressView = transportProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaItemTransportChildViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaItemTransportChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attach is false so the call returns
    // the layout's own root, which bind needs. Attaching is done by hand afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.panda_item_transport_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaItemTransportChildViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order and stop at the first miss, so if both views are absent the
    // error names ivChildFileTypeIcon.
    missingId: {
      id = R.id.ivChildFileTypeIcon;
      AppCompatImageView ivChildFileTypeIcon = rootView.findViewById(id);
      if (ivChildFileTypeIcon == null) {
        break missingId;
      }

      id = R.id.transportProgressView;
      PandaBookTransportProgressView transportProgressView = rootView.findViewById(id);
      if (transportProgressView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when both
      // children were found.
      return new PandaItemTransportChildViewBinding((ConstraintLayout) rootView,
          ivChildFileTypeIcon, transportProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the transport child item layout, exposing its file-type icon and the custom transport
 * progress view as typed fields. inflate expands the layout and defers to bind, which looks up
 * both children by ID and throws, naming the first missing one, if either is absent.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveTransportProgressView;

/**
 * Instances are built only by bind through the private constructor, so both public fields are
 * non-null once created.
 */
public final class CloudDriveItemTransportChildViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChildFileTypeIcon;

  @NonNull
  public final CloudDriveTransportProgressView transportProgressView;

  private CloudDriveItemTransportChildViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChildFileTypeIcon,
      @NonNull CloudDriveTransportProgressView transportProgressView) {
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
  public static CloudDriveItemTransportChildViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveItemTransportChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params match it; attaching happens in the next step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_drive_item_transport_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveItemTransportChildViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block; id then still names the view that was
    // looked up last.
    missingId: {
      id = R.id.ivChildFileTypeIcon;
      AppCompatImageView ivChildFileTypeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivChildFileTypeIcon == null) {
        break missingId;
      }

      id = R.id.transportProgressView;
      // The cast assumes the layout declares this ID on a CloudDriveTransportProgressView; any
      // other view type makes it throw a ClassCastException.
      CloudDriveTransportProgressView transportProgressView = (CloudDriveTransportProgressView) rootView.findViewById(id);
      if (transportProgressView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast and for getRoot's return type.
      return new CloudDriveItemTransportChildViewBinding((ConstraintLayout) rootView,
          ivChildFileTypeIcon, transportProgressView);
    }
    // Turns the failing ID into its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

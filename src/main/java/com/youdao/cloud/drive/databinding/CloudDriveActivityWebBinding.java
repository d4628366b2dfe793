/*
 * Binds the web screen layout to typed references: a ConstraintLayout root holding a
 * CloudDriveTitleView, a CloudDriveLoadingView, a RelativeLayout, a WebView and an included layout
 * wrapped as CloudDriveLayoutNoNetBinding. Either inflate method parses the layout and passes its
 * root to bind. bind looks up each child by ID and builds the binding only if all five are found.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

@SuppressWarnings("all")
public final class CloudDriveActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloudDriveTitleView baseTitle;

  /**
   * Holds a nested binding, not a View; bind creates it from the view under R.id.layoutNoNet.
   */
  @NonNull
  public final CloudDriveLayoutNoNetBinding layoutNoNet;

  @NonNull
  public final CloudDriveLoadingView loadingView;

  @NonNull
  public final RelativeLayout rlLayoutNoNet;

  @NonNull
  public final WebView webView;

  private CloudDriveActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudDriveTitleView baseTitle, @NonNull CloudDriveLayoutNoNetBinding layoutNoNet,
      @NonNull CloudDriveLoadingView loadingView, @NonNull RelativeLayout rlLayoutNoNet,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.layoutNoNet = layoutNoNet;
    this.loadingView = loadingView;
    this.rlLayoutNoNet = rlLayoutNoNet;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // caller must set them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own root, which bind requires;
    // attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_drive_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block, skipping the return; lookups stop at the first
    // absent view, e.g. an absent baseTitle is reported before webView is ever searched.
    missingId: {
      id = R.id.baseTitle;
      CloudDriveTitleView baseTitle = rootView.findViewById(id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.layoutNoNet;
      View layoutNoNet = rootView.findViewById(id);
      if (layoutNoNet == null) {
        break missingId;
      }
      CloudDriveLayoutNoNetBinding binding_layoutNoNet = CloudDriveLayoutNoNetBinding.bind(layoutNoNet);

      id = R.id.loadingView;
      CloudDriveLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlLayoutNoNet;
      RelativeLayout rlLayoutNoNet = rootView.findViewById(id);
      if (rlLayoutNoNet == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout, else ClassCastException is
      // thrown here.
      return new CloudDriveActivityWebBinding((ConstraintLayout) rootView, baseTitle,
          binding_layoutNoNet, loadingView, rlLayoutNoNet, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

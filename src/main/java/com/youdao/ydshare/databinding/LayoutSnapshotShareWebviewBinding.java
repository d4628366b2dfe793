/*
 * Gives typed access to a snapshot share layout made of a rounded preview image, its background
 * view, a loading view and a SnapshotWebview. inflate puts the layout's views into a required
 * parent and then binds against that parent, so getRoot returns the caller's parent rather than a
 * new root. bind searches the given view's subtree for the four IDs in a fixed order and throws
 * naming the first one not found, so a holder exists only when all four are present.
 */
package com.youdao.ydshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youdao.ydshare.R;
import com.youdao.ydshare.snapshot.AppletLoadingView;
import com.youdao.ydshare.snapshot.SnapshotWebview;

public final class LayoutSnapshotShareWebviewBinding implements ViewBinding {
  /**
   * Either the parent passed to inflate or the view given to bind; unlike the other holders, no
   * cast is applied, so any View is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView ivSnapshotPreview;

  @NonNull
  public final View ivSnapshotPreviewBg;

  @NonNull
  public final AppletLoadingView snapshotLoading;

  @NonNull
  public final SnapshotWebview snapshotWebview;

  private LayoutSnapshotShareWebviewBinding(@NonNull View rootView,
      @NonNull RoundedImageView ivSnapshotPreview, @NonNull View ivSnapshotPreviewBg,
      @NonNull AppletLoadingView snapshotLoading, @NonNull SnapshotWebview snapshotWebview) {
    this.rootView = rootView;
    this.ivSnapshotPreview = ivSnapshotPreview;
    this.ivSnapshotPreviewBg = ivSnapshotPreviewBg;
    this.snapshotLoading = snapshotLoading;
    this.snapshotWebview = snapshotWebview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnapshotShareWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the views are attached into it at once; a null parent fails here
    // with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views to parent, so the lookups in bind must start
    // from parent and not from the inflate result.
    inflater.inflate(R.layout.layout_snapshot_share_webview, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSnapshotShareWebviewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_snapshot_preview;
      RoundedImageView ivSnapshotPreview = rootView.findViewById(id);
      if (ivSnapshotPreview == null) {
        break missingId;
      }

      id = R.id.iv_snapshot_preview_bg;
      View ivSnapshotPreviewBg = rootView.findViewById(id);
      if (ivSnapshotPreviewBg == null) {
        break missingId;
      }

      id = R.id.snapshot_loading;
      AppletLoadingView snapshotLoading = rootView.findViewById(id);
      if (snapshotLoading == null) {
        break missingId;
      }

      id = R.id.snapshot_webview;
      SnapshotWebview snapshotWebview = rootView.findViewById(id);
      if (snapshotWebview == null) {
        break missingId;
      }

      // Only reached when all four lookups returned a view.
      return new LayoutSnapshotShareWebviewBinding(rootView, ivSnapshotPreview, ivSnapshotPreviewBg,
          snapshotLoading, snapshotWebview);
    }
    // For example, if snapshot_loading is absent, id was last set to R.id.snapshot_loading, so
    // that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

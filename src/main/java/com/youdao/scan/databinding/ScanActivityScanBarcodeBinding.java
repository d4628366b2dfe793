/*
 * Binds the scan_activity_scan_barcode layout, whose root is a RelativeLayout, to typed fields.
 * These cover a SurfaceView, a ViewfinderView, two LottieAnimationViews, a CheckBox,
 * ConstraintLayouts, image and text views, and a Toolbar. inflate creates the tree, optionally
 * attaches it, then hands it to bind. bind searches for each required child id in a fixed order
 * and either builds the binding or throws, naming the first id it cannot find. Each bind call does
 * a fresh set of lookups and returns a new instance.
 */
package com.youdao.scan.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.king.zxing.ViewfinderView;
import com.youdao.scan.R;

public final class ScanActivityScanBarcodeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout and returned by getRoot(); the child fields
   * are found under it by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationDot;

  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final CheckBox cbTorch;

  @NonNull
  public final ConstraintLayout clAlbumContainer;

  @NonNull
  public final ConstraintLayout clTorchContainer;

  @NonNull
  public final FrameLayout flAlbumLoading;

  @NonNull
  public final AppCompatImageView ivAlbum;

  @NonNull
  public final ImageView ivAlbumImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvScanHelp;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ScanActivityScanBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationDot, @NonNull LottieAnimationView animationLoading,
      @NonNull CheckBox cbTorch, @NonNull ConstraintLayout clAlbumContainer,
      @NonNull ConstraintLayout clTorchContainer, @NonNull FrameLayout flAlbumLoading,
      @NonNull AppCompatImageView ivAlbum, @NonNull ImageView ivAlbumImage,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlContainer,
      @NonNull SurfaceView surfaceView, @NonNull Toolbar toolbar, @NonNull TextView tvScanHelp,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.animationDot = animationDot;
    this.animationLoading = animationLoading;
    this.cbTorch = cbTorch;
    this.clAlbumContainer = clAlbumContainer;
    this.clTorchContainer = clTorchContainer;
    this.flAlbumLoading = flAlbumLoading;
    this.ivAlbum = ivAlbum;
    this.ivAlbumImage = ivAlbumImage;
    this.ivClose = ivClose;
    this.rlContainer = rlContainer;
    this.surfaceView = surfaceView;
    this.toolbar = toolbar;
    this.tvScanHelp = tvScanHelp;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root is not attached, and the caller adds
    // getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the returned view is the layout root itself; a
    // non-null parent only contributes layout params.
    View root = inflater.inflate(R.layout.scan_activity_scan_barcode, parent, false);
    // With attachToParent true, parent must be non-null, because addView is invoked on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanActivityScanBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as an early exit: every failed lookup breaks here with id still set
    // to the id just searched, and the code after the block turns it into an error.
    missingId: {
      id = R.id.animation_dot;
      // findViewById searches the root and its descendants, and assigning to a typed local casts
      // the result, so a view of another type under this id throws ClassCastException.
      LottieAnimationView animationDot = rootView.findViewById(id);
      if (animationDot == null) {
        break missingId;
      }

      id = R.id.animation_loading;
      LottieAnimationView animationLoading = rootView.findViewById(id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.cbTorch;
      CheckBox cbTorch = rootView.findViewById(id);
      if (cbTorch == null) {
        break missingId;
      }

      id = R.id.cl_album_container;
      ConstraintLayout clAlbumContainer = rootView.findViewById(id);
      if (clAlbumContainer == null) {
        break missingId;
      }

      id = R.id.cl_torch_container;
      ConstraintLayout clTorchContainer = rootView.findViewById(id);
      if (clTorchContainer == null) {
        break missingId;
      }

      id = R.id.fl_album_loading;
      FrameLayout flAlbumLoading = rootView.findViewById(id);
      if (flAlbumLoading == null) {
        break missingId;
      }

      id = R.id.ivAlbum;
      AppCompatImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_album_image;
      ImageView ivAlbumImage = rootView.findViewById(id);
      if (ivAlbumImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_scan_help;
      TextView tvScanHelp = rootView.findViewById(id);
      if (tvScanHelp == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root cast assumes the layout's top view is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ScanActivityScanBarcodeBinding((RelativeLayout) rootView, animationDot,
          animationLoading, cbTorch, clAlbumContainer, clTorchContainer, flAlbumLoading, ivAlbum,
          ivAlbumImage, ivClose, rlContainer, surfaceView, toolbar, tvScanHelp, viewfinderView);
    }
    // Example: if every view through iv_close is found but rl_container is absent, id equals
    // R.id.rl_container. getResourceName turns it into its full name, and the message is the fixed
    // prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

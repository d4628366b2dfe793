/*
 * Binds the scan_activity_scan_barcode_wow layout to typed fields: its RelativeLayout root plus
 * child views found by id. The children include a SurfaceView, a ViewfinderView, two
 * LottieAnimationViews, a CheckBox, LinearLayout containers and text views. Callers can use
 * inflate, which creates the tree and may attach it to a parent before delegating to bind. They
 * can also call bind on a tree they already hold. bind either returns a binding with every field
 * set or throws for the first id it cannot find, so no field is left null.
 */
package com.youdao.scan.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.king.zxing.ViewfinderView;
import com.youdao.scan.R;

public final class ScanActivityScanBarcodeWowBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the exact view given to bind, not a looked-up child.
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
  public final FrameLayout flAlbumLoading;

  @NonNull
  public final ImageView ivAlbumImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTorchContainer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView scanHint;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final ViewfinderView viewfinderView;

  @NonNull
  public final LinearLayout wowHintContainer;

  /**
   * Reached only from bind, once every child lookup has succeeded.
   */
  private ScanActivityScanBarcodeWowBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationDot, @NonNull LottieAnimationView animationLoading,
      @NonNull CheckBox cbTorch, @NonNull FrameLayout flAlbumLoading,
      @NonNull ImageView ivAlbumImage, @NonNull ImageView ivClose,
      @NonNull LinearLayout llTorchContainer, @NonNull RelativeLayout rlContainer,
      @NonNull TextView scanHint, @NonNull SurfaceView surfaceView, @NonNull Toolbar toolbar,
      @NonNull TextView tvAlbum, @NonNull ViewfinderView viewfinderView,
      @NonNull LinearLayout wowHintContainer) {
    this.rootView = rootView;
    this.animationDot = animationDot;
    this.animationLoading = animationLoading;
    this.cbTorch = cbTorch;
    this.flAlbumLoading = flAlbumLoading;
    this.ivAlbumImage = ivAlbumImage;
    this.ivClose = ivClose;
    this.llTorchContainer = llTorchContainer;
    this.rlContainer = rlContainer;
    this.scanHint = scanHint;
    this.surfaceView = surfaceView;
    this.toolbar = toolbar;
    this.tvAlbum = tvAlbum;
    this.viewfinderView = viewfinderView;
    this.wowHintContainer = wowHintContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivityScanBarcodeWowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the new tree stays detached until the caller
    // attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivityScanBarcodeWowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate from returning the parent; attaching, if wanted, is done
    // separately on the next lines.
    View root = inflater.inflate(R.layout.scan_activity_scan_barcode_wow, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two arguments must be
    // given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanActivityScanBarcodeWowBinding bind(@NonNull View rootView) {
    int id;
    // The block runs the lookups in a fixed order; any null result breaks out early, leaving id at
    // the value of the view that was missing.
    missingId: {
      id = R.id.animation_dot;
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

      id = R.id.fl_album_loading;
      FrameLayout flAlbumLoading = rootView.findViewById(id);
      if (flAlbumLoading == null) {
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

      // Each lookup assigns to a typed local, so a view with this id but a different class fails
      // with ClassCastException rather than being skipped.
      id = R.id.ll_torch_container;
      LinearLayout llTorchContainer = rootView.findViewById(id);
      if (llTorchContainer == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.scan_hint;
      TextView scanHint = rootView.findViewById(id);
      if (scanHint == null) {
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

      id = R.id.tv_album;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      id = R.id.wow_hint_container;
      LinearLayout wowHintContainer = rootView.findViewById(id);
      if (wowHintContainer == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout; a view of another
      // type makes bind throw ClassCastException here even after all lookups pass.
      return new ScanActivityScanBarcodeWowBinding((RelativeLayout) rootView, animationDot,
          animationLoading, cbTorch, flAlbumLoading, ivAlbumImage, ivClose, llTorchContainer,
          rlContainer, scanHint, surfaceView, toolbar, tvAlbum, viewfinderView, wowHintContainer);
    }
    // For instance, if all views up to rl_container are found but scan_hint is missing, id holds
    // R.id.scan_hint. The thrown message is then the fixed prefix plus that id's full resource
    // name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the ala_view_function_layout layout to typed fields. inflate builds the tree
 * and delegates to bind. bind takes the root itself as actionsLayout and looks up five more
 * children by id. The first missing one ends binding with a NullPointerException naming its id.
 * rootView and actionsLayout therefore refer to the same RelativeLayout.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaViewFunctionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root, not a child found by id.
   */
  @NonNull
  public final RelativeLayout actionsLayout;

  /**
   * Typed as plain View, so a widget of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View baseline;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCamera;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private AlaViewFunctionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionsLayout, @NonNull View baseline, @NonNull ImageView ivAlbum,
      @NonNull ImageView ivCamera, @NonNull TextView tvAlbum, @NonNull TextView tvCamera) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.baseline = baseline;
    this.ivAlbum = ivAlbum;
    this.ivCamera = ivCamera;
    this.tvAlbum = tvAlbum;
    this.tvCamera = tvCamera;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent-derived layout params are applied and nothing is
   * attached.
   */
  @NonNull
  public static AlaViewFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaViewFunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ala_view_function_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaViewFunctionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root serves as actionsLayout with no lookup, so if it is not a RelativeLayout this
      // cast throws ClassCastException before any id is checked.
      RelativeLayout actionsLayout = (RelativeLayout) rootView;

      id = R.id.baseline;
      View baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      return new AlaViewFunctionLayoutBinding((RelativeLayout) rootView, actionsLayout, baseline,
          ivAlbum, ivCamera, tvAlbum, tvCamera);
    }
    // Example: with iv_camera missing, the lookups for baseline and iv_album pass, id is left at
    // R.id.iv_camera, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the panda_activity_long_use layout, rooted in a LinearLayout, to six typed views. inflate
 * builds the tree and bind resolves ivBack, rlToolbar and four TextViews by id before calling the
 * private constructor, so a returned binding always holds every view. A missing id ends bind with
 * a NullPointerException naming that id.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.control.R;

public final class PandaActivityLongUseBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind; getRoot returns it with that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the call in bind; four adjacent TextView parameters would accept a
   * swap silently.
   */
  private PandaActivityLongUseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView tvAppName, @NonNull TextView tvDescribe,
      @NonNull TextView tvRemind, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.tvAppName = tvAppName;
    this.tvDescribe = tvDescribe;
    this.tvRemind = tvRemind;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaActivityLongUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaActivityLongUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.panda_activity_long_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaActivityLongUseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Each lookup also casts, so an element declared with another class throws ClassCastException
    // rather than being reported as missing.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = (RelativeLayout) rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = (TextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = (TextView) rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemind = (TextView) rootView.findViewById(id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point. A root that is not a LinearLayout still
      // fails on this cast.
      return new PandaActivityLongUseBinding((LinearLayout) rootView, ivBack, rlToolbar, tvAppName,
          tvDescribe, tvRemind, tvTitle);
    }
    // Example: with ivBack, rlToolbar and tvAppName present but tvDescribe absent, id is
    // R.id.tvDescribe. The thrown message then ends with its full resource name, and tvRemind and
    // tvTitle are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

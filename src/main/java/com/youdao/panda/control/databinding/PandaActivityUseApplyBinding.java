/*
 * Keeps direct references to the views of the panda_activity_use_apply layout, whose root is a
 * RelativeLayout holding ten required views. Both inflate overloads inflate that layout and hand
 * its root to bind, and bind can also be called on a view inflated elsewhere. bind looks each view
 * up once by id and builds the binding only when every one is present; otherwise it throws, so a
 * returned instance never holds a null field.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.control.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The suppression only silences nullability inspections on these annotated members and has no
 * effect at run time.
 */
@SuppressWarnings("NullableProblems")
public final class PandaActivityUseApplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View baseline;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreed;

  @NonNull
  public final TextView tvApplyText;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvRejected;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private PandaActivityUseApplyBinding(@NonNull RelativeLayout rootView, @NonNull View baseline,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView tvAgree, @NonNull TextView tvAgreed,
      @NonNull TextView tvApplyText, @NonNull TextView tvRefuse, @NonNull TextView tvRejected,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.tvAgree = tvAgree;
    this.tvAgreed = tvAgreed;
    this.tvApplyText = tvApplyText;
    this.tvRefuse = tvRefuse;
    this.tvRejected = tvRejected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaActivityUseApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaActivityUseApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because inflating with attach true would return the parent
    // instead of the layout root that bind expects; the parent only supplies layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.panda_activity_use_apply, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaActivityUseApplyBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a null result that breaks out of this labeled
    // block leaves id naming the missing view; lookups stop at the first missing one in this
    // order.
    missingId: {
      id = R.id.baseline;
      View baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvAgreed;
      TextView tvAgreed = rootView.findViewById(id);
      if (tvAgreed == null) {
        break missingId;
      }

      id = R.id.tvApplyText;
      TextView tvApplyText = rootView.findViewById(id);
      if (tvApplyText == null) {
        break missingId;
      }

      id = R.id.tvRefuse;
      TextView tvRefuse = rootView.findViewById(id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tvRejected;
      TextView tvRejected = rootView.findViewById(id);
      if (tvRejected == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root that is not a RelativeLayout
      // fails here with ClassCastException instead of the missing-view message.
      return new PandaActivityUseApplyBinding((RelativeLayout) rootView, baseline, ivAvatar, ivBack,
          rlToolbar, tvAgree, tvAgreed, tvApplyText, tvRefuse, tvRejected, tvTitle);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

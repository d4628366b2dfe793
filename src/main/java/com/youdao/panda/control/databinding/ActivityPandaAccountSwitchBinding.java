/*
 * Gives typed references to the views of activity_panda_account_switch. inflate builds the layout
 * and passes its root to bind. bind looks up eight children by id in a fixed order, then either
 * returns a binding holding all of them or throws naming the first id not found. The fields are
 * final and set only by the private constructor, so a binding is never half filled.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.youdao.hardware.common.widget.BaseTitleView;
import com.youdao.panda.control.R;

public final class ActivityPandaAccountSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAccept;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivRefuse;

  @NonNull
  public final LinearLayout llAccept;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llRefuse;

  @NonNull
  public final BaseTitleView titleView;

  @NonNull
  public final AppCompatTextView tvDescribe;

  private ActivityPandaAccountSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAccept, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivRefuse, @NonNull LinearLayout llAccept,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llRefuse,
      @NonNull BaseTitleView titleView, @NonNull AppCompatTextView tvDescribe) {
    this.rootView = rootView;
    this.ivAccept = ivAccept;
    this.ivAvatar = ivAvatar;
    this.ivRefuse = ivRefuse;
    this.llAccept = llAccept;
    this.llBottomContainer = llBottomContainer;
    this.llRefuse = llRefuse;
    this.titleView = titleView;
    this.tvDescribe = tvDescribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, typed as ConstraintLayout because bind casts it to that type.
    return rootView;
  }

  @NonNull
  public static ActivityPandaAccountSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPandaAccountSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so inflate returns the layout root itself rather than the
    // parent, and attaching is done by hand below. A null parent with attachToParent true fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.activity_panda_account_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPandaAccountSwitchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // break missingId jumps past the return to the throw below, with id still holding the id that
    // failed; all eight views must be found.
    missingId: {
      id = R.id.ivAccept;
      // findViewById searches rootView and all of its descendants, not only its direct children.
      AppCompatImageView ivAccept = rootView.findViewById(id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRefuse;
      AppCompatImageView ivRefuse = rootView.findViewById(id);
      if (ivRefuse == null) {
        break missingId;
      }

      id = R.id.llAccept;
      LinearLayout llAccept = rootView.findViewById(id);
      if (llAccept == null) {
        break missingId;
      }

      id = R.id.llBottomContainer;
      LinearLayout llBottomContainer = rootView.findViewById(id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.llRefuse;
      LinearLayout llRefuse = rootView.findViewById(id);
      if (llRefuse == null) {
        break missingId;
      }

      id = R.id.titleView;
      BaseTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      AppCompatTextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityPandaAccountSwitchBinding((ConstraintLayout) rootView, ivAccept, ivAvatar,
          ivRefuse, llAccept, llBottomContainer, llRefuse, titleView, tvDescribe);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the twelve required children of the ala_view_message_handle_view layout to public final
 * fields: ten ImageViews, a LinearLayout and a RelativeLayout. inflate builds the tree and passes
 * its root to bind. bind resolves each id in a fixed order and constructs the binding only if all
 * twelve are found. A missing view raises a NullPointerException naming the first absent id, so a
 * layout change that drops or renames one of these ids fails at bind time rather than at first
 * use.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaViewMessageHandleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field name follows the id it was found under, for example ivBottomCenter from
   * iv_bottom_center.
   */
  @NonNull
  public final ImageView ivBottomCenter;

  @NonNull
  public final ImageView ivBottomLeft;

  @NonNull
  public final ImageView ivBottomRight;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final ImageView ivTopCenter;

  @NonNull
  public final ImageView ivTopLeft;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final ImageView ivTransfer;

  @NonNull
  public final LinearLayout llHandle;

  /**
   * Found by id within the tree, unlike rootView, which is the view passed to bind.
   */
  @NonNull
  public final RelativeLayout rlHandler;

  /**
   * Private; instances come only from bind, which guarantees every argument is non-null.
   */
  private AlaViewMessageHandleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBottomCenter, @NonNull ImageView ivBottomLeft,
      @NonNull ImageView ivBottomRight, @NonNull ImageView ivCopy, @NonNull ImageView ivDelete,
      @NonNull ImageView ivHide, @NonNull ImageView ivTopCenter, @NonNull ImageView ivTopLeft,
      @NonNull ImageView ivTopRight, @NonNull ImageView ivTransfer, @NonNull LinearLayout llHandle,
      @NonNull RelativeLayout rlHandler) {
    this.rootView = rootView;
    this.ivBottomCenter = ivBottomCenter;
    this.ivBottomLeft = ivBottomLeft;
    this.ivBottomRight = ivBottomRight;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivHide = ivHide;
    this.ivTopCenter = ivTopCenter;
    this.ivTopLeft = ivTopLeft;
    this.ivTopRight = ivTopRight;
    this.ivTransfer = ivTransfer;
    this.llHandle = llHandle;
    this.rlHandler = rlHandler;
  }

  /**
   * Returns the view bind was given, typed as RelativeLayout because bind cast it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so the root gets no parent-derived layout
   * params and is not attached.
   */
  @NonNull
  public static AlaViewMessageHandleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaViewMessageHandleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false still lets the parent's type shape the root's layout
    // params. Attaching is left to the check below, because inflating with attach set would return
    // the parent instead of the layout's root.
    View root = inflater.inflate(R.layout.ala_view_message_handle_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaViewMessageHandleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order below, so when several ids are missing the error reports the one
    // checked first.
    missingId: {
      id = R.id.iv_bottom_center;
      ImageView ivBottomCenter = rootView.findViewById(id);
      if (ivBottomCenter == null) {
        break missingId;
      }

      id = R.id.iv_bottom_left;
      ImageView ivBottomLeft = rootView.findViewById(id);
      if (ivBottomLeft == null) {
        break missingId;
      }

      id = R.id.iv_bottom_right;
      ImageView ivBottomRight = rootView.findViewById(id);
      if (ivBottomRight == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = rootView.findViewById(id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.iv_top_center;
      ImageView ivTopCenter = rootView.findViewById(id);
      if (ivTopCenter == null) {
        break missingId;
      }

      id = R.id.iv_top_left;
      ImageView ivTopLeft = rootView.findViewById(id);
      if (ivTopLeft == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      ImageView ivTopRight = rootView.findViewById(id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = R.id.iv_transfer;
      ImageView ivTransfer = rootView.findViewById(id);
      if (ivTransfer == null) {
        break missingId;
      }

      id = R.id.ll_handle;
      LinearLayout llHandle = rootView.findViewById(id);
      if (llHandle == null) {
        break missingId;
      }

      id = R.id.rl_handler;
      RelativeLayout rlHandler = rootView.findViewById(id);
      if (rlHandler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a RelativeLayout.
      return new AlaViewMessageHandleViewBinding((RelativeLayout) rootView, ivBottomCenter,
          ivBottomLeft, ivBottomRight, ivCopy, ivDelete, ivHide, ivTopCenter, ivTopLeft, ivTopRight,
          ivTransfer, llHandle, rlHandler);
    }
    // Example: if iv_copy and iv_hide are both absent, the break fires at iv_copy, so id holds
    // R.id.iv_copy and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

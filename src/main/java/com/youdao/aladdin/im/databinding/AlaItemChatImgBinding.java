/*
 * Binds the chat image item layout to its root RelativeLayout and eight child views, among them a
 * CircleProgressView, a CardView and three ImageViews. A view reaches bind either through inflate,
 * which inflates R.layout.ala_item_chat_img without attaching and then adds it to the parent on
 * request, or by a direct call on an existing view. bind checks the eight ids in a fixed order and
 * calls the private constructor only when all are found, so every public field is non-null
 * afterwards.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;
import com.youdao.hardware.common.widget.CircleProgressView;

public final class AlaItemChatImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById is generic, so the assignment in bind casts implicitly. A view of another type
   * under cpv_progress_owner throws ClassCastException there rather than the missing-view error.
   */
  @NonNull
  public final CircleProgressView cpvProgressOwner;

  /**
   * Unlike the video binding, this layout binds a CardView only on the owner side; the friend
   * image has none.
   */
  @NonNull
  public final CardView cvContentOwner;

  @NonNull
  public final ImageView ivContentFriend;

  @NonNull
  public final ImageView ivContentOwner;

  /**
   * iv_failed is also used by the other chat item bindings. Each binding searches only its own
   * root, so the shared id does not clash.
   */
  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final RelativeLayout rlContainerFriend;

  @NonNull
  public final RelativeLayout rlContainerOwner;

  @NonNull
  public final RelativeLayout rlProgressOwner;

  /**
   * Many parameters share a type, so an argument order that does not match the call at the end of
   * bind would still compile but bind the wrong views.
   */
  private AlaItemChatImgBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressView cpvProgressOwner, @NonNull CardView cvContentOwner,
      @NonNull ImageView ivContentFriend, @NonNull ImageView ivContentOwner,
      @NonNull ImageView ivFailed, @NonNull RelativeLayout rlContainerFriend,
      @NonNull RelativeLayout rlContainerOwner, @NonNull RelativeLayout rlProgressOwner) {
    this.rootView = rootView;
    this.cpvProgressOwner = cpvProgressOwner;
    this.cvContentOwner = cvContentOwner;
    this.ivContentFriend = ivContentFriend;
    this.ivContentOwner = ivContentOwner;
    this.ivFailed = ivFailed;
    this.rlContainerFriend = rlContainerFriend;
    this.rlContainerOwner = rlContainerOwner;
    this.rlProgressOwner = rlProgressOwner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaItemChatImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no layout params until the view is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaItemChatImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than here so that inflate returns the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.ala_item_chat_img, parent, false);
    // Requires a non-null parent; a null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaItemChatImgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Suppose cpv_progress_owner and cv_content_owner resolve but iv_content_friend does not. The
    // third check breaks out with id set to R.id.iv_content_friend, and that entry name is what
    // the exception reports.
    missingId: {
      id = R.id.cpv_progress_owner;
      CircleProgressView cpvProgressOwner = rootView.findViewById(id);
      if (cpvProgressOwner == null) {
        break missingId;
      }

      id = R.id.cv_content_owner;
      CardView cvContentOwner = rootView.findViewById(id);
      if (cvContentOwner == null) {
        break missingId;
      }

      id = R.id.iv_content_friend;
      ImageView ivContentFriend = rootView.findViewById(id);
      if (ivContentFriend == null) {
        break missingId;
      }

      id = R.id.iv_content_owner;
      ImageView ivContentOwner = rootView.findViewById(id);
      if (ivContentOwner == null) {
        break missingId;
      }

      id = R.id.iv_failed;
      ImageView ivFailed = rootView.findViewById(id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.rl_container_friend;
      RelativeLayout rlContainerFriend = rootView.findViewById(id);
      if (rlContainerFriend == null) {
        break missingId;
      }

      id = R.id.rl_container_owner;
      RelativeLayout rlContainerOwner = rootView.findViewById(id);
      if (rlContainerOwner == null) {
        break missingId;
      }

      id = R.id.rl_progress_owner;
      RelativeLayout rlProgressOwner = rootView.findViewById(id);
      if (rlProgressOwner == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a RelativeLayout, even after all eight ids
      // resolved.
      return new AlaItemChatImgBinding((RelativeLayout) rootView, cpvProgressOwner, cvContentOwner,
          ivContentFriend, ivContentOwner, ivFailed, rlContainerFriend, rlContainerOwner,
          rlProgressOwner);
    }
    // Converts the numeric id to its package:type/entry name, or throws
    // Resources.NotFoundException if it is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

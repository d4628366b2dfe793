/*
 * Binds the chat base item layout: its root RelativeLayout, a FrameLayout container, two
 * CircleImageView avatars and two TextViews. Both inflate methods inflate without attaching, add
 * the view to the parent only on request, and hand it to bind. bind looks up the five ids in a
 * fixed order and builds the binding only when all five are present.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AlaItemChatBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only FrameLayout bound here. Nothing in this class adds children to it, so callers decide
   * what goes inside.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircleImageView ivAvatarLeft;

  @NonNull
  public final CircleImageView ivAvatarRight;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private AlaItemChatBaseBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull CircleImageView ivAvatarLeft, @NonNull CircleImageView ivAvatarRight,
      @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.container = container;
    this.ivAvatarLeft = ivAvatarLeft;
    this.ivAvatarRight = ivAvatarRight;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaItemChatBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaItemChatBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. parent may be
    // null only while attachToParent is false, or addView below throws.
    View root = inflater.inflate(R.layout.ala_item_chat_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaItemChatBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookup order is container, left avatar, right avatar, status, then time. When several
    // views are missing, only the first in that order is reported: with iv_avatar_left and tv_time
    // both absent, the message names iv_avatar_left.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_avatar_left;
      CircleImageView ivAvatarLeft = rootView.findViewById(id);
      if (ivAvatarLeft == null) {
        break missingId;
      }

      id = R.id.iv_avatar_right;
      CircleImageView ivAvatarRight = rootView.findViewById(id);
      if (ivAvatarRight == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException instead of
      // the missing-view error.
      return new AlaItemChatBaseBinding((RelativeLayout) rootView, container, ivAvatarLeft,
          ivAvatarRight, tvStatus, tvTime);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

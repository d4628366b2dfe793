/*
 * Binds the chat video item layout to its root RelativeLayout and thirteen child views: a
 * CircleProgressView, two CardViews, three ImageViews, two plain Views, three RelativeLayouts and
 * two TextViews. Every instance comes from bind, reached directly or through either inflate
 * method. bind resolves all thirteen ids before calling the private constructor, so a binding
 * never holds a null view. The first absent id, in the order checked, becomes the message of a
 * NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;
import com.youdao.hardware.common.widget.CircleProgressView;

public final class AlaItemChatVideoBinding implements ViewBinding {
  /**
   * The outermost view, kept private and returned by getRoot. It is typed as RelativeLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressView cpvProgressOwner;

  @NonNull
  public final CardView cvContentFriend;

  @NonNull
  public final CardView cvContentOwner;

  @NonNull
  public final ImageView ivContentFriend;

  @NonNull
  public final ImageView ivContentOwner;

  @NonNull
  public final ImageView ivFailed;

  /**
   * Typed as a plain View, so any view class declared under pause_view_friend is accepted. Using
   * it as anything more specific needs a cast by the caller; the same holds for pauseViewOwner.
   */
  @NonNull
  public final View pauseViewFriend;

  @NonNull
  public final View pauseViewOwner;

  @NonNull
  public final RelativeLayout rlContainerFriend;

  @NonNull
  public final RelativeLayout rlContainerOwner;

  @NonNull
  public final RelativeLayout rlProgressOwner;

  @NonNull
  public final TextView tvTimeFriend;

  @NonNull
  public final TextView tvTimeOwner;

  /**
   * Five pairs of parameters share a type. An argument order that does not match the call at the
   * end of bind would still compile but assign, for example, the friend CardView to
   * cvContentOwner.
   */
  private AlaItemChatVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressView cpvProgressOwner, @NonNull CardView cvContentFriend,
      @NonNull CardView cvContentOwner, @NonNull ImageView ivContentFriend,
      @NonNull ImageView ivContentOwner, @NonNull ImageView ivFailed,
      @NonNull View pauseViewFriend, @NonNull View pauseViewOwner,
      @NonNull RelativeLayout rlContainerFriend, @NonNull RelativeLayout rlContainerOwner,
      @NonNull RelativeLayout rlProgressOwner, @NonNull TextView tvTimeFriend,
      @NonNull TextView tvTimeOwner) {
    this.rootView = rootView;
    this.cpvProgressOwner = cpvProgressOwner;
    this.cvContentFriend = cvContentFriend;
    this.cvContentOwner = cvContentOwner;
    this.ivContentFriend = ivContentFriend;
    this.ivContentOwner = ivContentOwner;
    this.ivFailed = ivFailed;
    this.pauseViewFriend = pauseViewFriend;
    this.pauseViewOwner = pauseViewOwner;
    this.rlContainerFriend = rlContainerFriend;
    this.rlContainerOwner = rlContainerOwner;
    this.rlProgressOwner = rlProgressOwner;
    this.tvTimeFriend = tvTimeFriend;
    this.tvTimeOwner = tvTimeOwner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The view to add to a container or return as the item view; the other fields were all found
    // under it.
    return rootView;
  }

  @NonNull
  public static AlaItemChatVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params, so its layout_
    // attributes have no effect at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaItemChatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. Adding it to
    // parent is a separate step.
    View root = inflater.inflate(R.layout.ala_item_chat_video, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaItemChatVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is assigned before every break, so it always names the failed lookup. For example, if the
    // first six views resolve but pause_view_friend is missing, id stays R.id.pause_view_friend
    // and the message ends in id/pause_view_friend. Later ids are never examined.
    missingId: {
      id = R.id.cpv_progress_owner;
      CircleProgressView cpvProgressOwner = rootView.findViewById(id);
      if (cpvProgressOwner == null) {
        break missingId;
      }

      id = R.id.cv_content_friend;
      CardView cvContentFriend = rootView.findViewById(id);
      if (cvContentFriend == null) {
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

      id = R.id.pause_view_friend;
      View pauseViewFriend = rootView.findViewById(id);
      if (pauseViewFriend == null) {
        break missingId;
      }

      id = R.id.pause_view_owner;
      View pauseViewOwner = rootView.findViewById(id);
      if (pauseViewOwner == null) {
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

      id = R.id.tv_time_friend;
      TextView tvTimeFriend = rootView.findViewById(id);
      if (tvTimeFriend == null) {
        break missingId;
      }

      id = R.id.tv_time_owner;
      TextView tvTimeOwner = rootView.findViewById(id);
      if (tvTimeOwner == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout, even if all
      // thirteen ids resolved.
      return new AlaItemChatVideoBinding((RelativeLayout) rootView, cpvProgressOwner,
          cvContentFriend, cvContentOwner, ivContentFriend, ivContentOwner, ivFailed,
          pauseViewFriend, pauseViewOwner, rlContainerFriend, rlContainerOwner, rlProgressOwner,
          tvTimeFriend, tvTimeOwner);
    }
    // getResourceName gives the package:type/entry form of id and throws
    // Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

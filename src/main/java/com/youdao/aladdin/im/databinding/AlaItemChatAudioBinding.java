/*
 * Binds the chat audio item layout to typed references for its root RelativeLayout and fifteen
 * child views. A caller gets an instance by calling either inflate method, both of which end in
 * bind, or by passing an already inflated view straight to bind. bind finds every required id
 * under the given root before it calls the private constructor, so a finished binding never holds
 * a null view. The first id that cannot be found stops the lookup with a NullPointerException that
 * names that id.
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

public final class AlaItemChatAudioBinding implements ViewBinding {
  /**
   * The outermost view of the layout. It is private and reached only through getRoot, and it is
   * stored as a RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAudioFriend;

  @NonNull
  public final ImageView ivAudioOwner;

  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final ImageView ivUnread;

  /**
   * Typed as a plain View, so any view class the layout declares under this id is accepted. A
   * caller needs its own cast to use more than the View API.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final RelativeLayout rlContainerFriend;

  @NonNull
  public final RelativeLayout rlContainerOwner;

  @NonNull
  public final RelativeLayout rlTransformFriend;

  @NonNull
  public final RelativeLayout rlTransformOwner;

  @NonNull
  public final View transformLoadingFriend;

  @NonNull
  public final View transformLoadingOwner;

  @NonNull
  public final TextView tvTimeFriend;

  @NonNull
  public final TextView tvTimeOwner;

  @NonNull
  public final TextView tvTransformFriend;

  @NonNull
  public final TextView tvTransformOwner;

  /**
   * Private, so an instance can only come from bind, which passes views it has already checked for
   * null. Many parameters share a type, so an argument order that does not match the call in bind
   * would still compile but bind the wrong views.
   */
  private AlaItemChatAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAudioFriend, @NonNull ImageView ivAudioOwner,
      @NonNull ImageView ivFailed, @NonNull ImageView ivUnread, @NonNull View loading,
      @NonNull RelativeLayout rlContainerFriend, @NonNull RelativeLayout rlContainerOwner,
      @NonNull RelativeLayout rlTransformFriend, @NonNull RelativeLayout rlTransformOwner,
      @NonNull View transformLoadingFriend, @NonNull View transformLoadingOwner,
      @NonNull TextView tvTimeFriend, @NonNull TextView tvTimeOwner,
      @NonNull TextView tvTransformFriend, @NonNull TextView tvTransformOwner) {
    this.rootView = rootView;
    this.ivAudioFriend = ivAudioFriend;
    this.ivAudioOwner = ivAudioOwner;
    this.ivFailed = ivFailed;
    this.ivUnread = ivUnread;
    this.loading = loading;
    this.rlContainerFriend = rlContainerFriend;
    this.rlContainerOwner = rlContainerOwner;
    this.rlTransformFriend = rlTransformFriend;
    this.rlTransformOwner = rlTransformOwner;
    this.transformLoadingFriend = transformLoadingFriend;
    this.transformLoadingOwner = transformLoadingOwner;
    this.tvTimeFriend = tvTimeFriend;
    this.tvTimeOwner = tvTimeOwner;
    this.tvTransformFriend = tvTransformFriend;
    this.tvTransformOwner = tvTransformOwner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the view to add to a container or return as the item view; bind finds every other
    // field under it.
    return rootView;
  }

  @NonNull
  public static AlaItemChatAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root gets no parent-derived layout params, so its layout_
    // attributes have no effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaItemChatAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params and
    // inflate returns the layout root rather than the parent. Attaching happens separately below.
    View root = inflater.inflate(R.layout.ala_item_chat_audio, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. If two views share an id, whichever one it
   * finds first is the one bound.
   */
  @NonNull
  public static AlaItemChatAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Every exit from this block except the final return is a break, so reaching the lines after
    // it means id holds the lookup that failed. For example, if iv_audio_friend and iv_audio_owner
    // are found but iv_failed is absent, id stays R.id.iv_failed and the message ends in
    // id/iv_failed. Labels and local variables live in separate namespaces, so the label and the
    // later String can share a name.
    missingId: {
      id = R.id.iv_audio_friend;
      ImageView ivAudioFriend = rootView.findViewById(id);
      if (ivAudioFriend == null) {
        break missingId;
      }

      id = R.id.iv_audio_owner;
      ImageView ivAudioOwner = rootView.findViewById(id);
      if (ivAudioOwner == null) {
        break missingId;
      }

      id = R.id.iv_failed;
      ImageView ivFailed = rootView.findViewById(id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.iv_unread;
      ImageView ivUnread = rootView.findViewById(id);
      if (ivUnread == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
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

      id = R.id.rl_transform_friend;
      RelativeLayout rlTransformFriend = rootView.findViewById(id);
      if (rlTransformFriend == null) {
        break missingId;
      }

      id = R.id.rl_transform_owner;
      RelativeLayout rlTransformOwner = rootView.findViewById(id);
      if (rlTransformOwner == null) {
        break missingId;
      }

      id = R.id.transform_loading_friend;
      View transformLoadingFriend = rootView.findViewById(id);
      if (transformLoadingFriend == null) {
        break missingId;
      }

      id = R.id.transform_loading_owner;
      View transformLoadingOwner = rootView.findViewById(id);
      if (transformLoadingOwner == null) {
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

      id = R.id.tv_transform_friend;
      TextView tvTransformFriend = rootView.findViewById(id);
      if (tvTransformFriend == null) {
        break missingId;
      }

      id = R.id.tv_transform_owner;
      TextView tvTransformOwner = rootView.findViewById(id);
      if (tvTransformOwner == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout, even if all
      // fifteen ids were found.
      return new AlaItemChatAudioBinding((RelativeLayout) rootView, ivAudioFriend, ivAudioOwner,
          ivFailed, ivUnread, loading, rlContainerFriend, rlContainerOwner, rlTransformFriend,
          rlTransformOwner, transformLoadingFriend, transformLoadingOwner, tvTimeFriend,
          tvTimeOwner, tvTransformFriend, tvTransformOwner);
    }
    // getResourceName turns the numeric id into its package:type/entry name, and it throws
    // Resources.NotFoundException for an id that is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

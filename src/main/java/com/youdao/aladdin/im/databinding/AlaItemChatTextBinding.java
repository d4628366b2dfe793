/*
 * Binds the chat text item layout to its root RelativeLayout, one ImageView and two EditText
 * fields. inflate inflates R.layout.ala_item_chat_text without attaching, adds it to the parent on
 * request and hands it to bind. bind looks up the three ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaItemChatTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFailed;

  /**
   * The layout must declare an EditText, or a subclass of it, under tv_content_friend. A plain
   * TextView would make the implicit cast in bind throw ClassCastException; the same holds for
   * tvContentOwner.
   */
  @NonNull
  public final EditText tvContentFriend;

  @NonNull
  public final EditText tvContentOwner;

  private AlaItemChatTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFailed,
      @NonNull EditText tvContentFriend, @NonNull EditText tvContentOwner) {
    this.rootView = rootView;
    this.ivFailed = ivFailed;
    this.tvContentFriend = tvContentFriend;
    this.tvContentOwner = tvContentOwner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaItemChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes create no layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.ala_item_chat_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaItemChatTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Only three checks run here. If all three views are missing, the message names iv_failed
    // because it is checked first.
    missingId: {
      id = R.id.iv_failed;
      ImageView ivFailed = rootView.findViewById(id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.tv_content_friend;
      EditText tvContentFriend = rootView.findViewById(id);
      if (tvContentFriend == null) {
        break missingId;
      }

      id = R.id.tv_content_owner;
      EditText tvContentOwner = rootView.findViewById(id);
      if (tvContentOwner == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new AlaItemChatTextBinding((RelativeLayout) rootView, ivFailed, tvContentFriend,
          tvContentOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

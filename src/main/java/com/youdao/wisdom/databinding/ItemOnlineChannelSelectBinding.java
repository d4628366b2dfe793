/*
 * View binding for item_online_channel_select, holding the root ConstraintLayout with a channel
 * icon, a check image, a channel-name text and a flag view. Both inflate overloads end in bind.
 * bind looks up the four children by id in a fixed order and builds the instance only when all are
 * found. A failed lookup ends the search and throws a NullPointerException naming that id's
 * resource.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ItemOnlineChannelSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChannelIcon;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatTextView tvChannelName;

  /**
   * Typed as plain View, so any widget under the vFlag id passes the lookup and no cast is applied
   * to it.
   */
  @NonNull
  public final View vFlag;

  private ItemOnlineChannelSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChannelIcon, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatTextView tvChannelName, @NonNull View vFlag) {
    this.rootView = rootView;
    this.ivChannelIcon = ivChannelIcon;
    this.ivCheck = ivCheck;
    this.tvChannelName = tvChannelName;
    this.vFlag = vFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the item is created without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards only when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.item_online_channel_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineChannelSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failed view; for example, a
    // null ivCheck makes the message name ivCheck even though ivChannelIcon was found.
    missingId: {
      id = R.id.ivChannelIcon;
      AppCompatImageView ivChannelIcon = rootView.findViewById(R.id.ivChannelIcon);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = rootView.findViewById(R.id.ivCheck);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      AppCompatTextView tvChannelName = rootView.findViewById(R.id.tvChannelName);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.vFlag;
      View vFlag = rootView.findViewById(R.id.vFlag);
      if (vFlag == null) {
        break missingId;
      }

      // Built only after all four views are found; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ItemOnlineChannelSelectBinding((ConstraintLayout) rootView, ivChannelIcon,
          ivCheck, tvChannelName, vFlag);
    }
    // Resolves the remembered id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

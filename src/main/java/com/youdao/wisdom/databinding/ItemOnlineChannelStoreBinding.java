/*
 * View binding for item_online_channel_store, holding the root ConstraintLayout with a channel
 * icon and three texts: channel flag, channel name and store name. Both inflate overloads build
 * the views and then call bind. bind resolves each child by id in a fixed order, tvChannelFlag
 * before tvChannelName. The constructor runs only if every view is found; otherwise the first id
 * that is not found is thrown as a NullPointerException by resource name.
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

public final class ItemOnlineChannelStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChannelIcon;

  /**
   * A text view, unlike the plain-View flag of the channel-select item.
   */
  @NonNull
  public final AppCompatTextView tvChannelFlag;

  @NonNull
  public final AppCompatTextView tvChannelName;

  @NonNull
  public final AppCompatTextView tvStoreName;

  private ItemOnlineChannelStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChannelIcon, @NonNull AppCompatTextView tvChannelFlag,
      @NonNull AppCompatTextView tvChannelName, @NonNull AppCompatTextView tvStoreName) {
    this.rootView = rootView;
    this.ivChannelIcon = ivChannelIcon;
    this.tvChannelFlag = tvChannelFlag;
    this.tvChannelName = tvChannelName;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineChannelStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineChannelStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the item itself is returned; the manual addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_online_channel_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineChannelStoreBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup lets the single throw path name the view that failed; if
    // only tvChannelName is absent, id holds R.id.tvChannelName at the break.
    missingId: {
      id = R.id.ivChannelIcon;
      AppCompatImageView ivChannelIcon = rootView.findViewById(R.id.ivChannelIcon);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.tvChannelFlag;
      AppCompatTextView tvChannelFlag = rootView.findViewById(R.id.tvChannelFlag);
      if (tvChannelFlag == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      AppCompatTextView tvChannelName = rootView.findViewById(R.id.tvChannelName);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      AppCompatTextView tvStoreName = rootView.findViewById(R.id.tvStoreName);
      if (tvStoreName == null) {
        break missingId;
      }

      // Reached only with all four views found; the root is cast to ConstraintLayout, so the
      // layout's root must be that type.
      return new ItemOnlineChannelStoreBinding((ConstraintLayout) rootView, ivChannelIcon,
          tvChannelFlag, tvChannelName, tvStoreName);
    }
    // Turns the remembered numeric id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

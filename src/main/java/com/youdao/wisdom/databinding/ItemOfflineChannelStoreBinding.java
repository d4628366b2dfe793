/*
 * View binding for item_offline_channel_store, holding the root ConstraintLayout and seven
 * children: a content container, three images (address, phone, call-phone) and three texts
 * (address, phone number, store name). Both inflate overloads build the view tree and then call
 * bind. bind looks up the seven ids in a fixed order and builds the instance only if every one is
 * found. The first id that is not found stops the search and is reported by resource name in a
 * NullPointerException.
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

public final class ItemOfflineChannelStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested container found by id, separate from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final AppCompatImageView ivAddr;

  @NonNull
  public final AppCompatImageView ivCallPhone;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatTextView tvAddr;

  @NonNull
  public final AppCompatTextView tvPhoneNum;

  @NonNull
  public final AppCompatTextView tvStoreName;

  private ItemOfflineChannelStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull AppCompatImageView ivAddr,
      @NonNull AppCompatImageView ivCallPhone, @NonNull AppCompatImageView ivPhone,
      @NonNull AppCompatTextView tvAddr, @NonNull AppCompatTextView tvPhoneNum,
      @NonNull AppCompatTextView tvStoreName) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.ivAddr = ivAddr;
    this.ivCallPhone = ivCallPhone;
    this.ivPhone = ivPhone;
    this.tvAddr = tvAddr;
    this.tvPhoneNum = tvPhoneNum;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineChannelStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item with no parent, matching inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineChannelStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item itself; addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_offline_channel_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineChannelStoreBinding bind(@NonNull View rootView) {
    int id;
    // Before each findViewById, id is set to that view's resource id, so the break path knows
    // which one failed; if the first six are found and tvStoreName is not, the error names
    // tvStoreName.
    missingId: {
      id = R.id.clContentContainer;
      // findViewById also matches the root itself, so rootView.getId() equal to clContentContainer
      // would return the root here.
      ConstraintLayout clContentContainer = rootView.findViewById(R.id.clContentContainer);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.ivAddr;
      AppCompatImageView ivAddr = rootView.findViewById(R.id.ivAddr);
      if (ivAddr == null) {
        break missingId;
      }

      id = R.id.ivCallPhone;
      AppCompatImageView ivCallPhone = rootView.findViewById(R.id.ivCallPhone);
      if (ivCallPhone == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      AppCompatImageView ivPhone = rootView.findViewById(R.id.ivPhone);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tvAddr;
      AppCompatTextView tvAddr = rootView.findViewById(R.id.tvAddr);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tvPhoneNum;
      AppCompatTextView tvPhoneNum = rootView.findViewById(R.id.tvPhoneNum);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      AppCompatTextView tvStoreName = rootView.findViewById(R.id.tvStoreName);
      if (tvStoreName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new ItemOfflineChannelStoreBinding((ConstraintLayout) rootView, clContentContainer,
          ivAddr, ivCallPhone, ivPhone, tvAddr, tvPhoneNum, tvStoreName);
    }
    // Reached only through a break; id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

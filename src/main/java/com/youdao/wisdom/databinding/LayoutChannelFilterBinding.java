/*
 * Holds typed references to the channel filter layout's ConstraintLayout root, its LinearLayout
 * container and its filter text view. The inflate overloads turn the layout resource into views
 * and then go through bind, which looks up each required child by id and throws when one is
 * absent.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class LayoutChannelFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llChannelContainer;

  @NonNull
  public final AppCompatTextView tvFilter;

  private LayoutChannelFilterBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull LinearLayout llChannelContainer,
                                     @NonNull AppCompatTextView tvFilter) {
    this.rootView = rootView;
    this.llChannelContainer = llChannelContainer;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params,
    // and adding is done separately below. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_channel_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first missing
    // view for the code after the block to report.
    missingId: {
      id = R.id.llChannelContainer;
      LinearLayout llChannelContainer = rootView.findViewById(id);
      if (llChannelContainer == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      AppCompatTextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LayoutChannelFilterBinding((ConstraintLayout) rootView, llChannelContainer,
          tvFilter);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

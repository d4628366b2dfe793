/*
 * Binds the fragment_store layout. Its ConstraintLayout root holds an ImageView, an included error
 * layout wrapped in its own ViewWisdomErrorClBinding, a YouzanBrowser and a VpSwipeRefreshLayout.
 * bind looks these up in a fixed order and stops at the first absent one to report its ID.
 * Otherwise it returns a holder in which store and the root are the same view.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.normalweb.databinding.ViewWisdomErrorClBinding;
import com.youdao.wisdom.R;
import com.youdao.wisdom.youzan.activity.widget.VpSwipeRefreshLayout;
import com.youzan.androidsdkx5.YouzanBrowser;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imFinish;

  /**
   * Holds the nested binding for the included layout, not the raw view, so the included views are
   * reached through this object.
   */
  @NonNull
  public final ViewWisdomErrorClBinding noNetworkView;

  /**
   * Same object as rootView. bind fills it by casting the root, so no lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout store;

  @NonNull
  public final YouzanBrowser storeView;

  @NonNull
  public final VpSwipeRefreshLayout swipeRefreshLayout;

  private FragmentStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imFinish,
      @NonNull ViewWisdomErrorClBinding noNetworkView, @NonNull ConstraintLayout store,
      @NonNull YouzanBrowser storeView, @NonNull VpSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.imFinish = imFinish;
    this.noNetworkView = noNetworkView;
    this.store = store;
    this.storeView = storeView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below runs only when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.im_finish;
      ImageView imFinish = rootView.findViewById(id);
      if (imFinish == null) {
        break missingId;
      }

      id = R.id.no_network_view;
      // The include is found by its ID as a plain View and only then wrapped, so the null check
      // covers the include itself.
      View noNetworkView = rootView.findViewById(id);
      if (noNetworkView == null) {
        break missingId;
      }
      ViewWisdomErrorClBinding binding_noNetworkView = ViewWisdomErrorClBinding.bind(noNetworkView);

      // A root that is not a ConstraintLayout throws ClassCastException here, before store_view is
      // looked up.
      ConstraintLayout store = (ConstraintLayout) rootView;

      id = R.id.store_view;
      YouzanBrowser storeView = rootView.findViewById(id);
      if (storeView == null) {
        break missingId;
      }

      // This view is checked last, so if both store_view and swipe_refresh_layout are missing, the
      // message names store_view.
      id = R.id.swipe_refresh_layout;
      VpSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentStoreBinding((ConstraintLayout) rootView, imFinish, binding_noNetworkView,
          store, storeView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

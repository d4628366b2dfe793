/*
 * Binds R.layout.fragment_integral_system_avatar, whose root is a MultiStateView, to an object
 * holding that root and a SwipeRecyclerView found beneath it. The inflate overloads build the tree
 * and pass its root to bind. bind either returns a complete binding or throws, naming the missing
 * id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public final class FragmentIntegralSystemAvatarBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  private FragmentIntegralSystemAvatarBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView multiView, @NonNull SwipeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.multiView = multiView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralSystemAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralSystemAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root; with true the parent would come back and
    // the cast in bind would fail. If attachToParent is true, parent has to be non-null.
    View root = inflater.inflate(R.layout.fragment_integral_system_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralSystemAvatarBinding bind(@NonNull View rootView) {
    // The root view itself is the MultiStateView.
    MultiStateView multiView = (MultiStateView) rootView;

    int id;
    // The cast above runs before any lookup, so a root of another type fails with
    // ClassCastException before any id is checked.
    missingId: {
      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView and multiView are the same object passed twice, so getRoot and the multiView
      // field refer to one view.
      return new FragmentIntegralSystemAvatarBinding((MultiStateView) rootView, multiView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

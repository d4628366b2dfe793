/*
 * Holds the root LinearLayout of one inflated item_viewpager_city_select and its single required
 * RecyclerView. inflate builds the tree detached, adds it to the parent only when asked, and hands
 * it to bind. bind finds the RecyclerView by id or throws a NullPointerException naming the
 * missing id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

/**
 * View binding for item_viewpager_city_select.
 */
public final class ItemViewpagerCitySelectBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private ItemViewpagerCitySelectBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewpagerCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewpagerCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the parent's layout params apply to
    // the root. The view is then added by hand only if attachToParent is true, so the binding's
    // root is always the inflated view.
    View root = inflater.inflate(R.layout.item_viewpager_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewpagerCitySelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemViewpagerCitySelectBinding((android.widget.LinearLayout) rootView, recyclerView);
    }
    // id still holds the RecyclerView's id here, since that is the only lookup that can break out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

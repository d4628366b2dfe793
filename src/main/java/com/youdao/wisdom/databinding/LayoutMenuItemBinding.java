/*
 * Binds the icon and text of a single menu item whose root is a MenuPanelItemLayout. The menu
 * panel binding holds two of these for its included items. Both inflate paths end in bind, which
 * checks the two ids in order and then casts the root.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;
import com.youdao.wisdom.applet.ui.MenuPanelItemLayout;

public final class LayoutMenuItemBinding implements ViewBinding {
  @NonNull
  private final MenuPanelItemLayout rootView;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final TextView tvMenuText;

  private LayoutMenuItemBinding(@NonNull MenuPanelItemLayout rootView,
      @NonNull ImageView ivMenuIcon, @NonNull TextView tvMenuText) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public MenuPanelItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an item with no parent, not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root instead of parent, and addView then attaches it by
    // hand. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // If iv_menu_icon is missing, the exception names it and tv_menu_text is never looked up.
    missingId: {
      id = R.id.iv_menu_icon;
      ImageView ivMenuIcon = rootView.findViewById(id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      TextView tvMenuText = rootView.findViewById(id);
      if (tvMenuText == null) {
        break missingId;
      }

      // Even with both ids present, bind throws ClassCastException when the root is not a
      // MenuPanelItemLayout.
      return new LayoutMenuItemBinding((MenuPanelItemLayout) rootView, ivMenuIcon, tvMenuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

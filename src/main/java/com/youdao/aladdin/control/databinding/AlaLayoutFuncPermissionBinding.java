/*
 * Binds a list-item style layout with a RelativeLayout root and three text views for name,
 * description and permission. inflate builds the tree and hands the root to bind. bind finds the
 * three text views by id and reuses the root itself as alaFuncItemLayout, so only three lookups
 * can fail.
 */
package com.youdao.aladdin.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.control.R;

public final class AlaLayoutFuncPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alaFuncItemDes;

  /**
   * Always the same object as the root view; it has no id lookup and so never produces a
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout alaFuncItemLayout;

  @NonNull
  public final TextView alaFuncItemName;

  @NonNull
  public final TextView alaFuncItemPermission;

  /**
   * Called only from bind after the three text views have been checked against null.
   */
  private AlaLayoutFuncPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alaFuncItemDes, @NonNull RelativeLayout alaFuncItemLayout,
      @NonNull TextView alaFuncItemName, @NonNull TextView alaFuncItemPermission) {
    this.rootView = rootView;
    this.alaFuncItemDes = alaFuncItemDes;
    this.alaFuncItemLayout = alaFuncItemLayout;
    this.alaFuncItemName = alaFuncItemName;
    this.alaFuncItemPermission = alaFuncItemPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaLayoutFuncPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaLayoutFuncPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns this layout's root rather than the parent, and bind relies
    // on that root being the RelativeLayout item layout.
    View root = inflater.inflate(R.layout.ala_layout_func_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaLayoutFuncPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The description view is looked up first, so it is the one reported when several text views
      // are missing.
      id = R.id.ala_func_item_des;
      TextView alaFuncItemDes = rootView.findViewById(id);
      if (alaFuncItemDes == null) {
        break missingId;
      }

      // The root view itself is the item layout.
      RelativeLayout alaFuncItemLayout = (RelativeLayout) rootView;

      // The root cast above runs before this lookup, so a root of the wrong class throws
      // ClassCastException even if text views are also missing.
      id = R.id.ala_func_item_name;
      TextView alaFuncItemName = rootView.findViewById(id);
      if (alaFuncItemName == null) {
        break missingId;
      }

      id = R.id.ala_func_item_permission;
      TextView alaFuncItemPermission = rootView.findViewById(id);
      if (alaFuncItemPermission == null) {
        break missingId;
      }

      // rootView and alaFuncItemLayout are the same instance here, so getRoot and the field give
      // the same view.
      return new AlaLayoutFuncPermissionBinding((RelativeLayout) rootView, alaFuncItemDes,
          alaFuncItemLayout, alaFuncItemName, alaFuncItemPermission);
    }
    // id still holds the id of the lookup that failed, which becomes the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

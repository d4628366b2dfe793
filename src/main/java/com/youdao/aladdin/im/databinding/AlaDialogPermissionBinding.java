/*
 * Exposes the CardView root and three TextViews of the ala_dialog_permission layout as final
 * fields. inflate creates the tree from that layout and always finishes in bind, so both creation
 * routes apply the same checks; bind resolves the cancel, setting and title views in that order
 * and, at the first one not found, throws a NullPointerException carrying that view's resource
 * name.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaDialogPermissionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView hwPermissionDialogCancel;

  @NonNull
  public final TextView hwPermissionDialogSetting;

  @NonNull
  public final TextView hwPermissionTitle;

  /**
   * Private; only bind calls it, and only once all three views have been found.
   */
  private AlaDialogPermissionBinding(@NonNull CardView rootView,
      @NonNull TextView hwPermissionDialogCancel, @NonNull TextView hwPermissionDialogSetting,
      @NonNull TextView hwPermissionTitle) {
    this.rootView = rootView;
    this.hwPermissionDialogCancel = hwPermissionDialogCancel;
    this.hwPermissionDialogSetting = hwPermissionDialogSetting;
    this.hwPermissionTitle = hwPermissionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested, so that the root is added by
    // addView below; with attachToParent true a null parent would throw there.
    View root = inflater.inflate(R.layout.ala_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.hw_permission_dialog_cancel;
      TextView hwPermissionDialogCancel = rootView.findViewById(id);
      if (hwPermissionDialogCancel == null) {
        break missingId;
      }

      id = R.id.hw_permission_dialog_setting;
      TextView hwPermissionDialogSetting = rootView.findViewById(id);
      if (hwPermissionDialogSetting == null) {
        break missingId;
      }

      // Checked last, so its ID appears in the error only when the cancel and setting views were
      // both found.
      id = R.id.hw_permission_title;
      TextView hwPermissionTitle = rootView.findViewById(id);
      if (hwPermissionTitle == null) {
        break missingId;
      }

      return new AlaDialogPermissionBinding((CardView) rootView, hwPermissionDialogCancel,
          hwPermissionDialogSetting, hwPermissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a layout with a RelativeLayout root containing a close image, three text
 * views, a PermissionWheelView and the LinearLayout around it. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up six snake_case ids, maps each to a camelCase
 * field and passes them to the constructor only when all are present; otherwise it throws with the
 * missing id's name.
 */
package com.youdao.aladdin.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.control.R;
import com.youdao.aladdin.control.widget.PermissionWheelView;

public final class AlaDialogFunctionPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names are the camelCase form of the snake_case ids bind uses, so ala_control_close
   * becomes alaControlClose, while error messages show the snake_case resource name.
   */
  @NonNull
  public final ImageView alaControlClose;

  @NonNull
  public final TextView alaControlDialogCancel;

  @NonNull
  public final TextView alaControlFuncFinish;

  @NonNull
  public final TextView alaControlTitle;

  /**
   * Typed as the project's PermissionWheelView; the layout must declare that class or a subclass
   * under ala_control_wheel, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PermissionWheelView alaControlWheel;

  @NonNull
  public final LinearLayout alaLayoutWheel;

  private AlaDialogFunctionPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alaControlClose, @NonNull TextView alaControlDialogCancel,
      @NonNull TextView alaControlFuncFinish, @NonNull TextView alaControlTitle,
      @NonNull PermissionWheelView alaControlWheel, @NonNull LinearLayout alaLayoutWheel) {
    this.rootView = rootView;
    this.alaControlClose = alaControlClose;
    this.alaControlDialogCancel = alaControlDialogCancel;
    this.alaControlFuncFinish = alaControlFuncFinish;
    this.alaControlTitle = alaControlTitle;
    this.alaControlWheel = alaControlWheel;
    this.alaLayoutWheel = alaLayoutWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaDialogFunctionPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaDialogFunctionPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root even with a parent, which bind needs; attachment
    // is done below only when asked for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ala_dialog_function_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogFunctionPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that leaving the labeled block at a null result
      // still tells the throw below which view was missing.
      id = R.id.ala_control_close;
      ImageView alaControlClose = rootView.findViewById(id);
      if (alaControlClose == null) {
        break missingId;
      }

      id = R.id.ala_control_dialog_cancel;
      TextView alaControlDialogCancel = rootView.findViewById(id);
      if (alaControlDialogCancel == null) {
        break missingId;
      }

      id = R.id.ala_control_func_finish;
      TextView alaControlFuncFinish = rootView.findViewById(id);
      if (alaControlFuncFinish == null) {
        break missingId;
      }

      id = R.id.ala_control_title;
      TextView alaControlTitle = rootView.findViewById(id);
      if (alaControlTitle == null) {
        break missingId;
      }

      // The wheel is checked before its container, so when both are absent only ala_control_wheel
      // is reported.
      id = R.id.ala_control_wheel;
      PermissionWheelView alaControlWheel = rootView.findViewById(id);
      if (alaControlWheel == null) {
        break missingId;
      }

      id = R.id.ala_layout_wheel;
      LinearLayout alaLayoutWheel = rootView.findViewById(id);
      if (alaLayoutWheel == null) {
        break missingId;
      }

      // All six children were found; casting the root fails with ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new AlaDialogFunctionPermissionBinding((RelativeLayout) rootView, alaControlClose,
          alaControlDialogCancel, alaControlFuncFinish, alaControlTitle, alaControlWheel,
          alaLayoutWheel);
    }
    // Reports the resource name of the first id in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

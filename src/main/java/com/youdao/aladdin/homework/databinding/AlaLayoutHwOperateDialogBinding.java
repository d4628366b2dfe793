/*
 * Wraps the ala_layout_hw_operate_dialog layout: a LinearLayout root holding a plain View and
 * three TextViews. The inflate overloads inflate this layout and pass the result to bind, which
 * checks the four children in order and constructs the binding only when all are present. Because
 * construction is private and reached only through bind, every public field of a returned binding
 * refers to a found view. A missing child ends in a NullPointerException whose message names it.
 */
package com.youdao.aladdin.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.homework.R;

public final class AlaLayoutHwOperateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View deleteView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSave;

  private AlaLayoutHwOperateDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View deleteView, @NonNull TextView tvCancel, @NonNull TextView tvDelete,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.deleteView = deleteView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaLayoutHwOperateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaLayoutHwOperateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params at this point; root is added to parent
    // by the next step, and only when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.ala_layout_hw_operate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaLayoutHwOperateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order is deleteView, tvCancel, tvDelete, tvSave; for example if tvDelete is absent, the
    // break leaves id equal to R.id.tvDelete, tvSave is never searched and the error names
    // tvDelete.
    missingId: {
      id = R.id.deleteView;
      View deleteView = rootView.findViewById(id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed; the LinearLayout cast throws
      // ClassCastException if the root view is of a different type.
      return new AlaLayoutHwOperateDialogBinding((LinearLayout) rootView, deleteView, tvCancel,
          tvDelete, tvSave);
    }
    // The ID left in id is resolved to its full resource name for the message; getResourceName can
    // itself throw if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the note-editing layout. inflate builds the layout and hands its root to bind, which looks
 * up each view by id and stops at the first one missing. Instances come only from bind, so
 * flLabel, ivBack and tvSave are never null.
 */
package com.youdao.aladdin.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.youdao.aladdin.notebook.R;
import com.youdao.hardware.common.widget.FlowLayout;

/**
 * Views of ala_activity_notebook_edit: title bar with save, and the flow of label chips.
 */
public final class AlaActivityNotebookEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLayout flLabel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSave;

  private AlaActivityNotebookEditBinding(@NonNull RelativeLayout rootView, @NonNull FlowLayout flLabel, @NonNull ImageView ivBack, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.flLabel = flLabel;
    this.ivBack = ivBack;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityNotebookEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root from its XML, and the root
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityNotebookEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Adding happens below only when asked, and that requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.ala_activity_notebook_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityNotebookEditBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups, and its id is named in the error.
    int id;
    missingId: {
      id = R.id.fl_label;
      // findViewById infers FlowLayout here. A view with this id of another class throws
      // ClassCastException instead of breaking to the error.
      FlowLayout flLabel = rootView.findViewById(id);
      if (flLabel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      return new AlaActivityNotebookEditBinding((RelativeLayout) rootView, flLabel, ivBack, tvSave);
    }
    // getResourceName gives the package-qualified name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the panda_item_bottom_select_view layout into typed fields for a button and two text views
 * under a ConstraintLayout root. PandaFragmentFileUploadBinding.bind calls bind for its included
 * bottom bar, and inflate calls it for a standalone copy. bind looks up btnCheckAll, tvCheckAll
 * and tvDelete in that order and throws a NullPointerException naming the first one missing.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.pandabook.R;

public final class PandaItemBottomSelectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Button, so bind throws a ClassCastException if this id holds a view of another type.
   */
  @NonNull
  public final Button btnCheckAll;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDelete;

  private PandaItemBottomSelectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckAll, @NonNull TextView tvCheckAll, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.btnCheckAll = btnCheckAll;
    this.tvCheckAll = tvCheckAll;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaItemBottomSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaItemBottomSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only by the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.panda_item_bottom_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaItemBottomSelectViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // When reached from the file upload binding, lookups search only the included bar's subtree;
    // id keeps the latest one, so the first absent view is the one reported.
    missingId: {
      id = R.id.btnCheckAll;
      Button btnCheckAll = rootView.findViewById(id);
      if (btnCheckAll == null) {
        break missingId;
      }

      id = R.id.tvCheckAll;
      TextView tvCheckAll = rootView.findViewById(id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new PandaItemBottomSelectViewBinding((ConstraintLayout) rootView, btnCheckAll,
          tvCheckAll, tvDelete);
    }
    // The id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

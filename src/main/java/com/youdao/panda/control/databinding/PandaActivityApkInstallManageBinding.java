/*
 * Binds activity_panda_apk_install_manage, whose ConstraintLayout root holds a BaseTitleView and a
 * RecyclerView. bind checks the title first, then the list, and throws a NullPointerException
 * naming whichever is missing first. inflate builds the layout and sends its root through bind.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.hardware.common.widget.BaseTitleView;
import com.youdao.panda.control.R;

public final class PandaActivityApkInstallManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseTitleView csTitleView;

  @NonNull
  public final RecyclerView rvRecyclerView;

  private PandaActivityApkInstallManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseTitleView csTitleView, @NonNull RecyclerView rvRecyclerView) {
    this.rootView = rootView;
    this.csTitleView = csTitleView;
    this.rvRecyclerView = rvRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaActivityApkInstallManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaActivityApkInstallManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. The optional attach happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.panda_activity_apk_install_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaActivityApkInstallManageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // If csTitleView is missing, id still equals R.id.csTitleView at the break, so the message
    // names it even when rvRecyclerView is also absent.
    missingId: {
      id = R.id.csTitleView;
      BaseTitleView csTitleView = rootView.findViewById(id);
      if (csTitleView == null) {
        break missingId;
      }

      id = R.id.rvRecyclerView;
      RecyclerView rvRecyclerView = rootView.findViewById(id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws.
      return new PandaActivityApkInstallManageBinding((ConstraintLayout) rootView, csTitleView,
          rvRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the panda_fragment_file_upload layout, whose root is a RelativeLayout, into typed fields
 * for an expandable list, a multi-state view, a bottom container, a gap view and the included
 * bottom select bar. inflate builds the view tree and passes its root to bind. bind resolves each
 * id in turn and builds the holder, or throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.pandabook.R;
import com.youdao.pandabook.widget.expand.PandaExpandableRecyclerView;

public final class PandaFragmentFileUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PandaExpandableRecyclerView erlView;

  /**
   * Wraps the included bottom select layout; its btnCheckAll, tvCheckAll and tvDelete are reached
   * through this nested binding.
   */
  @NonNull
  public final PandaItemBottomSelectViewBinding layoutBottom;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RelativeLayout rlLayoutBottom;

  /**
   * Declared as a plain View, so bind accepts a view of any type under this id.
   */
  @NonNull
  public final View viewBottomGap;

  private PandaFragmentFileUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull PandaExpandableRecyclerView erlView,
      @NonNull PandaItemBottomSelectViewBinding layoutBottom, @NonNull MultiStateView multiView,
      @NonNull RelativeLayout rlLayoutBottom, @NonNull View viewBottomGap) {
    this.rootView = rootView;
    this.erlView = erlView;
    this.layoutBottom = layoutBottom;
    this.multiView = multiView;
    this.rlLayoutBottom = rlLayoutBottom;
    this.viewBottomGap = viewBottomGap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaFragmentFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaFragmentFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, which
    // throws a NullPointerException if the flag is true and the parent is null.
    View root = inflater.inflate(R.layout.panda_fragment_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaFragmentFileUploadBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // Lookups run in a fixed order and id keeps the latest one, so the exception names only the
    // first view that is absent.
    missingId: {
      id = R.id.erlView;
      PandaExpandableRecyclerView erlView = rootView.findViewById(id);
      if (erlView == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      View layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }
      // Bound before multiView is looked up, so a view missing inside the include is reported with
      // its inner id first.
      PandaItemBottomSelectViewBinding binding_layoutBottom = PandaItemBottomSelectViewBinding.bind(layoutBottom);

      id = R.id.multiView;
      MultiStateView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.rlLayoutBottom;
      RelativeLayout rlLayoutBottom = rootView.findViewById(id);
      if (rlLayoutBottom == null) {
        break missingId;
      }

      id = R.id.viewBottomGap;
      View viewBottomGap = rootView.findViewById(id);
      if (viewBottomGap == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new PandaFragmentFileUploadBinding((RelativeLayout) rootView, erlView,
          binding_layoutBottom, multiView, rlLayoutBottom, viewBottomGap);
    }
    // The numeric id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the fragment_channel layout. Its root must be a LinearLayout containing an
 * included empty-state layout, an included channel-filter layout, a MultiStateView and a
 * RecyclerView. inflate inflates the layout and hands the root to bind. bind looks up each
 * required view by id in a fixed order and wraps the two included layouts in their own binding
 * classes. If any lookup returns null, bind stops at that view and throws a NullPointerException
 * naming the resource of its id.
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
 * View binding for fragment_channel.
 */
public final class FragmentChannelBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot from the ViewBinding interface.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.youdao.wisdom.databinding.LayoutMultiStateCommonEmptyBinding clFilterEmpty;

  @NonNull
  public final com.youdao.wisdom.databinding.LayoutChannelFilterBinding lChannelFilter;

  @NonNull
  public final com.youdao.baseapp.views.MultiStateView multiView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private FragmentChannelBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.youdao.wisdom.databinding.LayoutMultiStateCommonEmptyBinding clFilterEmpty, @NonNull com.youdao.wisdom.databinding.LayoutChannelFilterBinding lChannelFilter, @NonNull com.youdao.baseapp.views.MultiStateView multiView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
    this.rootView = rootView;
    this.clFilterEmpty = clFilterEmpty;
    this.lChannelFilter = lChannelFilter;
    this.multiView = multiView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added afterwards, so root is the
    // layout's own root and not parent. When attachToParent is true, parent must be non-null or
    // the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Reaching the
    // return means all four views were found.
    missingId: {
      id = R.id.cl_filter_empty;
      View clFilterEmpty = rootView.findViewById(id);
      if (clFilterEmpty == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding class rather than exposed as a
      // plain View.
      com.youdao.wisdom.databinding.LayoutMultiStateCommonEmptyBinding binding_clFilterEmpty = com.youdao.wisdom.databinding.LayoutMultiStateCommonEmptyBinding.bind(clFilterEmpty);

      id = R.id.l_channel_filter;
      View lChannelFilter = rootView.findViewById(id);
      if (lChannelFilter == null) {
        break missingId;
      }
      com.youdao.wisdom.databinding.LayoutChannelFilterBinding binding_lChannelFilter = com.youdao.wisdom.databinding.LayoutChannelFilterBinding.bind(lChannelFilter);

      id = R.id.multi_view;
      com.youdao.baseapp.views.MultiStateView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentChannelBinding((android.widget.LinearLayout) rootView, binding_clFilterEmpty, binding_lChannelFilter, multiView, recyclerView);
    }
    // For example, if recycler_view is absent, id is R.id.recycler_view at the break, so the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

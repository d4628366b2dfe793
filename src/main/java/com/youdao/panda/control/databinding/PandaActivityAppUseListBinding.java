/*
 * Wraps the panda_activity_app_use_list layout so callers reach its views through typed, non-null
 * fields instead of repeated id lookups. Both inflate overloads inflate the layout and pass the
 * new tree to bind. bind resolves nine child views by id and hands them, with the RelativeLayout
 * root, to the private constructor. Since bind is the constructor's only caller, an instance
 * exists only when every view was found; otherwise bind throws and returns nothing.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.hardware.common.widget.LoadingView;
import com.youdao.panda.control.R;

public final class PandaActivityAppUseListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the exact view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvAppCount;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvTitle;

  private PandaActivityAppUseListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llEmpty,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView tvAppCount, @NonNull TextView tvDescribe,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.llEmpty = llEmpty;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.rlToolbar = rlToolbar;
    this.tvAppCount = tvAppCount;
    this.tvDescribe = tvDescribe;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaActivityAppUseListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaActivityAppUseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but a non-null parent still lets it build
    // matching LayoutParams for root; attaching is done by addView below. Passing attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.panda_activity_app_use_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaActivityAppUseListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Each cast assumes the layout declares that view with this class; a mismatch throws
    // ClassCastException instead of taking the missing-view path.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = (RelativeLayout) rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvAppCount;
      TextView tvAppCount = (TextView) rootView.findViewById(id);
      if (tvAppCount == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = (TextView) rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. A root that is not a RelativeLayout fails on
      // this cast.
      return new PandaActivityAppUseListBinding((RelativeLayout) rootView, ivBack, llContent,
          llEmpty, loadingView, recyclerView, rlToolbar, tvAppCount, tvDescribe, tvTitle);
    }
    // Java keeps labels and local variables in separate namespaces, so this String does not clash
    // with the label. Example: ivBack and llContent resolve but llEmpty does not, so id is
    // R.id.llEmpty and the message ends with its full name in package:id/llEmpty form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

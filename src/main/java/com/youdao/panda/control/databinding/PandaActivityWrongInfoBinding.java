/*
 * Binds the views of the panda_activity_wrong_info layout, a RelativeLayout root holding ten
 * required views, one of them a LoadingView from the common widget package. The inflate overloads
 * create the layout and delegate to bind. bind resolves every view by id in a fixed order and
 * either returns a fully populated binding or throws on the first absent view.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.hardware.common.widget.LoadingView;
import com.youdao.panda.control.R;

@SuppressWarnings("NullableProblems")
public final class PandaActivityWrongInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvErrorCount;

  @NonNull
  public final TextView tvErrorDetail;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after checking every view it passes.
   */
  private PandaActivityWrongInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlToolbar, @NonNull TextView tvErrorCount,
      @NonNull TextView tvErrorDetail, @NonNull TextView tvFunction, @NonNull TextView tvReminder,
      @NonNull TextView tvSubject, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.rlBottom = rlBottom;
    this.rlToolbar = rlToolbar;
    this.tvErrorCount = tvErrorCount;
    this.tvErrorDetail = tvErrorDetail;
    this.tvFunction = tvFunction;
    this.tvReminder = tvReminder;
    this.tvSubject = tvSubject;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaActivityWrongInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaActivityWrongInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent shape the root's layout params while
    // still returning the layout root itself, which bind needs; attaching is a separate explicit
    // step.
    View root = inflater.inflate(R.layout.panda_activity_wrong_info, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaActivityWrongInfoBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the throw with
    // id still set to the id that failed. For example, if tvFunction is absent, ivBack through
    // tvErrorDetail are found, id is left at R.id.tvFunction, and the message names that entry;
    // tvReminder, tvSubject and tvTitle are never looked up.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvErrorCount;
      TextView tvErrorCount = rootView.findViewById(id);
      if (tvErrorCount == null) {
        break missingId;
      }

      id = R.id.tvErrorDetail;
      TextView tvErrorDetail = rootView.findViewById(id);
      if (tvErrorDetail == null) {
        break missingId;
      }

      id = R.id.tvFunction;
      TextView tvFunction = rootView.findViewById(id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tvReminder;
      TextView tvReminder = rootView.findViewById(id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView itself must be a RelativeLayout; the cast is checked only after every lookup has
      // passed.
      return new PandaActivityWrongInfoBinding((RelativeLayout) rootView, ivBack, loadingView,
          rlBottom, rlToolbar, tvErrorCount, tvErrorDetail, tvFunction, tvReminder, tvSubject,
          tvTitle);
    }
    // Resolves the id to its full resource name so the message is readable rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

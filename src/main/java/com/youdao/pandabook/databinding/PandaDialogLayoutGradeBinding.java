/*
 * Binds the panda_dialog_layout_grade layout. Its eight required children include a
 * NestedScrollView, a TagFlowLayout, two ConstraintLayouts, text and image views, and a plain
 * placeholder View. inflate produces the view tree and passes its root to bind. bind resolves each
 * child by ID in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. When all are present, it returns an instance whose public final fields and getRoot give
 * callers direct, non-null access to those views.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.youdao.pandabook.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class PandaDialogLayoutGradeBinding implements ViewBinding {
  /**
   * The same view bind searched and cast; getRoot returns it so callers can install the whole
   * layout, for example as a dialog's content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NestedScrollView nsContentContainer;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vPlaceHolder;

  private PandaDialogLayoutGradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomContainer, @NonNull ConstraintLayout clContent,
      @NonNull TagFlowLayout flowLayout, @NonNull AppCompatImageView ivClose,
      @NonNull NestedScrollView nsContentContainer, @NonNull AppCompatTextView tvSubmit,
      @NonNull AppCompatTextView tvTitle, @NonNull View vPlaceHolder) {
    this.rootView = rootView;
    this.clBottomContainer = clBottomContainer;
    this.clContent = clContent;
    this.flowLayout = flowLayout;
    this.ivClose = ivClose;
    this.nsContentContainer = nsContentContainer;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.vPlaceHolder = vPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaDialogLayoutGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaDialogLayoutGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root's layout params against it, while
    // attachToRoot false defers attaching to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.panda_dialog_layout_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaDialogLayoutGradeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The lookups run in a fixed order, and id is updated before each one. If cl_content is
    // absent, id already equals R.id.cl_content when the break runs, so the message names that ID
    // even if later views are also missing.
    missingId: {
      id = R.id.clBottomContainer;
      ConstraintLayout clBottomContainer = rootView.findViewById(id);
      if (clBottomContainer == null) {
        break missingId;
      }

      // The field clContent maps to the resource ID cl_content, unlike the camel-case IDs around
      // it, so the layout must keep that exact ID.
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      TagFlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nsContentContainer;
      NestedScrollView nsContentContainer = rootView.findViewById(id);
      if (nsContentContainer == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vPlaceHolder;
      View vPlaceHolder = rootView.findViewById(id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      return new PandaDialogLayoutGradeBinding((ConstraintLayout) rootView, clBottomContainer,
          clContent, flowLayout, ivClose, nsContentContainer, tvSubmit, tvTitle, vPlaceHolder);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources,
    // and that exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

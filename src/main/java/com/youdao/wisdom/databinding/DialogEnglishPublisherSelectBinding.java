/*
 * Binds the views of the dialog_english_publisher_select layout to typed final fields, so callers
 * never look children up themselves. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by ID in a fixed order, then either builds the binding
 * or throws with the name of the first ID it could not find. The root must be a ConstraintLayout
 * because bind casts it, and getRoot returns that same root.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class DialogEnglishPublisherSelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Looked up under R.id.multi_state_view, so its field name and its layout ID differ, unlike
   * every other field here.
   */
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vPlaceHolder;

  private DialogEnglishPublisherSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomContainer, @NonNull TagFlowLayout flowLayout,
      @NonNull AppCompatImageView ivClose, @NonNull MultiStateView multiStateView,
      @NonNull AppCompatTextView tvSubmit, @NonNull AppCompatTextView tvTitle,
      @NonNull View vPlaceHolder) {
    this.rootView = rootView;
    this.clBottomContainer = clBottomContainer;
    this.flowLayout = flowLayout;
    this.ivClose = ivClose;
    this.multiStateView = multiStateView;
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
  public static DialogEnglishPublisherSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnglishPublisherSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater itself never attaches; the view is added by hand below.
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_english_publisher_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnglishPublisherSelectBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Labeled block: each break skips the return below and lands on the error path, with id still
    // holding the ID that just failed.
    missingId: {
      id = R.id.clBottomContainer;
      ConstraintLayout clBottomContainer = rootView.findViewById(id);
      if (clBottomContainer == null) {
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

      id = R.id.multi_state_view;
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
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

      // The cast runs only after all seven lookups succeed; a root of any other type throws
      // ClassCastException here, not the missing-view error.
      return new DialogEnglishPublisherSelectBinding((ConstraintLayout) rootView,
          clBottomContainer, flowLayout, ivClose, multiStateView, tvSubmit, tvTitle, vPlaceHolder);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message shows, for example, id/tvSubmit instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the panda_dialog_layout_english_version layout. One child, clEmpty, is bound through
 * PandaLayoutBook2ImageEmptyBinding instead of being stored as a raw view. inflate creates the
 * tree and calls bind, which checks seven IDs in order and hands the clEmpty subtree to the nested
 * bind. It then either returns a new instance holding the root, the nested binding and six views,
 * or throws a NullPointerException naming the first missing ID. The instance is immutable and
 * exposes its parts as public final fields.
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
import androidx.viewbinding.ViewBinding;

import com.youdao.pandabook.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class PandaDialogLayoutEnglishVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  /**
   * Typed as the nested binding, not a View; bind fills it from the view found under R.id.clEmpty.
   */
  @NonNull
  public final PandaLayoutBook2ImageEmptyBinding clEmpty;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vPlaceHolder;

  private PandaDialogLayoutEnglishVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomContainer, @NonNull PandaLayoutBook2ImageEmptyBinding clEmpty,
      @NonNull TagFlowLayout flowLayout, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvSubmit, @NonNull AppCompatTextView tvTitle,
      @NonNull View vPlaceHolder) {
    this.rootView = rootView;
    this.clBottomContainer = clBottomContainer;
    this.clEmpty = clEmpty;
    this.flowLayout = flowLayout;
    this.ivClose = ivClose;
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
  public static PandaDialogLayoutEnglishVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaDialogLayoutEnglishVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root joins the parent only through addView below, and that
    // step requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.panda_dialog_layout_english_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaDialogLayoutEnglishVersionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.clBottomContainer;
      ConstraintLayout clBottomContainer = rootView.findViewById(id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.clEmpty;
      // Looked up as a plain View because its typed handling is left to the nested binding, which
      // receives this view as its root.
      View clEmpty = rootView.findViewById(id);
      if (clEmpty == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws passes straight out,
      // because this method has no handler and only its own null checks lead to the message below.
      PandaLayoutBook2ImageEmptyBinding binding_clEmpty = PandaLayoutBook2ImageEmptyBinding.bind(clEmpty);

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

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all seven IDs were found.
      return new PandaDialogLayoutEnglishVersionBinding((ConstraintLayout) rootView,
          clBottomContainer, binding_clEmpty, flowLayout, ivClose, tvSubmit, tvTitle, vPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

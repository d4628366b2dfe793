/*
 * Binds the panda_item_book_info_detail_title layout into typed fields for its root, an inner
 * ConstraintLayout and a title text view. inflate builds the layout and passes its root to bind,
 * which looks up clContentContainer and then tvTitle. If a lookup fails, bind throws a
 * NullPointerException naming the first missing id.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.pandabook.R;

public final class PandaItemBookInfoDetailTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by its own id under the root, so it is a separate view from rootView even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PandaItemBookInfoDetailTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaItemBookInfoDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaItemBookInfoDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below with addView, which requires
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.panda_item_book_info_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaItemBookInfoDetailTitleBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // id keeps the latest lookup, so if both views are absent the message names
    // clContentContainer.
    missingId: {
      id = R.id.clContentContainer;
      ConstraintLayout clContentContainer = rootView.findViewById(id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new PandaItemBookInfoDetailTitleBinding((ConstraintLayout) rootView,
          clContentContainer, tvTitle);
    }
    // getResourceName supplies the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

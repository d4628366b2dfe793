/*
 * Binds the panda_item_book_info_detail_subtitle layout into a holder for its ConstraintLayout
 * root and one text view. inflate builds the layout and passes its root to bind, which finds
 * tvSubTitle or throws a NullPointerException naming it.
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

public final class PandaItemBookInfoDetailSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  private PandaItemBookInfoDetailSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvSubTitle) {
    this.rootView = rootView;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaItemBookInfoDetailSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaItemBookInfoDetailSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by addView afterward; a true flag with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.panda_item_book_info_detail_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaItemBookInfoDetailSubtitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // With one lookup, a break here always reports tvSubTitle.
    missingId: {
      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, else a ClassCastException.
      return new PandaItemBookInfoDetailSubtitleBinding((ConstraintLayout) rootView, tvSubTitle);
    }
    // The message ends with the id's package:type/entry name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

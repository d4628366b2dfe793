/*
 * Holds typed references to the views of the panda_fragment_book_info_submit layout so callers can
 * reach them without repeated lookups. Either inflate overload builds that layout and hands its
 * root to bind. bind looks up each required view by id in a fixed order, wraps the two included
 * page blocks in their own PandaItemBookInfoDetailImageBinding, and builds the holder. A failed
 * lookup ends bind with a NullPointerException naming the first missing id, so an instance exists
 * only when every field holds a view.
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

/**
 * All fields are final and set once by the private constructor, which only bind calls; nothing
 * here changes them afterward.
 */
public final class PandaFragmentBookInfoSubmitBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so a root of another type ends in a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBookInfoContainer;

  @NonNull
  public final ConstraintLayout clCoverPageContainer;

  /**
   * A nested binding for an included layout rather than a single view; the views inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final PandaItemBookInfoDetailImageBinding lCoverPage;

  /**
   * Shares its layout and view ids with lCoverPage; the two stay distinct because each nested bind
   * searches only its own include's subtree.
   */
  @NonNull
  public final PandaItemBookInfoDetailImageBinding lTitlePage;

  @NonNull
  public final AppCompatTextView tvBookVersion;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCoverTitle;

  @NonNull
  public final AppCompatTextView tvGrade;

  @NonNull
  public final AppCompatTextView tvSubject;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTerm;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PandaFragmentBookInfoSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBookInfoContainer,
      @NonNull ConstraintLayout clCoverPageContainer,
      @NonNull PandaItemBookInfoDetailImageBinding lCoverPage,
      @NonNull PandaItemBookInfoDetailImageBinding lTitlePage,
      @NonNull AppCompatTextView tvBookVersion, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvCoverTitle, @NonNull AppCompatTextView tvGrade,
      @NonNull AppCompatTextView tvSubject, @NonNull AppCompatTextView tvSubmit,
      @NonNull AppCompatTextView tvTerm, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clBookInfoContainer = clBookInfoContainer;
    this.clCoverPageContainer = clCoverPageContainer;
    this.lCoverPage = lCoverPage;
    this.lTitlePage = lTitlePage;
    this.tvBookVersion = tvBookVersion;
    this.tvCancel = tvCancel;
    this.tvCoverTitle = tvCoverTitle;
    this.tvGrade = tvGrade;
    this.tvSubject = tvSubject;
    this.tvSubmit = tvSubmit;
    this.tvTerm = tvTerm;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaFragmentBookInfoSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaFragmentBookInfoSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand afterward; the parent is
    // still passed so the inflater can build layout params from the root's attributes. A true flag
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.panda_fragment_book_info_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaFragmentBookInfoSubmitBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // id always holds the id of the latest lookup, so after a break it names the view that was not
    // found. Only the first missing view is reported: with tvGrade and tvTip both absent, the
    // message names tvGrade because it is looked up first.
    missingId: {
      id = R.id.clBookInfoContainer;
      // findViewById is generic, so assigning to a typed local casts the result; a view of the
      // wrong type under this id throws a ClassCastException instead of breaking out.
      ConstraintLayout clBookInfoContainer = rootView.findViewById(id);
      if (clBookInfoContainer == null) {
        break missingId;
      }

      id = R.id.clCoverPageContainer;
      ConstraintLayout clCoverPageContainer = rootView.findViewById(id);
      if (clCoverPageContainer == null) {
        break missingId;
      }

      id = R.id.lCoverPage;
      View lCoverPage = rootView.findViewById(id);
      if (lCoverPage == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a view missing inside the cover page
      // include throws from PandaItemBookInfoDetailImageBinding.bind with that inner id, even if a
      // later view here is missing too.
      PandaItemBookInfoDetailImageBinding binding_lCoverPage = PandaItemBookInfoDetailImageBinding.bind(lCoverPage);

      id = R.id.lTitlePage;
      View lTitlePage = rootView.findViewById(id);
      if (lTitlePage == null) {
        break missingId;
      }
      PandaItemBookInfoDetailImageBinding binding_lTitlePage = PandaItemBookInfoDetailImageBinding.bind(lTitlePage);

      id = R.id.tvBookVersion;
      AppCompatTextView tvBookVersion = rootView.findViewById(id);
      if (tvBookVersion == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCoverTitle;
      AppCompatTextView tvCoverTitle = rootView.findViewById(id);
      if (tvCoverTitle == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      AppCompatTextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      AppCompatTextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      AppCompatTextView tvTerm = rootView.findViewById(id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new PandaFragmentBookInfoSubmitBinding((ConstraintLayout) rootView,
          clBookInfoContainer, clCoverPageContainer, binding_lCoverPage, binding_lTitlePage,
          tvBookVersion, tvCancel, tvCoverTitle, tvGrade, tvSubject, tvSubmit, tvTerm, tvTip,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/tvTip when tvTip was the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

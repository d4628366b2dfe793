/*
 * Binds the panda_fragment_book_info_detail layout for use as a fragment's view. Its required
 * children are a RecyclerView, a MultiStateView, a ConstraintLayout, two text views, and an
 * included subtree bound by PandaItemBottomSelectViewBinding. inflate builds the tree and calls
 * bind, which finds each child by ID and binds the included subtree through its own bind. bind
 * then returns an immutable instance of these parts, or throws a NullPointerException naming the
 * first missing ID.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.pandabook.R;

public final class PandaFragmentBookInfoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding for the subtree found under R.id.clEditContainer, not a View.
   */
  @NonNull
  public final PandaItemBottomSelectViewBinding clEditContainer;

  @NonNull
  public final ConstraintLayout clSendContainer;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RecyclerView rvBookDetail;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTakePic;

  private PandaFragmentBookInfoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PandaItemBottomSelectViewBinding clEditContainer,
      @NonNull ConstraintLayout clSendContainer, @NonNull MultiStateView multiView,
      @NonNull RecyclerView rvBookDetail, @NonNull AppCompatTextView tvSubmit,
      @NonNull AppCompatTextView tvTakePic) {
    this.rootView = rootView;
    this.clEditContainer = clEditContainer;
    this.clSendContainer = clSendContainer;
    this.multiView = multiView;
    this.rvBookDetail = rvBookDetail;
    this.tvSubmit = tvSubmit;
    this.tvTakePic = tvTakePic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaFragmentBookInfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaFragmentBookInfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attachment happens only through the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.panda_fragment_book_info_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaFragmentBookInfoDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.clEditContainer;
      View clEditContainer = rootView.findViewById(id);
      if (clEditContainer == null) {
        break missingId;
      }
      // The nested bind gets the found view as its root and runs before the later lookups, so its
      // own failures surface first and are not turned into the message below.
      PandaItemBottomSelectViewBinding binding_clEditContainer = PandaItemBottomSelectViewBinding.bind(clEditContainer);

      id = R.id.clSendContainer;
      ConstraintLayout clSendContainer = rootView.findViewById(id);
      if (clSendContainer == null) {
        break missingId;
      }

      id = R.id.multiView;
      MultiStateView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.rvBookDetail;
      RecyclerView rvBookDetail = rootView.findViewById(id);
      if (rvBookDetail == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTakePic;
      AppCompatTextView tvTakePic = rootView.findViewById(id);
      if (tvTakePic == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout. Every other argument was checked
      // non-null above, which is what makes the @NonNull fields hold.
      return new PandaFragmentBookInfoDetailBinding((ConstraintLayout) rootView,
          binding_clEditContainer, clSendContainer, multiView, rvBookDetail, tvSubmit, tvTakePic);
    }
    // id still holds the last ID tried, which is the one that was missing, so the message names
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

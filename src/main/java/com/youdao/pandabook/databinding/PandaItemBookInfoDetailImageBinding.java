/*
 * Gives typed access to the thirteen views of the panda_item_book_info_detail_image layout through
 * final fields. inflate builds the layout and passes its root to bind, and
 * PandaFragmentBookInfoSubmitBinding.bind also calls bind for each of its two included page
 * blocks. Either way, the same lookups and failure rule apply: the first id not found ends bind
 * with a NullPointerException naming it. Because each lookup searches only the subtree under the
 * view passed to bind, the two includes in the submit fragment resolve their identical ids to
 * separate views.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.youdao.pandabook.R;

/**
 * Instances come only from bind through the private constructor, and every field holds a view once
 * built.
 */
public final class PandaItemBookInfoDetailImageBinding implements ViewBinding {
  /**
   * The view passed to bind; when bound from the submit fragment, this is the root of the included
   * layout, not of the whole fragment.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final CardView cdBookImageContainer;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ConstraintLayout clNoImageMaskContainer;

  @NonNull
  public final FrameLayout flEditContainer;

  @NonNull
  public final AppCompatImageView ivAddFlag;

  @NonNull
  public final AppCompatImageView ivBookImage;

  /**
   * A Lottie LottieAnimationView, found and held like any other view; bind fails with a
   * ClassCastException if this id holds another view type.
   */
  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final CardView loadingViewContainer;

  @NonNull
  public final AppCompatTextView tvCameraTip;

  @NonNull
  public final AppCompatTextView tvMaskTip;

  @NonNull
  public final AppCompatTextView tvPageSeq;

  /**
   * Declared as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View vMask;

  private PandaItemBookInfoDetailImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheck, @NonNull CardView cdBookImageContainer,
      @NonNull ConstraintLayout clContentContainer,
      @NonNull ConstraintLayout clNoImageMaskContainer, @NonNull FrameLayout flEditContainer,
      @NonNull AppCompatImageView ivAddFlag, @NonNull AppCompatImageView ivBookImage,
      @NonNull LottieAnimationView loadingView, @NonNull CardView loadingViewContainer,
      @NonNull AppCompatTextView tvCameraTip, @NonNull AppCompatTextView tvMaskTip,
      @NonNull AppCompatTextView tvPageSeq, @NonNull View vMask) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.cdBookImageContainer = cdBookImageContainer;
    this.clContentContainer = clContentContainer;
    this.clNoImageMaskContainer = clNoImageMaskContainer;
    this.flEditContainer = flEditContainer;
    this.ivAddFlag = ivAddFlag;
    this.ivBookImage = ivBookImage;
    this.loadingView = loadingView;
    this.loadingViewContainer = loadingViewContainer;
    this.tvCameraTip = tvCameraTip;
    this.tvMaskTip = tvMaskTip;
    this.tvPageSeq = tvPageSeq;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaItemBookInfoDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaItemBookInfoDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true; attaching is done with addView below,
    // which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.panda_item_book_info_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaItemBookInfoDetailImageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // id keeps the latest lookup, so after a break it names the view that failed; with both
    // tvCameraTip and vMask absent, tvCameraTip is reported because it is looked up earlier.
    missingId: {
      id = R.id.btnCheck;
      // findViewById searches the view passed in and its descendants; the typed assignment casts
      // the result, so a view of the wrong type throws a ClassCastException rather than breaking
      // out.
      Button btnCheck = rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.cdBookImageContainer;
      CardView cdBookImageContainer = rootView.findViewById(id);
      if (cdBookImageContainer == null) {
        break missingId;
      }

      id = R.id.clContentContainer;
      ConstraintLayout clContentContainer = rootView.findViewById(id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.clNoImageMaskContainer;
      ConstraintLayout clNoImageMaskContainer = rootView.findViewById(id);
      if (clNoImageMaskContainer == null) {
        break missingId;
      }

      id = R.id.flEditContainer;
      FrameLayout flEditContainer = rootView.findViewById(id);
      if (flEditContainer == null) {
        break missingId;
      }

      id = R.id.ivAddFlag;
      AppCompatImageView ivAddFlag = rootView.findViewById(id);
      if (ivAddFlag == null) {
        break missingId;
      }

      id = R.id.ivBookImage;
      AppCompatImageView ivBookImage = rootView.findViewById(id);
      if (ivBookImage == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LottieAnimationView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loadingViewContainer;
      CardView loadingViewContainer = rootView.findViewById(id);
      if (loadingViewContainer == null) {
        break missingId;
      }

      id = R.id.tvCameraTip;
      AppCompatTextView tvCameraTip = rootView.findViewById(id);
      if (tvCameraTip == null) {
        break missingId;
      }

      id = R.id.tvMaskTip;
      AppCompatTextView tvMaskTip = rootView.findViewById(id);
      if (tvMaskTip == null) {
        break missingId;
      }

      id = R.id.tvPageSeq;
      AppCompatTextView tvPageSeq = rootView.findViewById(id);
      if (tvPageSeq == null) {
        break missingId;
      }

      id = R.id.vMask;
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast requires the view passed to bind
      // to be a ConstraintLayout.
      return new PandaItemBookInfoDetailImageBinding((ConstraintLayout) rootView, btnCheck,
          cdBookImageContainer, clContentContainer, clNoImageMaskContainer, flEditContainer,
          ivAddFlag, ivBookImage, loadingView, loadingViewContainer, tvCameraTip, tvMaskTip,
          tvPageSeq, vMask);
    }
    // getResourceName gives the id's package:type/entry name, which the exception message ends
    // with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the homework preview layout, whose root is a FrameLayout, in one object that holds direct
 * references to fifteen of its views and to the nested binding of an included save-progress
 * layout. Both inflate methods end in bind. bind can also be called on a view tree that already
 * exists. It looks up every view once, so later code reads fields instead of searching by id
 * again. Each call builds a new instance, and nothing is kept statically or shared between
 * instances.
 */
package com.youdao.aladdin.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.youdao.aladdin.homework.R;
import com.youdao.hardware.common.widget.LoadingView;

public final class AlaActivityHomeworkPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollView hsParentsView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExpend;

  @NonNull
  public final ImageView ivOperate;

  @NonNull
  public final ImageView ivThumbUp;

  /**
   * Holds the binding of the included save-progress layout rather than a view, so its inner views
   * are read as layoutProgress fields, not as fields of this class.
   */
  @NonNull
  public final AlaLayoutSaveProgressBinding layoutProgress;

  @NonNull
  public final LinearLayout llParentView;

  @NonNull
  public final LinearLayout llPointGroup;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlThumbUp;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvBackPreview;

  @NonNull
  public final TextView tvCommend;

  @NonNull
  public final TextView tvCommentTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpImagePreview;

  /**
   * Only bind creates an instance, and it passes only references that were found; each field is
   * final and assigned once here.
   */
  private AlaActivityHomeworkPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollView hsParentsView, @NonNull ImageView ivBack,
      @NonNull ImageView ivExpend, @NonNull ImageView ivOperate, @NonNull ImageView ivThumbUp,
      @NonNull AlaLayoutSaveProgressBinding layoutProgress, @NonNull LinearLayout llParentView,
      @NonNull LinearLayout llPointGroup, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlThumbUp, @NonNull RelativeLayout rlToolbar,
      @NonNull TextView tvBackPreview, @NonNull TextView tvCommend, @NonNull TextView tvCommentTip,
      @NonNull TextView tvTitle, @NonNull ViewPager vpImagePreview) {
    this.rootView = rootView;
    this.hsParentsView = hsParentsView;
    this.ivBack = ivBack;
    this.ivExpend = ivExpend;
    this.ivOperate = ivOperate;
    this.ivThumbUp = ivThumbUp;
    this.layoutProgress = layoutProgress;
    this.llParentView = llParentView;
    this.llPointGroup = llPointGroup;
    this.loadingView = loadingView;
    this.rlThumbUp = rlThumbUp;
    this.rlToolbar = rlToolbar;
    this.tvBackPreview = tvBackPreview;
    this.tvCommend = tvCommend;
    this.tvCommentTip = tvCommentTip;
    this.tvTitle = tvTitle;
    this.vpImagePreview = vpImagePreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters derived from a container and is attached
   * nowhere; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static AlaActivityHomeworkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityHomeworkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters that match parent's
    // type without adding it. Attaching separately keeps the returned view as the inflated root,
    // which is what bind must receive; attaching here would return parent instead.
    View root = inflater.inflate(R.layout.ala_activity_homework_preview, parent, false);
    // A true attachToParent only works with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants, so ids nested at any depth are
   * found. Only after every lookup passes is rootView cast to FrameLayout, which throws
   * ClassCastException if the root has another type.
   */
  @NonNull
  public static AlaActivityHomeworkPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // id is overwritten before each lookup and never after a success, so when a break fires it
      // still names the absent view. For example, with hsParentsView present and ivBack absent, id
      // equals R.id.ivBack at the throw.
      id = R.id.hsParentsView;
      HorizontalScrollView hsParentsView = rootView.findViewById(id);
      if (hsParentsView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivExpend;
      ImageView ivExpend = rootView.findViewById(id);
      if (ivExpend == null) {
        break missingId;
      }

      id = R.id.ivOperate;
      ImageView ivOperate = rootView.findViewById(id);
      if (ivOperate == null) {
        break missingId;
      }

      id = R.id.ivThumbUp;
      ImageView ivThumbUp = rootView.findViewById(id);
      if (ivThumbUp == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      View layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }
      // Built before the remaining ids are checked, so this nested bind runs even when a later
      // lookup then fails and the whole call throws.
      AlaLayoutSaveProgressBinding binding_layoutProgress
          = AlaLayoutSaveProgressBinding.bind(layoutProgress);

      id = R.id.llParentView;
      LinearLayout llParentView = rootView.findViewById(id);
      if (llParentView == null) {
        break missingId;
      }

      id = R.id.llPointGroup;
      LinearLayout llPointGroup = rootView.findViewById(id);
      if (llPointGroup == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlThumbUp;
      RelativeLayout rlThumbUp = rootView.findViewById(id);
      if (rlThumbUp == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvBackPreview;
      TextView tvBackPreview = rootView.findViewById(id);
      if (tvBackPreview == null) {
        break missingId;
      }

      id = R.id.tvCommend;
      TextView tvCommend = rootView.findViewById(id);
      if (tvCommend == null) {
        break missingId;
      }

      id = R.id.tvCommentTip;
      TextView tvCommentTip = rootView.findViewById(id);
      if (tvCommentTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpImagePreview;
      ViewPager vpImagePreview = rootView.findViewById(id);
      if (vpImagePreview == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view. Several arguments share a type, so
      // swapping two of them would still compile; the order must follow the constructor's
      // parameters.
      return new AlaActivityHomeworkPreviewBinding((FrameLayout) rootView, hsParentsView, ivBack,
          ivExpend, ivOperate, ivThumbUp, binding_layoutProgress, llParentView, llPointGroup,
          loadingView, rlThumbUp, rlToolbar, tvBackPreview, tvCommend, tvCommentTip, tvTitle,
          vpImagePreview);
    }
    // getResourceName yields the package:type/entry form, so the message names the layout id, for
    // example one ending in id/ivBack, instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

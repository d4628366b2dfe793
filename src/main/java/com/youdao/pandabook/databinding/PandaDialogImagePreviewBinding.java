/*
 * Binds the panda_dialog_image_preview layout. Its ten required children include a ViewPager2, a
 * title view, a progress view in a loading container, two LinearLayouts, and image and text views.
 * inflate turns the layout into views and passes the root to bind. bind looks up each child by ID
 * and stops at the first absent one with a NullPointerException naming it. Otherwise it wraps the
 * root and the ten views in a new instance whose fields are final and non-null, so callers can use
 * them directly once inflate or bind returns.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.youdao.hardware.common.widget.BaseTitleView;
import com.youdao.pandabook.R;
import com.youdao.ydmaterial.views.YDProgressView;

public final class PandaDialogImagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llReTakePic;

  @NonNull
  public final YDProgressView pbProgressBar;

  @NonNull
  public final BaseTitleView titleView;

  @NonNull
  public final AppCompatTextView tvCamera;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final ViewPager2 viewPager2;

  private PandaDialogImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull AppCompatImageView ivCamera,
      @NonNull AppCompatImageView ivDelete, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llReTakePic, @NonNull YDProgressView pbProgressBar,
      @NonNull BaseTitleView titleView, @NonNull AppCompatTextView tvCamera,
      @NonNull AppCompatTextView tvDelete, @NonNull ViewPager2 viewPager2) {
    // The constructor is private and only assigns, so the non-null promise on every field depends
    // on bind having checked each lookup first.
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivCamera = ivCamera;
    this.ivDelete = ivDelete;
    this.llDelete = llDelete;
    this.llReTakePic = llReTakePic;
    this.pbProgressBar = pbProgressBar;
    this.titleView = titleView;
    this.tvCamera = tvCamera;
    this.tvDelete = tvDelete;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaDialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaDialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards gives the same tree either
    // way; only the caller's flag decides whether the root joins the parent.
    View root = inflater.inflate(R.layout.panda_dialog_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaDialogImagePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the ID that
    // failed. For example, a layout without llDelete breaks with id equal to R.id.llDelete, and
    // the message names that resource. A successful return leaves the method from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      id = R.id.clLoading;
      ConstraintLayout clLoading = rootView.findViewById(id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      AppCompatImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llReTakePic;
      LinearLayout llReTakePic = rootView.findViewById(id);
      if (llReTakePic == null) {
        break missingId;
      }

      id = R.id.pbProgressBar;
      YDProgressView pbProgressBar = rootView.findViewById(id);
      if (pbProgressBar == null) {
        break missingId;
      }

      id = R.id.titleView;
      BaseTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      AppCompatTextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // The resource ID is view_pager2 while the field is viewPager2, so renaming the field does
      // not change which ID is looked up.
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new PandaDialogImagePreviewBinding((ConstraintLayout) rootView, clLoading, ivCamera,
          ivDelete, llDelete, llReTakePic, pbProgressBar, titleView, tvCamera, tvDelete,
          viewPager2);
    }
    // getResourceName turns the numeric ID back into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root is a RelativeLayout holding a back image, a preview image and a
 * description LinearLayout. Both inflate overloads inflate that layout and pass its root to bind,
 * which resolves the three ids in order and builds the binding only when all of them are found.
 */
package com.youdao.aladdin.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.control.R;

public final class AlaDialogForbiddenPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llDescribe;

  /**
   * Called only from bind after every argument has passed its null check.
   */
  private AlaDialogForbiddenPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivPreview, @NonNull LinearLayout llDescribe) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.llDescribe = llDescribe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaDialogForbiddenPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaDialogForbiddenPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the returned view, so bind receives it rather
    // than the parent; a non-null parent still provides layout parameters.
    View root = inflater.inflate(R.layout.ala_dialog_forbidden_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogForbiddenPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so a break reports exactly the first of
    // ivBack, ivPreview or llDescribe that is absent.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.llDescribe;
      LinearLayout llDescribe = rootView.findViewById(id);
      if (llDescribe == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, and must be a RelativeLayout for this to succeed.
      return new AlaDialogForbiddenPreviewBinding((RelativeLayout) rootView, ivBack, ivPreview,
          llDescribe);
    }
    // Every failed lookup ends here, throwing NullPointerException with the missing view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the city selection dialog layout: a ConstraintLayout root holding a CitySelectView, a
 * content container, a placeholder view and two included layouts, the bottom action bar and the
 * title view. For each include, bind finds the include's root by id and passes it to that layout's
 * own bind, so the nested bindings are built in the same pass. Lookups run in a fixed order, and
 * the exception names the first id that is not found.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;
import com.youdao.wisdom.widget.cityselect.CitySelectView;

public final class LayoutDialogCitySelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CitySelectView citySelectView;

  /**
   * A nested binding rather than a view; its getRoot returns the included action bar's
   * ConstraintLayout, and its tvCancel and tvSubmit are reached through it.
   */
  @NonNull
  public final LayoutCommonBottomActionBarBinding clBottomContainer;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Nested binding for the included title layout, produced by LayoutDialogTitleViewBinding.bind.
   */
  @NonNull
  public final LayoutDialogTitleViewBinding titleView;

  @NonNull
  public final View vPlaceHolder;

  private LayoutDialogCitySelectBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull CitySelectView citySelectView,
                                        @NonNull LayoutCommonBottomActionBarBinding clBottomContainer,
                                        @NonNull ConstraintLayout clContent,
                                        @NonNull LayoutDialogTitleViewBinding titleView,
                                        @NonNull View vPlaceHolder) {
    this.rootView = rootView;
    this.citySelectView = citySelectView;
    this.clBottomContainer = clBottomContainer;
    this.clContent = clContent;
    this.titleView = titleView;
    this.vPlaceHolder = vPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCitySelectBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_city_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCitySelectBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break reports the first view that was not found.
    missingId: {
      id = R.id.citySelectView;
      CitySelectView citySelectView = rootView.findViewById(id);
      if (citySelectView == null) {
        break missingId;
      }

      id = R.id.clBottomContainer;
      // Looked up as a plain View because the included layout's own bind does the typed lookups
      // and casts.
      View clBottomContainer = rootView.findViewById(id);
      if (clBottomContainer == null) {
        break missingId;
      }
      // The include is bound at once, so missing cancel or submit views throw from the nested bind
      // before the later ids here are checked.
      LayoutCommonBottomActionBarBinding binding_clBottomContainer = LayoutCommonBottomActionBarBinding.bind(clBottomContainer);

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      // Hands the title include's root to LayoutDialogTitleViewBinding.bind and keeps the returned
      // binding as titleView.
      LayoutDialogTitleViewBinding binding_titleView = LayoutDialogTitleViewBinding.bind(titleView);

      id = R.id.vPlaceHolder;
      View vPlaceHolder = rootView.findViewById(id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      // Nested bindings are stored in place of the raw include views that were found.
      return new LayoutDialogCitySelectBinding((ConstraintLayout) rootView, citySelectView,
          binding_clBottomContainer, clContent, binding_titleView, vPlaceHolder);
    }
    // Reached only after a break; it reports the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

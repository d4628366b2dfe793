/*
 * Binds the online channel selection dialog: a ConstraintLayout root with a content container, a
 * MultiStateView, a RecyclerView, a placeholder view and two includes, the bottom action bar and
 * the title view. inflate creates the views and passes the root to bind. bind resolves the six ids
 * in a fixed order and wraps each include in its own nested binding as soon as it is found. It
 * throws NullPointerException with the resource name of the first id that finds nothing.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public final class LayoutDialogOnlineChannelSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included action bar; its cancel and submit views are reached through
   * this field.
   */
  @NonNull
  public final LayoutCommonBottomActionBarBinding clBottomContainer;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as the library's MultiStateView; the layout must declare that type under this id or the
   * lookup fails with ClassCastException.
   */
  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included title layout, produced by its own bind.
   */
  @NonNull
  public final LayoutDialogTitleViewBinding titleView;

  @NonNull
  public final View vPlaceHolder;

  private LayoutDialogOnlineChannelSelectBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull LayoutCommonBottomActionBarBinding clBottomContainer,
                                                 @NonNull ConstraintLayout clContent,
                                                 @NonNull MultiStateView multiView,
                                                 @NonNull RecyclerView recyclerView,
                                                 @NonNull LayoutDialogTitleViewBinding titleView,
                                                 @NonNull View vPlaceHolder) {
    this.rootView = rootView;
    this.clBottomContainer = clBottomContainer;
    this.clContent = clContent;
    this.multiView = multiView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.vPlaceHolder = vPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogOnlineChannelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogOnlineChannelSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens in the addView call that
    // follows.
    View root = inflater.inflate(R.layout.layout_dialog_online_channel_select, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogOnlineChannelSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.clBottomContainer;
      // The include root is fetched as a plain View; the typed lookups happen in the nested bind.
      View clBottomContainer = rootView.findViewById(id);
      if (clBottomContainer == null) {
        break missingId;
      }
      // The action bar include is validated here, so its own missing views throw before clContent
      // or anything after it is checked.
      LayoutCommonBottomActionBarBinding binding_clBottomContainer = LayoutCommonBottomActionBarBinding.bind(clBottomContainer);

      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // If both this and a later id were missing, only this one would be reported, because the
      // block exits at the first failure.
      id = R.id.multiView;
      MultiStateView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      // The title include is wrapped by LayoutDialogTitleViewBinding.bind and kept as titleView.
      LayoutDialogTitleViewBinding binding_titleView = LayoutDialogTitleViewBinding.bind(titleView);

      id = R.id.vPlaceHolder;
      View vPlaceHolder = rootView.findViewById(id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      // The nested bindings take the place of the raw include views in the fields.
      return new LayoutDialogOnlineChannelSelectBinding((ConstraintLayout) rootView,
          binding_clBottomContainer, clContent, multiView, recyclerView, binding_titleView,
          vPlaceHolder);
    }
    // Only reached through a break; the message carries the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

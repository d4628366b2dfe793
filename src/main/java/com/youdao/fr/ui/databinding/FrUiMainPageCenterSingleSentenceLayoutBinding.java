/*
 * Binds three views of a layout that is inflated straight into a caller-supplied parent, with that
 * parent acting as the root. inflate adds the layout's content to parent and then runs bind on
 * parent. As a result, lookups search everything under parent, and getRoot() returns parent itself
 * rather than a new view. If any of the three ids is absent, bind throws with that id's resource
 * name.
 */
package com.youdao.fr.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youdao.fr.ui.R;
import com.youdao.fr.ui.widget.AutoLineLayout;

import java.util.Objects;

public final class FrUiMainPageCenterSingleSentenceLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoLineLayout frContentContainer;

  @NonNull
  public final RelativeLayout llContentContainerWrapper;

  @NonNull
  public final ScrollView scrollview;

  private FrUiMainPageCenterSingleSentenceLayoutBinding(@NonNull View rootView,
      @NonNull AutoLineLayout frContentContainer,
      @NonNull RelativeLayout llContentContainerWrapper, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.frContentContainer = frContentContainer;
    this.llContentContainerWrapper = llContentContainerWrapper;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUiMainPageCenterSingleSentenceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here, with the message parent, before anything is inflated, because the
    // content has no other place to go.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated content to parent.
    inflater.inflate(R.layout.fr_ui_main_page_center_single_sentence_layout, parent);
    // parent, not the inflated content, becomes the binding's root.
    return bind(parent);
  }

  @NonNull
  public static FrUiMainPageCenterSingleSentenceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run as fr_content_container, ll_content_container_wrapper, then scrollview, and the
    // first absent one ends the block and is reported.
    missingId: {
      id = R.id.fr_content_container;
      AutoLineLayout frContentContainer = rootView.findViewById(id);
      if (frContentContainer == null) {
        break missingId;
      }

      id = R.id.ll_content_container_wrapper;
      RelativeLayout llContentContainerWrapper = rootView.findViewById(id);
      if (llContentContainerWrapper == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      // No cast is applied, so any root view type is accepted.
      return new FrUiMainPageCenterSingleSentenceLayoutBinding(rootView, frContentContainer,
          llContentContainerWrapper, scrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

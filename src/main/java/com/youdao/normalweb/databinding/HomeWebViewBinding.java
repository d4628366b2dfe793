/*
 * View binding for the home_web_view layout, using plain lookups instead of the data binding
 * runtime. The root FrameLayout is both the root and layoutWebView, and the nested no_network_view
 * is wrapped in its own ViewWisdomErrorClBinding, so the error view's children are reached through
 * noNetworkView.
 */
package com.youdao.normalweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.normalweb.R;

public final class HomeWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutWebView;

  @NonNull
  public final ViewWisdomErrorClBinding noNetworkView;

  private HomeWebViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutWebView,
      @NonNull ViewWisdomErrorClBinding noNetworkView) {
    this.rootView = rootView;
    this.layoutWebView = layoutWebView;
    this.noNetworkView = noNetworkView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand, so bind always gets the layout root rather than
    // the parent. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the web view container, so no lookup is needed and it cannot be
      // missing; a root that is not a FrameLayout throws ClassCastException.
      FrameLayout layoutWebView = (FrameLayout) rootView;

      id = R.id.no_network_view;
      View noNetworkView = rootView.findViewById(id);
      if (noNetworkView == null) {
        // Leaving the labeled block skips the constructor and reaches the error report with id
        // still naming the view not found.
        break missingId;
      }
      ViewWisdomErrorClBinding binding_noNetworkView = ViewWisdomErrorClBinding.bind(noNetworkView);

      return new HomeWebViewBinding((FrameLayout) rootView, layoutWebView, binding_noNetworkView);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

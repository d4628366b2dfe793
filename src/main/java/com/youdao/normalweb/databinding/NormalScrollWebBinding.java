/*
 * View binding for normal_scroll_web, which expects an error view and a NormalWebView under a
 * NestedScrollView root. bind looks up the views in order and wraps the error view in a
 * ViewWisdomErrorBinding. The first missing view ends the lookup and raises an exception that
 * names it.
 */
package com.youdao.normalweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.youdao.normalweb.NormalWebView;
import com.youdao.normalweb.R;

public final class NormalScrollWebBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ViewWisdomErrorBinding noNetworkView;

  @NonNull
  public final NormalWebView webView;

  private NormalScrollWebBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewWisdomErrorBinding noNetworkView, @NonNull NormalWebView webView) {
    this.rootView = rootView;
    this.noNetworkView = noNetworkView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalScrollWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalScrollWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes root the layout's own top view; addView then attaches it,
    // and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.normal_scroll_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalScrollWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_network_view;
      View noNetworkView = rootView.findViewById(id);
      if (noNetworkView == null) {
        break missingId;
      }
      // This goes through the data binding runtime with the default component, unlike the plain
      // lookups around it.
      ViewWisdomErrorBinding binding_noNetworkView = ViewWisdomErrorBinding.bind(noNetworkView);

      // id is reassigned before each lookup, so on failure it names the view that was absent; if
      // web_view is missing, the message names web_view and not no_network_view.
      id = R.id.web_view;
      NormalWebView webView = (NormalWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a NestedScrollView.
      return new NormalScrollWebBinding((NestedScrollView) rootView, binding_noNetworkView,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

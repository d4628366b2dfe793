/*
 * Holds the views of the fragment_pgc_web_s layout, a FrameLayout root containing a
 * PGCMultiStateView and a NormalWebView. bind checks both children by ID, in that order, before
 * building the immutable holder. inflate feeds its result straight into bind.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.normalweb.NormalWebView;
import com.youdao.wisdom.R;
import com.youdao.wisdom.widget.PGCMultiStateView;

public final class FragmentPgcWebSBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PGCMultiStateView multiStateView;

  @NonNull
  public final NormalWebView webView;

  private FragmentPgcWebSBinding(@NonNull FrameLayout rootView,
      @NonNull PGCMultiStateView multiStateView, @NonNull NormalWebView webView) {
    this.rootView = rootView;
    this.multiStateView = multiStateView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPgcWebSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPgcWebSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching happens below when requested, and a true flag
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pgc_web_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPgcWebSBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The shared id variable holds the last ID tried, so after a break the message names whichever
    // view failed first. If multi_state_view is present but web_view is missing, the message ends
    // with package:id/web_view.
    missingId: {
      id = R.id.multi_state_view;
      PGCMultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.web_view;
      NormalWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must itself be a FrameLayout or ClassCastException
      // is thrown.
      return new FragmentPgcWebSBinding((FrameLayout) rootView, multiStateView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_pgc_web_head layout, a FrameLayout root around a single NormalWebView, so
 * callers reach the web view through a field instead of a lookup. inflate creates the view tree
 * and hands it to bind, which either returns the holder or throws naming the missing ID.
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

public final class FragmentPgcWebHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NormalWebView webView;

  private FragmentPgcWebHeadBinding(@NonNull FrameLayout rootView, @NonNull NormalWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPgcWebHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPgcWebHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root its layout params without attaching it. The
    // next step adds it only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pgc_web_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPgcWebHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Only one lookup runs, so any failure reports web_view.
    missingId: {
      id = R.id.web_view;
      NormalWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentPgcWebHeadBinding((FrameLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

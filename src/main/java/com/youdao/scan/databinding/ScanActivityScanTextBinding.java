/*
 * Binds the small scan_activity_scan_text layout: a LinearLayout root and a single required
 * TextView, tv_scan_text. inflate creates the tree and passes it to bind, which returns the
 * binding or throws when the text view is absent.
 */
package com.youdao.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.scan.R;

public final class ScanActivityScanTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScanText;

  private ScanActivityScanTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvScanText) {
    this.rootView = rootView;
    this.tvScanText = tvScanText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivityScanTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivityScanTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the LinearLayout itself is returned; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.scan_activity_scan_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanActivityScanTextBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block has a single exit: a null tv_scan_text breaks out, and the
    // NullPointerException names R.id.tv_scan_text via getResourceName.
    missingId: {
      id = R.id.tv_scan_text;
      TextView tvScanText = rootView.findViewById(id);
      if (tvScanText == null) {
        break missingId;
      }

      return new ScanActivityScanTextBinding((LinearLayout) rootView, tvScanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

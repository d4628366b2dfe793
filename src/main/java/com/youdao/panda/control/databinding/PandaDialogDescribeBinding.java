/*
 * Holds the panda_dialog_describe layout's LinearLayout root and its two required TextViews;
 * inflate loads the layout, and bind finds both views or throws.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.control.R;

@SuppressWarnings("NullableProblems")
public final class PandaDialogDescribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescribe;

  private PandaDialogDescribeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvDescribe) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvDescribe = tvDescribe;
  }

  /**
   * Returns the root typed as LinearLayout, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaDialogDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaDialogDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; the optional parent only supplies
    // layout params until addView below.
    View root = inflater.inflate(R.layout.panda_dialog_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaDialogDescribeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id always holds the latest one, so the throw below
    // reports exactly the first view that was not found.
    missingId: {
      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      return new PandaDialogDescribeBinding((LinearLayout) rootView, tvConfirm, tvDescribe);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

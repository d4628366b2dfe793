/*
 * Binds the panda_dialog_app_download layout, a LinearLayout root with two required TextViews that
 * bind looks up once and exposes as final fields; both inflate overloads end in bind.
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
public final class PandaDialogAppDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pandaDialogContent;

  @NonNull
  public final TextView pandaDownloadConfirm;

  private PandaDialogAppDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pandaDialogContent, @NonNull TextView pandaDownloadConfirm) {
    this.rootView = rootView;
    this.pandaDialogContent = pandaDialogContent;
    this.pandaDownloadConfirm = pandaDownloadConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaDialogAppDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaDialogAppDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root; attaching, when asked for, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.panda_dialog_app_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaDialogAppDownloadBinding bind(@NonNull View rootView) {
    int id;
    // pandaDialogContent is checked before pandaDownloadConfirm, so if both are absent the message
    // names panda_dialog_content.
    missingId: {
      id = R.id.panda_dialog_content;
      TextView pandaDialogContent = rootView.findViewById(id);
      if (pandaDialogContent == null) {
        break missingId;
      }

      id = R.id.panda_download_confirm;
      TextView pandaDownloadConfirm = rootView.findViewById(id);
      if (pandaDownloadConfirm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast after both lookups succeed.
      return new PandaDialogAppDownloadBinding((LinearLayout) rootView, pandaDialogContent,
          pandaDownloadConfirm);
    }
    // The id left by the failed lookup becomes a resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

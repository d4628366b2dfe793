/*
 * Wraps the list-footer layout whose LinearLayout root holds a ProgressBar and a TextView, exposed
 * as typed fields. inflate builds the tree from the layout resource and hands it to bind. bind
 * takes the footer field from the root, finds the two children by ID, and throws with the first
 * missing ID's resource name. rootView and alaLayoutFooter refer to the same object.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaLayoutNoMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alaLayoutFooter;

  @NonNull
  public final ProgressBar alaProgressBar;

  @NonNull
  public final TextView alaTextLoading;

  private AlaLayoutNoMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alaLayoutFooter, @NonNull ProgressBar alaProgressBar,
      @NonNull TextView alaTextLoading) {
    this.rootView = rootView;
    this.alaLayoutFooter = alaLayoutFooter;
    this.alaProgressBar = alaProgressBar;
    this.alaTextLoading = alaTextLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaLayoutNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only informs layout parameters here; attaching is a separate addView and requires a
   * parent when attachToParent is true.
   */
  @NonNull
  public static AlaLayoutNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ala_layout_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaLayoutNoMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Comes before any id assignment but cannot trigger a break, so id is always set before the
      // throw can be reached.
      LinearLayout alaLayoutFooter = (LinearLayout) rootView;

      // The progress bar is checked before the text, so if both are missing the message names
      // ala_progress_bar.
      id = R.id.ala_progress_bar;
      ProgressBar alaProgressBar = rootView.findViewById(id);
      if (alaProgressBar == null) {
        break missingId;
      }

      id = R.id.ala_text_loading;
      TextView alaTextLoading = rootView.findViewById(id);
      if (alaTextLoading == null) {
        break missingId;
      }

      return new AlaLayoutNoMoreBinding((LinearLayout) rootView, alaLayoutFooter, alaProgressBar,
          alaTextLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a small layout holding a tip text and an icon. inflate builds the view tree from
 * R.layout.oral_view_empty_exam_history, and bind looks up the two children by id and wraps them,
 * with the root, in a holder whose fields are all final. Both inflate overloads end in bind, so a
 * missing child fails the same way whether the view was inflated here or elsewhere.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class OralViewEmptyExamHistoryBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView viewIcon;

  private OralViewEmptyExamHistoryBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull TextView tvTip, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OralViewEmptyExamHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OralViewEmptyExamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so bind always sees the detached root, while parent still
    // supplies layout params. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.oral_view_empty_exam_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OralViewEmptyExamHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = rootView.findViewById(id);
      if (viewIcon == null) {
        break missingId;
      }

      // The root must be a PercentRelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new OralViewEmptyExamHistoryBinding((PercentRelativeLayout) rootView, tvTip,
          viewIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

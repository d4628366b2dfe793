/*
 * Binds the panda_item_app_use_list_view layout: a FrameLayout root holding an ImageView, a
 * LinearLayout container and six TextViews. Inflating and binding follow one path, because both
 * inflate overloads end in bind. bind resolves each child by id before it builds the immutable
 * holder, and a single missing id stops it with an exception. Callers keep the returned object and
 * read its public fields rather than searching the tree again.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.control.R;

public final class PandaItemAppUseListViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as LinearLayout, unlike the other text and image children, so a layout that gives this
   * id another widget type fails when the variable is assigned in bind.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTimeIntervalLimit;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final TextView tvTimeoutReminder;

  @NonNull
  public final TextView tvUsage;

  /**
   * Only bind calls this, and only once all eight views have been found.
   */
  private PandaItemAppUseListViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llContent, @NonNull TextView tvAllow, @NonNull TextView tvAppName,
      @NonNull TextView tvTimeIntervalLimit, @NonNull TextView tvTimeLimit,
      @NonNull TextView tvTimeoutReminder, @NonNull TextView tvUsage) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvAllow = tvAllow;
    this.tvAppName = tvAppName;
    this.tvTimeIntervalLimit = tvTimeIntervalLimit;
    this.tvTimeLimit = tvTimeLimit;
    this.tvTimeoutReminder = tvTimeoutReminder;
    this.tvUsage = tvUsage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaItemAppUseListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the item root itself. The optional addView
   * afterwards needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static PandaItemAppUseListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panda_item_app_use_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaItemAppUseListViewBinding bind(@NonNull View rootView) {
    // Updated before each findViewById, so when the labeled block is left early it holds the id
    // that failed.
    int id;
    // This labeled block replaces eight nested null checks: a break jumps to the error path below,
    // and finishing the block means returning a binding. If tvTimeLimit is missing but the five
    // views before it exist, the exception names tvTimeLimit's resource.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvAllow;
      TextView tvAllow = rootView.findViewById(id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvTimeIntervalLimit;
      TextView tvTimeIntervalLimit = rootView.findViewById(id);
      if (tvTimeIntervalLimit == null) {
        break missingId;
      }

      id = R.id.tvTimeLimit;
      TextView tvTimeLimit = rootView.findViewById(id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tvTimeoutReminder;
      TextView tvTimeoutReminder = rootView.findViewById(id);
      if (tvTimeoutReminder == null) {
        break missingId;
      }

      id = R.id.tvUsage;
      TextView tvUsage = rootView.findViewById(id);
      if (tvUsage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PandaItemAppUseListViewBinding((FrameLayout) rootView, ivIcon, llContent, tvAllow,
          tvAppName, tvTimeIntervalLimit, tvTimeLimit, tvTimeoutReminder, tvUsage);
    }
    // Builds the message from the resource name. It is thrown as NullPointerException, so callers
    // catching that type will see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

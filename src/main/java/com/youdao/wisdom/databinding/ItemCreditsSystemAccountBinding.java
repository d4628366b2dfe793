/*
 * Gives typed access to the single name text view of the item_credits_system_account layout.
 * Either inflate overload creates the tree and passes it to bind. bind finds the view under the
 * ConstraintLayout root and throws if it is absent, so a returned binding always has both its root
 * and its name view.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ItemCreditsSystemAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemCreditsSystemAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditsSystemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditsSystemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply. It is added to the parent
    // only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_credits_system_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditsSystemAccountBinding bind(@NonNull View rootView) {
    // Looks up the required view; if missing, it is reported by its ID.
    int id;
    // Only one lookup can break out of this block, so id is always R.id.tvName when the error path
    // runs.
    missingId: {
      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException.
      return new ItemCreditsSystemAccountBinding((ConstraintLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message joins a fixed prefix with the resolved resource name of tvName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

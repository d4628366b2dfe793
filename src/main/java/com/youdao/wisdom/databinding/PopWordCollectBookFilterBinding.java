/*
 * Binds the word-collection filter popup layout. inflate builds
 * R.layout.pop_word_collect_book_filter, and bind collects the root container, a bottom bar, an
 * error area, the filter list, commit and reset texts and a retry text. The root view itself
 * serves as flFilterContainer, so that field and getRoot return the same FrameLayout. Six children
 * are looked up by id in a fixed order, and the first one missing aborts binding with a
 * NullPointerException naming it.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class PopWordCollectBookFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout flFilterContainer;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llErrorLayout;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final AppCompatTextView tvRetry;

  private PopWordCollectBookFilterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flFilterContainer, @NonNull LinearLayout llBottomContainer,
      @NonNull LinearLayout llErrorLayout, @NonNull RecyclerView rvFilter,
      @NonNull TextView tvCommit, @NonNull TextView tvReset, @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.flFilterContainer = flFilterContainer;
    this.llBottomContainer = llBottomContainer;
    this.llErrorLayout = llErrorLayout;
    this.rvFilter = rvFilter;
    this.tvCommit = tvCommit;
    this.tvReset = tvReset;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWordCollectBookFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWordCollectBookFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pop_word_collect_book_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWordCollectBookFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // No lookup here: the root is taken as the container, so a root that is not a FrameLayout
      // throws ClassCastException before any id check runs.
      FrameLayout flFilterContainer = (FrameLayout) rootView;
      // Ids mix camelCase and snake_case names (llBottomContainer, tv_commit); each must match the
      // layout's own spelling, or the lookup returns null and binding fails.
      id = R.id.llBottomContainer;
      LinearLayout llBottomContainer = rootView.findViewById(id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.llErrorLayout;
      LinearLayout llErrorLayout = rootView.findViewById(id);
      if (llErrorLayout == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView rvFilter = rootView.findViewById(id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      AppCompatTextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as flFilterContainer, so two
      // constructor slots hold one view.
      return new PopWordCollectBookFilterBinding((FrameLayout) rootView, flFilterContainer,
          llBottomContainer, llErrorLayout, rvFilter, tvCommit, tvReset, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

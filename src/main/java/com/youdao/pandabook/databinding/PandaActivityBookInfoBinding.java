/*
 * Wraps the tree of R.layout.panda_activity_book_info and exposes five of its child views as typed
 * final fields, alongside a ConstraintLayout root. Either inflate overload inflates the layout and
 * hands the root to bind. bind finds each child by id and throws, naming the first id it cannot
 * find; otherwise it builds the holder through the private constructor.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.youdao.pandabook.R;

public final class PandaActivityBookInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLeft;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Reachable only from bind, so every argument has already passed its null check.
   */
  private PandaActivityBookInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewLeft, @NonNull TabLayout tabLayout, @NonNull TextView tvEdit,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.imageViewLeft = imageViewLeft;
    this.tabLayout = tabLayout;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to build layout params during inflation. If attachToParent is true, parent must
   * be non-null, because addView is called on it directly.
   */
  @NonNull
  public static PandaActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that root is this layout's top view and not the parent, which inflate
    // would return if it attached.
    View root = inflater.inflate(R.layout.panda_activity_book_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaActivityBookInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves id set to the lookup that failed. Falling out of the block is the only way
    // to reach the throw below.
    missingId: {
      id = R.id.imageViewLeft;
      ImageView imageViewLeft = rootView.findViewById(id);
      if (imageViewLeft == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked last, so R.id.view_pager2 is reported only when the four views above are all
      // present.
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if the layout's top
      // view is of another type.
      return new PandaActivityBookInfoBinding((ConstraintLayout) rootView, imageViewLeft, tabLayout,
          tvEdit, tvTitle, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

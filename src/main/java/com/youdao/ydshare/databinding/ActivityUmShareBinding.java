/*
 * View binding for the activity_um_share layout. inflate always inflates without attaching, adds
 * the root to the parent only when asked, and then calls bind. bind finds the four required child
 * views by id and keeps them with the ConstraintLayout root in final fields. If a view is absent,
 * bind throws a NullPointerException with the missing resource's name, so every returned binding
 * holds non-null views.
 */
package com.youdao.ydshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.youdao.ydshare.R;

public final class ActivityUmShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView shareCancel;

  @NonNull
  public final ConstraintLayout shareContainer;

  @NonNull
  public final View touchOutside;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so only bind creates instances, after checking each view.
   */
  private ActivityUmShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView shareCancel, @NonNull ConstraintLayout shareContainer,
      @NonNull View touchOutside, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.shareCancel = shareCancel;
    this.shareContainer = shareContainer;
    this.touchOutside = touchOutside;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUmShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUmShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is kept false here so that root is the layout's top view; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_um_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUmShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before the null check, so on a break id names the first view that
    // was not found.
    missingId: {
      id = R.id.share_cancel;
      AppCompatTextView shareCancel = rootView.findViewById(id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.share_container;
      ConstraintLayout shareContainer = rootView.findViewById(id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = rootView.findViewById(id);
      if (touchOutside == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityUmShareBinding((ConstraintLayout) rootView, shareCancel, shareContainer,
          touchOutside, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

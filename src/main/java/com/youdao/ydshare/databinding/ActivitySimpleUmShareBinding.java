/*
 * View binding for the activity_simple_um_share layout. inflate builds the layout without
 * attaching it, adds it to the parent only if asked, and then passes it to bind. bind looks up the
 * five required child views by id and wraps them, together with the root, in an immutable holder.
 * If any view is missing, bind throws a NullPointerException that names the missing resource, so a
 * layout change shows up on the first bind rather than at a later use of the view.
 */
package com.youdao.ydshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.youdao.ydshare.R;

public final class ActivitySimpleUmShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final AppCompatTextView shareCancel;

  @NonNull
  public final ConstraintLayout shareContainer;

  @NonNull
  public final View touchOutside;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind and every field has been checked as non-null.
   */
  private ActivitySimpleUmShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContentContainer, @NonNull AppCompatTextView shareCancel,
      @NonNull ConstraintLayout shareContainer, @NonNull View touchOutside,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flContentContainer = flContentContainer;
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
  public static ActivitySimpleUmShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleUmShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand, so root is the
    // layout's own top view and not the parent. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_simple_um_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleUmShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before its null check, so a break leaves id holding the first missing
    // view's id for the error message below.
    missingId: {
      id = R.id.fl_content_container;
      FrameLayout flContentContainer = rootView.findViewById(id);
      if (flContentContainer == null) {
        break missingId;
      }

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

      // The cast assumes the root view of the layout is a ConstraintLayout; bind over any other
      // view fails here.
      return new ActivitySimpleUmShareBinding((ConstraintLayout) rootView, flContentContainer,
          shareCancel, shareContainer, touchOutside, viewPager);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the five child views of layout hw_activity_feed_demo, whose root is a
 * RelativeLayout. Both inflate variants build the layout and pass its root to bind, which finds
 * each child by id and builds the binding. The constructor is private, so bind is the only way to
 * get one. A missing child makes bind throw a NullPointerException that names that view's
 * resource.
 */
package com.youdao.feedstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.feedstream.R;
import com.youdao.hardware.common.widget.recycler.HeaderAndFooterRecyclerView;

public final class HwActivityFeedDemoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddFeed;

  @NonNull
  public final Button btnRemoveFeed;

  @NonNull
  public final Button btnScroll2Top;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final HeaderAndFooterRecyclerView recyclerView;

  private HwActivityFeedDemoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddFeed,
      @NonNull Button btnRemoveFeed, @NonNull Button btnScroll2Top,
      @NonNull LinearLayout llGuide, @NonNull HeaderAndFooterRecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAddFeed = btnAddFeed;
    this.btnRemoveFeed = btnRemoveFeed;
    this.btnScroll2Top = btnScroll2Top;
    this.llGuide = llGuide;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwActivityFeedDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to resolve the root's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwActivityFeedDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the parent's layout parameters and attaches
    // at most once. parent must be non-null when attachToParent is true, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.hw_activity_feed_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwActivityFeedDemoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id last looked up, so on a break it names the view that was missing. For
    // example, if btnRemoveFeed is absent, the message ends with the resource name of
    // R.id.btnRemoveFeed, in package:id/btnRemoveFeed form.
    missingId: {
      id = R.id.btnAddFeed;
      Button btnAddFeed = rootView.findViewById(id);
      if (btnAddFeed == null) {
        break missingId;
      }

      id = R.id.btnRemoveFeed;
      Button btnRemoveFeed = rootView.findViewById(id);
      if (btnRemoveFeed == null) {
        break missingId;
      }

      id = R.id.btnScroll2Top;
      Button btnScroll2Top = rootView.findViewById(id);
      if (btnScroll2Top == null) {
        break missingId;
      }

      id = R.id.llGuide;
      LinearLayout llGuide = rootView.findViewById(id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      HeaderAndFooterRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HwActivityFeedDemoBinding((RelativeLayout) rootView, btnAddFeed, btnRemoveFeed,
          btnScroll2Top, llGuide, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

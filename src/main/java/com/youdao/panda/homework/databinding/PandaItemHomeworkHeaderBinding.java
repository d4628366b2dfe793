/*
 * Wraps the root LinearLayout of the panda_item_homework_header layout and holds typed references
 * to three child views found by id. Callers either inflate the layout, which always hands the new
 * root to bind, or pass an existing root to bind directly. bind checks every child before building
 * the instance, so a returned binding always has all its fields set.
 */
package com.youdao.panda.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.homework.R;

public final class PandaItemHomeworkHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPublish;

  @NonNull
  public final TextView tvHomeworkTitle;

  @NonNull
  public final TextView tvPublish;

  private PandaItemHomeworkHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPublish, @NonNull TextView tvHomeworkTitle,
      @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.flPublish = flPublish;
    this.tvHomeworkTitle = tvHomeworkTitle;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaItemHomeworkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaItemHomeworkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while attaching happens below only on
    // request; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.panda_item_homework_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaItemHomeworkHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break out of this block lets the message name
    // the first missing view; lookups run in field order.
    missingId: {
      id = R.id.flPublish;
      FrameLayout flPublish = rootView.findViewById(id);
      if (flPublish == null) {
        break missingId;
      }

      id = R.id.tvHomeworkTitle;
      TextView tvHomeworkTitle = rootView.findViewById(id);
      if (tvHomeworkTitle == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = rootView.findViewById(id);
      if (tvPublish == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, before any
      // missing-view error could apply.
      return new PandaItemHomeworkHeaderBinding((LinearLayout) rootView, flPublish,
          tvHomeworkTitle, tvPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Looks up the one required view, R.id.v_header, under a LinearLayout root and keeps both. inflate
 * builds the tree from R.layout.activity_copy_book and then hands it to bind.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

/**
 * View binding for activity_copy_book.
 */
public final class ActivityCopyBookBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.view.View vHeader;

  private ActivityCopyBookBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.view.View vHeader) {
    this.rootView = rootView;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params. Attaching is done
    // by hand below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_copy_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyBookBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view, and the code
    // after the block reports it.
    missingId: {
      id = R.id.v_header;
      android.view.View vHeader = rootView.findViewById(id);
      if (vHeader == null) {
        break missingId;
      }

      return new ActivityCopyBookBinding((android.widget.LinearLayout) rootView, vHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException whose message holds the name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

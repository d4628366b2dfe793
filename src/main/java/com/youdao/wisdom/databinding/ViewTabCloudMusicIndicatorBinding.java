/*
 * Wraps the view_tab_cloud_music_indicator layout, whose root is a single TextView that is both
 * root and title. inflate creates the view and hands it to bind, which casts it and builds the
 * binding without any id lookup.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ViewTabCloudMusicIndicatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ViewTabCloudMusicIndicatorBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabCloudMusicIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabCloudMusicIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params,
    // and it returns the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.view_tab_cloud_music_indicator, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabCloudMusicIndicatorBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so null is checked here and named in the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the title view.
    TextView tvTitle = (TextView) rootView;

    // A root that is not a TextView makes this cast throw ClassCastException.
    return new ViewTabCloudMusicIndicatorBinding((TextView) rootView, tvTitle);
  }
}

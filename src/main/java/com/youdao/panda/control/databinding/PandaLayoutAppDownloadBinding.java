/*
 * Binds the panda_layout_app_download layout, whose RelativeLayout root holds an image and two
 * text views. Both inflate overloads end in bind, which looks up the three children by id and
 * throws on the first one it cannot find. The root is exposed twice, through getRoot and through
 * pandaLayoutDownload.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.control.R;

public final class PandaLayoutAppDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pandaAppDownloadImage;

  @NonNull
  public final TextView pandaAppName;

  @NonNull
  public final TextView pandaAppTime;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final RelativeLayout pandaLayoutDownload;

  /**
   * Private. bind is the only path that builds instances, and it passes the root cast to
   * RelativeLayout for both rootView and pandaLayoutDownload.
   */
  private PandaLayoutAppDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pandaAppDownloadImage, @NonNull TextView pandaAppName,
      @NonNull TextView pandaAppTime, @NonNull RelativeLayout pandaLayoutDownload) {
    this.rootView = rootView;
    this.pandaAppDownloadImage = pandaAppDownloadImage;
    this.pandaAppName = pandaAppName;
    this.pandaAppTime = pandaAppTime;
    this.pandaLayoutDownload = pandaLayoutDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaLayoutAppDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is kept apart from inflation so the returned view is the layout root. If
   * attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static PandaLayoutAppDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panda_layout_app_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaLayoutAppDownloadBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a failed search can be named in the exception.
    int id;
    // Checks the three children in order: image, then name, then time. If panda_app_time is
    // missing, the first two lookups succeed, the break leaves id on R.id.panda_app_time, and the
    // message names that resource.
    missingId: {
      id = R.id.panda_app_download_image;
      ImageView pandaAppDownloadImage = rootView.findViewById(id);
      if (pandaAppDownloadImage == null) {
        break missingId;
      }

      id = R.id.panda_app_name;
      TextView pandaAppName = rootView.findViewById(id);
      if (pandaAppName == null) {
        break missingId;
      }

      id = R.id.panda_app_time;
      TextView pandaAppTime = rootView.findViewById(id);
      if (pandaAppTime == null) {
        break missingId;
      }

      // The root view itself is the download layout.
      RelativeLayout pandaLayoutDownload = (RelativeLayout) rootView;

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PandaLayoutAppDownloadBinding((RelativeLayout) rootView, pandaAppDownloadImage,
          pandaAppName, pandaAppTime, pandaLayoutDownload);
    }
    // Runs only after a break. The resource name makes the failing id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the image and text views of the panda_item_app_install layout, so callers
 * need no repeated lookups. Both inflate overloads end in bind, and callers can also hand bind a
 * root that is already inflated. bind finds each of the eight children by id and then calls the
 * private constructor. The fields are final and set once, so a binding stays tied to the one view
 * tree it was built from. bind throws unless the root is a FrameLayout and every child id
 * resolves.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.control.R;

public final class PandaItemAppInstallBinding implements ViewBinding {
  /**
   * The root of the bound tree. getRoot returns it, and it is the same object that was passed to
   * bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppAccept;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatImageView ivAppRefuse;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvAppSize;

  @NonNull
  public final AppCompatTextView tvAppSource;

  @NonNull
  public final AppCompatTextView tvAppTime;

  @NonNull
  public final AppCompatTextView tvAppVersion;

  /**
   * Private, so only bind creates instances. It runs only after every lookup has succeeded, which
   * keeps each public field non-null.
   */
  private PandaItemAppInstallBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivAppAccept, @NonNull AppCompatImageView ivAppIcon,
      @NonNull AppCompatImageView ivAppRefuse, @NonNull AppCompatTextView tvAppName,
      @NonNull AppCompatTextView tvAppSize, @NonNull AppCompatTextView tvAppSource,
      @NonNull AppCompatTextView tvAppTime, @NonNull AppCompatTextView tvAppVersion) {
    this.rootView = rootView;
    this.ivAppAccept = ivAppAccept;
    this.ivAppIcon = ivAppIcon;
    this.ivAppRefuse = ivAppRefuse;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
    this.tvAppSource = tvAppSource;
    this.tvAppTime = tvAppTime;
    this.tvAppVersion = tvAppVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is
   * added to nothing.
   */
  @NonNull
  public static PandaItemAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so LayoutInflater returns the layout root and not the
   * parent, which is what bind needs. Attaching is then done by hand. If attachToParent is true,
   * parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static PandaItemAppInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panda_item_app_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaItemAppInstallBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, and the exception reports that name.
    int id;
    // Any failed findViewById breaks out of this block and skips the constructor. Lookups run in
    // field order, so the first missing id is the one reported. For example, if ivAppIcon is
    // absent, id stays R.id.ivAppIcon and the message ends with that resource's package:id/name.
    missingId: {
      id = R.id.ivAppAccept;
      AppCompatImageView ivAppAccept = rootView.findViewById(id);
      if (ivAppAccept == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivAppRefuse;
      AppCompatImageView ivAppRefuse = rootView.findViewById(id);
      if (ivAppRefuse == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvAppSize;
      AppCompatTextView tvAppSize = rootView.findViewById(id);
      if (tvAppSize == null) {
        break missingId;
      }

      id = R.id.tvAppSource;
      AppCompatTextView tvAppSource = rootView.findViewById(id);
      if (tvAppSource == null) {
        break missingId;
      }

      id = R.id.tvAppTime;
      AppCompatTextView tvAppTime = rootView.findViewById(id);
      if (tvAppTime == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      AppCompatTextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when every child
      // was found.
      return new PandaItemAppInstallBinding((FrameLayout) rootView, ivAppAccept, ivAppIcon,
          ivAppRefuse, tvAppName, tvAppSize, tvAppSource, tvAppTime, tvAppVersion);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

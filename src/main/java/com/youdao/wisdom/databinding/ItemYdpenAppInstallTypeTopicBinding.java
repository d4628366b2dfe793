/*
 * Wraps a topic card, a CardView root with a single image child, and exposes that image once bind
 * finds it by id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ItemYdpenAppInstallTypeTopicBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivTopic;

  private ItemYdpenAppInstallTypeTopicBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivTopic) {
    this.rootView = rootView;
    this.ivTopic = ivTopic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYdpenAppInstallTypeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYdpenAppInstallTypeTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call so the parent only supplies layout params; with
    // attachToParent true the view is added below, which throws NullPointerException when parent
    // is null.
    View root = inflater.inflate(R.layout.item_ydpen_app_install_type_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYdpenAppInstallTypeTopicBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivTopic;
      AppCompatImageView ivTopic = rootView.findViewById(id);
      if (ivTopic == null) {
        break missingId;
      }

      // The root must be a CardView; any other type throws ClassCastException even when ivTopic is
      // found.
      return new ItemYdpenAppInstallTypeTopicBinding((CardView) rootView, ivTopic);
    }
    // Reached only through the break above, so id is R.id.ivTopic and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the incoming-call layout with accept and reject image views plus the root RelativeLayout,
 * exposed as typed final fields. inflate builds the tree from the layout resource and calls bind.
 * bind finds both image views by ID, and if either is absent it throws NullPointerException naming
 * the first missing ID. alaLayoutItemCalled and rootView hold the same root object.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaLayoutCalledBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alaAudioAccept;

  @NonNull
  public final ImageView alaAudioReject;

  @NonNull
  public final RelativeLayout alaLayoutItemCalled;

  private AlaLayoutCalledBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alaAudioAccept,
      @NonNull ImageView alaAudioReject, @NonNull RelativeLayout alaLayoutItemCalled) {
    this.rootView = rootView;
    this.alaAudioAccept = alaAudioAccept;
    this.alaAudioReject = alaAudioReject;
    this.alaLayoutItemCalled = alaLayoutItemCalled;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaLayoutCalledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView means the layout is attached at
   * most once; a null parent is only allowed when attachToParent is false.
   */
  @NonNull
  public static AlaLayoutCalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ala_layout_called, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaLayoutCalledBinding bind(@NonNull View rootView) {
    int id;
    // A break skips construction and falls to the throw, with id holding the ID whose lookup
    // returned null; accept is checked before reject, so if both are absent the message names
    // ala_audio_accept.
    missingId: {
      id = R.id.ala_audio_accept;
      ImageView alaAudioAccept = rootView.findViewById(id);
      if (alaAudioAccept == null) {
        break missingId;
      }

      id = R.id.ala_audio_reject;
      ImageView alaAudioReject = rootView.findViewById(id);
      if (alaAudioReject == null) {
        break missingId;
      }

      // Cast of the root; a root of another type throws ClassCastException rather than the
      // missing-view exception.
      RelativeLayout alaLayoutItemCalled = (RelativeLayout) rootView;

      return new AlaLayoutCalledBinding((RelativeLayout) rootView, alaAudioAccept, alaAudioReject,
          alaLayoutItemCalled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

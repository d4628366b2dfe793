/*
 * Binds a LinearLayout with two buttons. bind finds both buttons by id and throws on the first one
 * missing, then takes the root itself as alaLayoutEnter, so that field and getRoot refer to the
 * same view.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class LayoutTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alaBtnSchedule;

  @NonNull
  public final Button alaBtnVideoAudio;

  /**
   * Assigned from the root view rather than found by id among its children.
   */
  @NonNull
  public final LinearLayout alaLayoutEnter;

  private LayoutTestBinding(@NonNull LinearLayout rootView, @NonNull Button alaBtnSchedule,
      @NonNull Button alaBtnVideoAudio, @NonNull LinearLayout alaLayoutEnter) {
    this.rootView = rootView;
    this.alaBtnSchedule = alaBtnSchedule;
    this.alaBtnVideoAudio = alaBtnVideoAudio;
    this.alaLayoutEnter = alaLayoutEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the new root; the later addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTestBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      id = R.id.ala_btn_schedule;
      Button alaBtnSchedule = rootView.findViewById(id);
      if (alaBtnSchedule == null) {
        break missingId;
      }

      id = R.id.ala_btn_video_audio;
      Button alaBtnVideoAudio = rootView.findViewById(id);
      if (alaBtnVideoAudio == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout alaLayoutEnter = (LinearLayout) rootView;

      return new LayoutTestBinding((LinearLayout) rootView, alaBtnSchedule, alaBtnVideoAudio,
          alaLayoutEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

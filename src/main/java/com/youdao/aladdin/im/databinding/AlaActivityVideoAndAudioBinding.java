/*
 * Binds a layout whose LinearLayout root holds a single FrameLayout, exposed as alaCallFragment,
 * to typed references; inflate passes the built root to bind, which throws a NullPointerException
 * with the id's resource name if that frame is absent.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaActivityVideoAndAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null on a returned binding, since bind checks the lookup first.
   */
  @NonNull
  public final FrameLayout alaCallFragment;

  private AlaActivityVideoAndAudioBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout alaCallFragment) {
    this.rootView = rootView;
    this.alaCallFragment = alaCallFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityVideoAndAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityVideoAndAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ala_activity_video_and_audio, parent, false);
    // A true flag needs a non-null parent; the root is added to it before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityVideoAndAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ala_call_fragment;
      FrameLayout alaCallFragment = rootView.findViewById(id);
      if (alaCallFragment == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, unlike the RelativeLayout roots of the other
      // bindings.
      return new AlaActivityVideoAndAudioBinding((LinearLayout) rootView, alaCallFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

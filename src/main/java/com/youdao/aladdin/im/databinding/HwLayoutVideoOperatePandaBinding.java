/*
 * Holds typed references to the views of hw_layout_video_operate_panda. inflate builds the layout
 * and passes its root to bind, which finds four children by id and constructs the binding; the
 * root LinearLayout fills both rootView and pandaLayoutOperate, so it needs no id lookup.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.youdao.aladdin.im.R;

/**
 * Views of hw_layout_video_operate_panda, the Panda camera switch and screenshot bar of a video call; its root is the pandaLayoutOperate field.
 */
public final class HwLayoutVideoOperatePandaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hwLayoutPandaPro;

  @NonNull
  public final TextView pandaCameraFront;

  @NonNull
  public final TextView pandaCameraTop;

  @NonNull
  public final LinearLayout pandaLayoutOperate;

  @NonNull
  public final TextView pandaTvScreenShot;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private HwLayoutVideoOperatePandaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hwLayoutPandaPro, @NonNull TextView pandaCameraFront, @NonNull TextView pandaCameraTop, @NonNull LinearLayout pandaLayoutOperate, @NonNull TextView pandaTvScreenShot) {
    this.rootView = rootView;
    this.hwLayoutPandaPro = hwLayoutPandaPro;
    this.pandaCameraFront = pandaCameraFront;
    this.pandaCameraTop = pandaCameraTop;
    this.pandaLayoutOperate = pandaLayoutOperate;
    this.pandaTvScreenShot = pandaTvScreenShot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwLayoutVideoOperatePandaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwLayoutVideoOperatePandaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false keeps the inflater from attaching;
    // attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.hw_layout_video_operate_panda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwLayoutVideoOperatePandaBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookups, and its id is named in the error.
    int id;
    missingId: {
      // hw_layout_panda_pro must be a LinearLayout somewhere under the root; a view of another
      // class under this id fails on the assignment with ClassCastException.
      id = R.id.hw_layout_panda_pro;
      LinearLayout hwLayoutPandaPro = rootView.findViewById(id);
      if (hwLayoutPandaPro == null) {
        break missingId;
      }

      id = R.id.panda_camera_front;
      TextView pandaCameraFront = rootView.findViewById(id);
      if (pandaCameraFront == null) {
        break missingId;
      }

      id = R.id.panda_camera_top;
      TextView pandaCameraTop = rootView.findViewById(id);
      if (pandaCameraTop == null) {
        break missingId;
      }

      id = R.id.panda_tv_screen_shot;
      TextView pandaTvScreenShot = rootView.findViewById(id);
      if (pandaTvScreenShot == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all four
      // lookups succeeded.
      return new HwLayoutVideoOperatePandaBinding((LinearLayout) rootView, hwLayoutPandaPro, pandaCameraFront, pandaCameraTop, (LinearLayout) rootView, pandaTvScreenShot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

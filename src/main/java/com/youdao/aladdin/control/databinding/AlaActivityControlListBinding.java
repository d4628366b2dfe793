/*
 * Binds the control-list screen, a RelativeLayout holding a back image, seven text labels
 * including the title, an empty-state view, three LinearLayout sections and a toggle button. Both
 * inflate overloads create the tree and delegate to bind, which resolves all thirteen children by
 * id in a fixed order and throws on the first one missing. The instance keeps only final
 * references to those views, and getRoot hands back the root that bind was given.
 */
package com.youdao.aladdin.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.control.R;
import com.youdao.hardware.common.widget.EmptyView;

public final class AlaActivityControlListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alaControlBack;

  @NonNull
  public final TextView alaControlFuncInfo;

  @NonNull
  public final TextView alaControlFuncState;

  @NonNull
  public final TextView alaControlTitle;

  @NonNull
  public final TextView alaControlTvBase;

  @NonNull
  public final TextView alaControlTvFunc;

  /**
   * Typed to EmptyView, so the view under ala_empty must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EmptyView alaEmpty;

  @NonNull
  public final LinearLayout alaLayoutFuncControl;

  @NonNull
  public final LinearLayout alaLayoutScreenControl;

  @NonNull
  public final LinearLayout alaLayoutSwitch;

  @NonNull
  public final TextView alaScreenText;

  @NonNull
  public final TextView alaScreenTextInfo;

  @NonNull
  public final ToggleButton alaToggleBtn;

  private AlaActivityControlListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alaControlBack, @NonNull TextView alaControlFuncInfo,
      @NonNull TextView alaControlFuncState, @NonNull TextView alaControlTitle,
      @NonNull TextView alaControlTvBase, @NonNull TextView alaControlTvFunc,
      @NonNull EmptyView alaEmpty, @NonNull LinearLayout alaLayoutFuncControl,
      @NonNull LinearLayout alaLayoutScreenControl, @NonNull LinearLayout alaLayoutSwitch,
      @NonNull TextView alaScreenText, @NonNull TextView alaScreenTextInfo,
      @NonNull ToggleButton alaToggleBtn) {
    this.rootView = rootView;
    this.alaControlBack = alaControlBack;
    this.alaControlFuncInfo = alaControlFuncInfo;
    this.alaControlFuncState = alaControlFuncState;
    this.alaControlTitle = alaControlTitle;
    this.alaControlTvBase = alaControlTvBase;
    this.alaControlTvFunc = alaControlTvFunc;
    this.alaEmpty = alaEmpty;
    this.alaLayoutFuncControl = alaLayoutFuncControl;
    this.alaLayoutScreenControl = alaLayoutScreenControl;
    this.alaLayoutSwitch = alaLayoutSwitch;
    this.alaScreenText = alaScreenText;
    this.alaScreenTextInfo = alaScreenTextInfo;
    this.alaToggleBtn = alaToggleBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityControlListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, no layout params from one, nothing
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityControlListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added to parent afterwards, so
    // parent cannot be null in that case, and bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.ala_activity_control_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityControlListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id set to the
    // missing view, instead of repeating the throw thirteen times.
    missingId: {
      id = R.id.ala_control_back;
      ImageView alaControlBack = rootView.findViewById(id);
      if (alaControlBack == null) {
        break missingId;
      }

      id = R.id.ala_control_func_info;
      TextView alaControlFuncInfo = rootView.findViewById(id);
      if (alaControlFuncInfo == null) {
        break missingId;
      }

      id = R.id.ala_control_func_state;
      TextView alaControlFuncState = rootView.findViewById(id);
      if (alaControlFuncState == null) {
        break missingId;
      }

      id = R.id.ala_control_title;
      TextView alaControlTitle = rootView.findViewById(id);
      if (alaControlTitle == null) {
        break missingId;
      }

      id = R.id.ala_control_tv_base;
      TextView alaControlTvBase = rootView.findViewById(id);
      if (alaControlTvBase == null) {
        break missingId;
      }

      id = R.id.ala_control_tv_func;
      TextView alaControlTvFunc = rootView.findViewById(id);
      if (alaControlTvFunc == null) {
        break missingId;
      }

      id = R.id.ala_empty;
      EmptyView alaEmpty = rootView.findViewById(id);
      if (alaEmpty == null) {
        break missingId;
      }

      id = R.id.ala_layout_func_control;
      LinearLayout alaLayoutFuncControl = rootView.findViewById(id);
      if (alaLayoutFuncControl == null) {
        break missingId;
      }

      // For example, if the layout lacked ala_layout_screen_control but had all earlier views, the
      // first eight lookups succeed, this one returns null, and the exception names that id's
      // resource; later ids are never checked.
      id = R.id.ala_layout_screen_control;
      LinearLayout alaLayoutScreenControl = rootView.findViewById(id);
      if (alaLayoutScreenControl == null) {
        break missingId;
      }

      id = R.id.ala_layout_switch;
      LinearLayout alaLayoutSwitch = rootView.findViewById(id);
      if (alaLayoutSwitch == null) {
        break missingId;
      }

      id = R.id.ala_screen_text;
      TextView alaScreenText = rootView.findViewById(id);
      if (alaScreenText == null) {
        break missingId;
      }

      id = R.id.ala_screen_text_info;
      TextView alaScreenTextInfo = rootView.findViewById(id);
      if (alaScreenTextInfo == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means none of the thirteen ids was missing.
      id = R.id.ala_toggle_btn;
      ToggleButton alaToggleBtn = rootView.findViewById(id);
      if (alaToggleBtn == null) {
        break missingId;
      }

      // All thirteen views are non-null here; the root is cast to RelativeLayout, which throws if
      // bind was handed a different root type.
      return new AlaActivityControlListBinding((RelativeLayout) rootView, alaControlBack,
          alaControlFuncInfo, alaControlFuncState, alaControlTitle, alaControlTvBase,
          alaControlTvFunc, alaEmpty, alaLayoutFuncControl, alaLayoutScreenControl, alaLayoutSwitch,
          alaScreenText, alaScreenTextInfo, alaToggleBtn);
    }
    // Resolves id, still holding the failed lookup, to its resource name so the message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

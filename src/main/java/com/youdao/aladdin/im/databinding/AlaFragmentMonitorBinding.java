/*
 * Binds the ala_fragment_monitor layout, a LinearLayout whose three children are included
 * sub-layouts, so every field here is itself a binding rather than a view. bind finds each
 * sub-layout root by ID, passes it to that sub-layout's own bind method, and keeps the returned
 * object; the first ID not found ends the sequence with a NullPointerException that names it.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.common.databinding.HwDialogMonitorCommonBackBinding;
import com.youdao.aladdin.im.R;

public final class AlaFragmentMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its binding class comes from the com.youdao.aladdin.common.databinding package, not this
   * module, while its ID ala_monitor_common belongs to this module's layout.
   */
  @NonNull
  public final HwDialogMonitorCommonBackBinding alaMonitorCommon;

  @NonNull
  public final AlaLayoutMonitorGuideBinding alaMonitorGuide;

  @NonNull
  public final AlaLayoutLoadingDialogBinding alaMonitorLoading;

  private AlaFragmentMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull HwDialogMonitorCommonBackBinding alaMonitorCommon,
      @NonNull AlaLayoutMonitorGuideBinding alaMonitorGuide,
      @NonNull AlaLayoutLoadingDialogBinding alaMonitorLoading) {
    this.rootView = rootView;
    this.alaMonitorCommon = alaMonitorCommon;
    this.alaMonitorGuide = alaMonitorGuide;
    this.alaMonitorLoading = alaMonitorLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaFragmentMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaFragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout parameters;
    // the following addView attaches it only when attachToParent is true, and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.ala_fragment_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaFragmentMonitorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ala_monitor_common;
      // Null is checked before each nested bind call, so an absent sub-layout is reported by its
      // own ID instead of being passed on.
      View alaMonitorCommon = rootView.findViewById(id);
      if (alaMonitorCommon == null) {
        break missingId;
      }
      HwDialogMonitorCommonBackBinding binding_alaMonitorCommon = HwDialogMonitorCommonBackBinding.bind(alaMonitorCommon);

      id = R.id.ala_monitor_guide;
      View alaMonitorGuide = rootView.findViewById(id);
      if (alaMonitorGuide == null) {
        break missingId;
      }
      AlaLayoutMonitorGuideBinding binding_alaMonitorGuide = AlaLayoutMonitorGuideBinding.bind(alaMonitorGuide);

      id = R.id.ala_monitor_loading;
      View alaMonitorLoading = rootView.findViewById(id);
      if (alaMonitorLoading == null) {
        break missingId;
      }
      AlaLayoutLoadingDialogBinding binding_alaMonitorLoading = AlaLayoutLoadingDialogBinding.bind(alaMonitorLoading);

      // All three nested bindings exist by this point; a root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new AlaFragmentMonitorBinding((LinearLayout) rootView, binding_alaMonitorCommon,
          binding_alaMonitorGuide, binding_alaMonitorLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

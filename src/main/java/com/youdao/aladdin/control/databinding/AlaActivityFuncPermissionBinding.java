/*
 * Binds the function-permission screen, a RelativeLayout with a RecyclerView, four text labels and
 * a back image. inflate produces the tree and passes it to bind, which looks up the six children
 * in order and either throws naming the first missing id or builds the instance through the
 * private constructor. The RecyclerView is exposed as found; setting its adapter and layout
 * manager is left to callers.
 */
package com.youdao.aladdin.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.control.R;

public final class AlaActivityFuncPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView alaControlFuncRecycler;

  @NonNull
  public final TextView alaControlFuncTitle;

  @NonNull
  public final TextView alaControlName;

  @NonNull
  public final TextView alaControlNameTip;

  @NonNull
  public final TextView alaFuncAladdin;

  @NonNull
  public final ImageView alaFuncBack;

  private AlaActivityFuncPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView alaControlFuncRecycler, @NonNull TextView alaControlFuncTitle,
      @NonNull TextView alaControlName, @NonNull TextView alaControlNameTip,
      @NonNull TextView alaFuncAladdin, @NonNull ImageView alaFuncBack) {
    this.rootView = rootView;
    this.alaControlFuncRecycler = alaControlFuncRecycler;
    this.alaControlFuncTitle = alaControlFuncTitle;
    this.alaControlName = alaControlName;
    this.alaControlNameTip = alaControlNameTip;
    this.alaFuncAladdin = alaFuncAladdin;
    this.alaFuncBack = alaFuncBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityFuncPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityFuncPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done manually below, so the inflater returns the new root
    // rather than parent; a null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.ala_activity_func_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityFuncPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The RecyclerView is checked first; if it is absent, id keeps its value and none of the
      // five later views are looked up.
      id = R.id.ala_control_func_recycler;
      RecyclerView alaControlFuncRecycler = rootView.findViewById(id);
      if (alaControlFuncRecycler == null) {
        break missingId;
      }

      id = R.id.ala_control_func_title;
      TextView alaControlFuncTitle = rootView.findViewById(id);
      if (alaControlFuncTitle == null) {
        break missingId;
      }

      id = R.id.ala_control_name;
      TextView alaControlName = rootView.findViewById(id);
      if (alaControlName == null) {
        break missingId;
      }

      id = R.id.ala_control_name_tip;
      TextView alaControlNameTip = rootView.findViewById(id);
      if (alaControlNameTip == null) {
        break missingId;
      }

      id = R.id.ala_func_aladdin;
      TextView alaFuncAladdin = rootView.findViewById(id);
      if (alaFuncAladdin == null) {
        break missingId;
      }

      id = R.id.ala_func_back;
      ImageView alaFuncBack = rootView.findViewById(id);
      if (alaFuncBack == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new AlaActivityFuncPermissionBinding((RelativeLayout) rootView, alaControlFuncRecycler,
          alaControlFuncTitle, alaControlName, alaControlNameTip, alaFuncAladdin, alaFuncBack);
    }
    // The name of the failed id goes into the message, so the thrown NullPointerException tells
    // which required view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

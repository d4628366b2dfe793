/*
 * Wraps the supervision-login layout as a binding object. It holds eighteen views as final fields:
 * a card, several image views including a RatioImageView, two LinearLayouts, four RelativeLayouts,
 * five TextViews and two arrow Views. Static inflate factories build the tree from
 * R.layout.activtiy_supervision_login through ViewDataBinding.inflateInternal. Bind factories wrap
 * an existing tree. Each component-free overload forwards DataBindingUtil's default component to a
 * deprecated overload that does the work. The concrete subclass fills these fields by casting
 * entries of a mapped view array in the same order as the constructor's parameters.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.views.RatioImageView;
import com.youdao.wisdom.R;

public abstract class ActivtiySupervisionLoginBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvOk;

  @NonNull
  public final ImageView ivChildIcon;

  @NonNull
  public final ImageView ivChildIconS;

  /**
   * Typed as RatioImageView rather than ImageView, so that class's methods are available on it.
   */
  @NonNull
  public final RatioImageView ivDevice;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAccountContainer;

  @NonNull
  public final LinearLayout llSupervisionLoginSuccess;

  @NonNull
  public final RelativeLayout rlChildLogin;

  @NonNull
  public final RelativeLayout rlChildLoginS;

  /**
   * The concrete binding fills this from slot 0 of the mapped array, so it is the layout's root
   * view.
   */
  @NonNull
  public final RelativeLayout rlContentRoot;

  @NonNull
  public final RelativeLayout rlUserLogin;

  @NonNull
  public final TextView tvChildAccountLogin;

  @NonNull
  public final TextView tvChildAccountLoginS;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserLogin;

  /**
   * Both arrow fields are plain Views.
   */
  @NonNull
  public final View viewChildRightArrow;

  @NonNull
  public final View viewRightArrow;

  /**
   * Parameters follow the field names alphabetically. The subclass's casts rely on this exact
   * order, so reordering either side puts views in the wrong fields. The first three arguments are
   * handed to ViewDataBinding.
   */
  protected ActivtiySupervisionLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvOk, ImageView ivChildIcon, ImageView ivChildIconS,
      RatioImageView ivDevice, ImageView ivIcon, LinearLayout llAccountContainer,
      LinearLayout llSupervisionLoginSuccess, RelativeLayout rlChildLogin,
      RelativeLayout rlChildLoginS, RelativeLayout rlContentRoot, RelativeLayout rlUserLogin,
      TextView tvChildAccountLogin, TextView tvChildAccountLoginS, TextView tvSubtitle,
      TextView tvTitle, TextView tvUserLogin, View viewChildRightArrow, View viewRightArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvOk = cvOk;
    this.ivChildIcon = ivChildIcon;
    this.ivChildIconS = ivChildIconS;
    this.ivDevice = ivDevice;
    this.ivIcon = ivIcon;
    this.llAccountContainer = llAccountContainer;
    this.llSupervisionLoginSuccess = llSupervisionLoginSuccess;
    this.rlChildLogin = rlChildLogin;
    this.rlChildLoginS = rlChildLoginS;
    this.rlContentRoot = rlContentRoot;
    this.rlUserLogin = rlUserLogin;
    this.tvChildAccountLogin = tvChildAccountLogin;
    this.tvChildAccountLoginS = tvChildAccountLoginS;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvUserLogin = tvUserLogin;
    this.viewChildRightArrow = viewChildRightArrow;
    this.viewRightArrow = viewRightArrow;
  }

  @NonNull
  public static ActivtiySupervisionLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so all three-argument callers share one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivtiySupervisionLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree under root. False only borrows root's layout
    // parameters, and root may be null.
    return ViewDataBinding.<ActivtiySupervisionLoginBinding>inflateInternal(inflater, R.layout.activtiy_supervision_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivtiySupervisionLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the root-taking form with a null parent and attachToRoot false, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivtiySupervisionLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned tree has no parent, so it must be added to a container before it is laid out
    // there.
    return ViewDataBinding.<ActivtiySupervisionLoginBinding>inflateInternal(inflater, R.layout.activtiy_supervision_login, null, false, component);
  }

  public static ActivtiySupervisionLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivtiySupervisionLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base result, which is a ViewDataBinding. The view must come from
    // activtiy_supervision_login for this to hold.
    return (ActivtiySupervisionLoginBinding)bind(component, view, R.layout.activtiy_supervision_login);
  }
}

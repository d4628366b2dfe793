/*
 * Declares the typed view holder for the activity_tel_login layout, where each public final field
 * refers to one view and is set once by the constructor. The static inflate methods build the view
 * tree from R.layout.activity_tel_login, and the bind methods wrap a tree that already exists.
 * Each overload without a component passes DataBindingUtil's default component to the overload
 * that takes one, which then hands off to ViewDataBinding's inflateInternal or bind. The class is
 * abstract, so what these methods return is an instance of a concrete subclass.
 */
package com.youdao.oralloginsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.oralloginsdk.R;
import com.youdao.oralloginsdk.widget.LoginPrivacyCheckView;
import com.youdao.oralloginsdk.widget.NotifySizeChangeRelativeLayout;
import com.youdao.oralloginsdk.widget.PhoneNumberInputView;
import com.youdao.oralloginsdk.widget.TeleLoginIdentifyCodeView;

/**
 * Abstract so that a layout-specific subclass can look up each view and pass it to the protected
 * constructor; callers work only with these fields.
 */
public abstract class ActivityTelLoginBinding extends ViewDataBinding {
  /**
   * Named after the view id QQ as it stands in the layout; the subclass fills it from slot 17 of
   * its bindings array.
   */
  @NonNull
  public final ImageView QQ;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView gmail;

  @NonNull
  public final ImageView huawei;

  @NonNull
  public final TeleLoginIdentifyCodeView identifyingCode;

  @NonNull
  public final NotifySizeChangeRelativeLayout loginLayout;

  @NonNull
  public final LoginPrivacyCheckView loginPrivacyCheckView;

  @NonNull
  public final RelativeLayout loginWithGmail;

  @NonNull
  public final RelativeLayout loginWithHw;

  @NonNull
  public final RelativeLayout loginWithMail;

  @NonNull
  public final RelativeLayout loginWithQq;

  @NonNull
  public final RelativeLayout loginWithWeibo;

  @NonNull
  public final RelativeLayout loginWithWx;

  @NonNull
  public final ImageView mail;

  @NonNull
  public final PhoneNumberInputView phoneInputView;

  @NonNull
  public final TextView sendMessage;

  @NonNull
  public final LinearLayout teleInput;

  @NonNull
  public final LinearLayout thirdInputView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarNavigation;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView weibo;

  @NonNull
  public final ImageView weixin;

  /**
   * The subclass passes _localFieldCount as the number of observable fields it tracks. Each view
   * argument is stored in the field of the same name, so the argument order here must match the
   * order of the subclass's call.
   */
  protected ActivityTelLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView QQ, RelativeLayout container, FrameLayout fragmentContainer, ImageView gmail,
      ImageView huawei, TeleLoginIdentifyCodeView identifyingCode,
      NotifySizeChangeRelativeLayout loginLayout, LoginPrivacyCheckView loginPrivacyCheckView,
      RelativeLayout loginWithGmail, RelativeLayout loginWithHw, RelativeLayout loginWithMail,
      RelativeLayout loginWithQq, RelativeLayout loginWithWeibo, RelativeLayout loginWithWx,
      ImageView mail, PhoneNumberInputView phoneInputView, TextView sendMessage,
      LinearLayout teleInput, LinearLayout thirdInputView, Toolbar toolbar,
      ImageButton toolbarNavigation, TextView toolbarTitle, ImageView weibo, ImageView weixin) {
    // Java requires this call to come first; ViewDataBinding keeps the root view and binding
    // component here for its later rebinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.QQ = QQ;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.gmail = gmail;
    this.huawei = huawei;
    this.identifyingCode = identifyingCode;
    this.loginLayout = loginLayout;
    this.loginPrivacyCheckView = loginPrivacyCheckView;
    this.loginWithGmail = loginWithGmail;
    this.loginWithHw = loginWithHw;
    this.loginWithMail = loginWithMail;
    this.loginWithQq = loginWithQq;
    this.loginWithWeibo = loginWithWeibo;
    this.loginWithWx = loginWithWx;
    this.mail = mail;
    this.phoneInputView = phoneInputView;
    this.sendMessage = sendMessage;
    this.teleInput = teleInput;
    this.thirdInputView = thirdInputView;
    this.toolbar = toolbar;
    this.toolbarNavigation = toolbarNavigation;
    this.toolbarTitle = toolbarTitle;
    this.weibo = weibo;
    this.weixin = weixin;
  }

  /**
   * Uses the default component registered with DataBindingUtil, if there is one, so callers need
   * not supply a component.
   */
  @NonNull
  public static ActivityTelLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityTelLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id: when attachToRoot is true the new views are added to root, and
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityTelLoginBinding>inflateInternal(inflater, R.layout.activity_tel_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTelLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityTelLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false for attach, the new tree is detached, so the caller must add
    // the returned root itself.
    return ViewDataBinding.<ActivityTelLoginBinding>inflateInternal(inflater, R.layout.activity_tel_login, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_tel_login, such as one set as an
   * activity's content.
   */
  @NonNull
  public static ActivityTelLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated Use DataBindingUtil.bind(LayoutInflater, int, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityTelLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_tel_login, so the lookup yields this
    // layout's binding type.
    return (ActivityTelLoginBinding)bind(component, view, R.layout.activity_tel_login);
  }
}

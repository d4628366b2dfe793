/*
 * Declares the data-binding holder for a toolbar layout and gives typed access to its title, back
 * arrow, right-side option views and root container. Each static inflate or bind call goes through
 * ViewDataBinding with the wisdom_toolbar_normal layout ID. When a caller gives no component,
 * DataBindingUtil's default component is used. The subclass builds the views and supplies them
 * through the protected constructor, which stores them in the public final fields.
 */
package com.youdao.ydshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.ydshare.R;

public abstract class WisdomToolbarNormalBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRightOptions;

  @NonNull
  public final LinearLayout flRightOptions1;

  @NonNull
  public final FrameLayout ivBackArrow;

  @NonNull
  public final ImageView ivRightOptionsImage;

  /**
   * The subclass fills this from binding slot 0, so it is the layout's root container.
   */
  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvRightOptionsText;

  @NonNull
  public final TextView tvRightOptionsText1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Passes the component, root and local field count to ViewDataBinding; the views arrive already
   * cast from the subclass.
   */
  protected WisdomToolbarNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRightOptions, LinearLayout flRightOptions1, FrameLayout ivBackArrow,
      ImageView ivRightOptionsImage, RelativeLayout titleRoot, TextView tvRightOptionsText,
      TextView tvRightOptionsText1, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRightOptions = flRightOptions;
    this.flRightOptions1 = flRightOptions1;
    this.ivBackArrow = ivBackArrow;
    this.ivRightOptionsImage = ivRightOptionsImage;
    this.titleRoot = titleRoot;
    this.tvRightOptionsText = tvRightOptionsText;
    this.tvRightOptionsText1 = tvRightOptionsText1;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static WisdomToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component that DataBindingUtil has registered, then takes the four-argument
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static WisdomToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the toolbar's binding, typed by the layout ID; when attachToRoot is true the new
    // view is added to root.
    return ViewDataBinding.<WisdomToolbarNormalBinding>inflateInternal(inflater, R.layout.wisdom_toolbar_normal, root, attachToRoot, component);
  }

  @NonNull
  public static WisdomToolbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and then the detached, no-parent inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static WisdomToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached toolbar view.
    return ViewDataBinding.<WisdomToolbarNormalBinding>inflateInternal(inflater, R.layout.wisdom_toolbar_normal, null, false, component);
  }

  @NonNull
  public static WisdomToolbarNormalBinding bind(@NonNull View view) {
    // Routes to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static WisdomToolbarNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view using the layout ID; the result is cast to this type.
    return (WisdomToolbarNormalBinding)bind(component, view, R.layout.wisdom_toolbar_normal);
  }
}

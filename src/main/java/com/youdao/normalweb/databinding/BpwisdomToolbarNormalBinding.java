/*
 * Declares typed references to the views of the bpwisdom_toolbar_normal layout: a RelativeLayout
 * root, a FrameLayout held as ivBackArrow, a title TextView, and two right-side option areas with
 * texts and one image. The static inflate and bind overloads use the default data binding
 * component when none is given and pass the layout id to ViewDataBinding. That call creates the
 * concrete subclass, which fills these fields through the protected constructor.
 */
package com.youdao.normalweb.databinding;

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

import com.youdao.normalweb.R;

public abstract class BpwisdomToolbarNormalBinding extends ViewDataBinding {
  /**
   * First right-side option container, taken from mapped slot 3.
   */
  @NonNull
  public final FrameLayout flRightOptions;

  /**
   * Declared as a LinearLayout, unlike flRightOptions, and filled from slot 6.
   */
  @NonNull
  public final LinearLayout flRightOptions1;

  /**
   * Held as a FrameLayout, not an ImageView, so ImageView methods are not available on it
   * directly.
   */
  @NonNull
  public final FrameLayout ivBackArrow;

  @NonNull
  public final ImageView ivRightOptionsImage;

  /**
   * Root of the layout, mapped at index 0.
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
   * The subclass passes views in this parameter order, which differs from the slot numbers.
   * Swapping two arguments of the same type, such as the three TextViews, would compile but wire
   * the wrong views.
   */
  protected BpwisdomToolbarNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static BpwisdomToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the overload that names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BpwisdomToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here decides which binding class the library instantiates; root and
    // attachToRoot follow LayoutInflater rules.
    return ViewDataBinding.<BpwisdomToolbarNormalBinding>inflateInternal(inflater, R.layout.bpwisdom_toolbar_normal, root, attachToRoot, component);
  }

  @NonNull
  public static BpwisdomToolbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BpwisdomToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the toolbar detached, so the caller must attach its root.
    return ViewDataBinding.<BpwisdomToolbarNormalBinding>inflateInternal(inflater, R.layout.bpwisdom_toolbar_normal, null, false, component);
  }

  @NonNull
  public static BpwisdomToolbarNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static BpwisdomToolbarNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of bpwisdom_toolbar_normal, since the library
    // chooses the class by that layout id.
    return (BpwisdomToolbarNormalBinding)bind(component, view, R.layout.bpwisdom_toolbar_normal);
  }
}

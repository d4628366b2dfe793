/*
 * Gives typed access to four views of oral_toolbar_normal_content: the ImageView btBackArrow and
 * the TextViews btLeftText, btRight and tvTitle. It offers the same inflate and bind overloads as
 * the other bindings, all keyed to R.layout.oral_toolbar_normal_content. The non-deprecated
 * overloads pass DataBindingUtil.getDefaultComponent(), and the deprecated ones take an explicit
 * component.
 */
package com.youdao.oralsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.oralsdk.R;

/**
 * Holds view references and factories only; any dirty tracking belongs to whichever subclass the
 * library creates for this layout.
 */
public abstract class OralToolbarNormalContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btBackArrow;

  @NonNull
  public final TextView btLeftText;

  @NonNull
  public final TextView btRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the four located views. _localFieldCount is forwarded to ViewDataBinding to size its
   * observer tracking.
   */
  protected OralToolbarNormalContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btBackArrow, TextView btLeftText, TextView btRight,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBackArrow = btBackArrow;
    this.btLeftText = btLeftText;
    this.btRight = btRight;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the toolbar root is not added to
   * it.
   */
  @NonNull
  public static OralToolbarNormalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OralToolbarNormalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the library's binding for it, which must
    // be a subclass of this type.
    return ViewDataBinding.<OralToolbarNormalContentBinding>inflateInternal(inflater, R.layout.oral_toolbar_normal_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied to the root.
   */
  @NonNull
  public static OralToolbarNormalContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OralToolbarNormalContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OralToolbarNormalContentBinding>inflateInternal(inflater, R.layout.oral_toolbar_normal_content, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from oral_toolbar_normal_content.
   */
  public static OralToolbarNormalContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OralToolbarNormalContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library mapping this layout id to a subclass of this type.
    return (OralToolbarNormalContentBinding)bind(component, view, R.layout.oral_toolbar_normal_content);
  }
}

/*
 * Gives typed access to the fifteen views of the activity_cloud_music_time_supervision layout.
 * These views form two parallel groups, one named for a time sum and one for a time period. Each
 * group has a CheckBox, a LinearLayout container, a pair of text views named Forbidden and
 * ForbiddenDescribe, a heading, a value text and a divider view. A SwipeRefreshLayout wraps them
 * all. Callers get an instance either by inflating the layout through an inflate overload or by
 * binding an existing view. The overloads without a component use DataBindingUtil's default
 * component and delegate to ViewDataBinding with this layout's resource id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.youdao.wisdom.R;

public abstract class ActivityCloudMusicTimeSupervisionBinding extends ViewDataBinding {
  /**
   * A CheckBox toggles its own checked state when tapped; reacting to that change is left to
   * listeners that calling code attaches.
   */
  @NonNull
  public final CheckBox cbTimePeriodSwitch;

  @NonNull
  public final CheckBox cbTimeSumSwitch;

  /**
   * The two LinearLayout fields are separate containers, one per group; changing the visibility of
   * one leaves the other group as it is.
   */
  @NonNull
  public final LinearLayout llPeriodBottomContainer;

  @NonNull
  public final LinearLayout llSumBottomContainer;

  /**
   * srlRefresh is the view at slot 0 in the concrete binding, so it is also the root returned by
   * getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * tvForbidden1 and tvForbiddenDescribe1 carry the suffix 1 and are mapped next to the sum
   * switch; the suffix 2 pair is mapped next to the period switch.
   */
  @NonNull
  public final TextView tvForbidden1;

  @NonNull
  public final TextView tvForbidden2;

  @NonNull
  public final TextView tvForbiddenDescribe1;

  @NonNull
  public final TextView tvForbiddenDescribe2;

  @NonNull
  public final TextView tvTimePeriod;

  @NonNull
  public final TextView tvTimePeriodHead;

  @NonNull
  public final TextView tvTimeSum;

  @NonNull
  public final TextView tvTimeSumHead;

  /**
   * Plain View fields with no text or state of their own in this binding.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * The fifteen view parameters must arrive in exactly this order, because the concrete subclass
   * passes them by position. If two parameters of the same type were swapped, the code would still
   * compile but the fields would point at the wrong views.
   */
  protected ActivityCloudMusicTimeSupervisionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbTimePeriodSwitch, CheckBox cbTimeSumSwitch,
      LinearLayout llPeriodBottomContainer, LinearLayout llSumBottomContainer,
      SwipeRefreshLayout srlRefresh, TextView tvForbidden1, TextView tvForbidden2,
      TextView tvForbiddenDescribe1, TextView tvForbiddenDescribe2, TextView tvTimePeriod,
      TextView tvTimePeriodHead, TextView tvTimeSum, TextView tvTimeSumHead, View viewLine,
      View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbTimePeriodSwitch = cbTimePeriodSwitch;
    this.cbTimeSumSwitch = cbTimeSumSwitch;
    this.llPeriodBottomContainer = llPeriodBottomContainer;
    this.llSumBottomContainer = llSumBottomContainer;
    this.srlRefresh = srlRefresh;
    this.tvForbidden1 = tvForbidden1;
    this.tvForbidden2 = tvForbidden2;
    this.tvForbiddenDescribe1 = tvForbiddenDescribe1;
    this.tvForbiddenDescribe2 = tvForbiddenDescribe2;
    this.tvTimePeriod = tvTimePeriod;
    this.tvTimePeriodHead = tvTimePeriodHead;
    this.tvTimeSum = tvTimeSum;
    this.tvTimeSumHead = tvTimeSumHead;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @NonNull
  public static ActivityCloudMusicTimeSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated hierarchy is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudMusicTimeSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id to ViewDataBinding so it builds the matching binding class.
    return ViewDataBinding.<ActivityCloudMusicTimeSupervisionBinding>inflateInternal(inflater, R.layout.activity_cloud_music_time_supervision, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudMusicTimeSupervisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCloudMusicTimeSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<ActivityCloudMusicTimeSupervisionBinding>inflateInternal(inflater, R.layout.activity_cloud_music_time_supervision, null, false, component);
  }

  public static ActivityCloudMusicTimeSupervisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudMusicTimeSupervisionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a hierarchy that is already inflated, using the layout id to choose the binding type.
    return (ActivityCloudMusicTimeSupervisionBinding)bind(component, view, R.layout.activity_cloud_music_time_supervision);
  }
}

/*
 * Concrete binding for the time supervision layout; it binds no variables or expressions.
 * Construction maps the hierarchy into a fifteen-slot array and passes every slot, including the
 * root in slot 0, to the parent's fields. Because the root is the SwipeRefreshLayout stored as
 * srlRefresh, there is no private root field. mDirtyFlags tracks pending work, and executeBindings
 * only clears it.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ActivityCloudMusicTimeSupervisionBindingImpl extends ActivityCloudMusicTimeSupervisionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 14 follow the order the ids are listed here, starting with the sum group at 1 to
    // 7 and then the period group at 8 to 14. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvForbidden1, 1);
    sViewsWithIds.put(R.id.cb_time_sum_switch, 2);
    sViewsWithIds.put(R.id.tvForbiddenDescribe1, 3);
    sViewsWithIds.put(R.id.ll_sum_bottom_container, 4);
    sViewsWithIds.put(R.id.view_line, 5);
    sViewsWithIds.put(R.id.tv_time_sum_head, 6);
    sViewsWithIds.put(R.id.tv_time_sum, 7);
    sViewsWithIds.put(R.id.tvForbidden2, 8);
    sViewsWithIds.put(R.id.cb_time_period_switch, 9);
    sViewsWithIds.put(R.id.tvForbiddenDescribe2, 10);
    sViewsWithIds.put(R.id.ll_period_bottom_container, 11);
    sViewsWithIds.put(R.id.view_line_2, 12);
    sViewsWithIds.put(R.id.tv_time_period_head, 13);
    sViewsWithIds.put(R.id.tv_time_period, 14);
  }

  public ActivityCloudMusicTimeSupervisionBindingImpl(
      @NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 15 is the root plus fourteen mapped ids. Adding an id at slot 15 would need this
    // count raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityCloudMusicTimeSupervisionBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument is cast from the slot of its id. For example, R.id.cb_time_period_switch is
    // mapped to slot 9, and bindings[9] is the first argument, cbTimePeriodSwitch. Likewise,
    // bindings[0], the root, becomes srlRefresh.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[9]
        , (android.widget.CheckBox) bindings[2]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[12]
        );
    // The root is reached through the parent's field, so its layout tag is cleared there before
    // setRootTag stores this binding on it.
    this.srlRefresh.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 marks a rebind as pending; requestRebind schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Accepts every variable id without storing anything.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

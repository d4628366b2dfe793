/*
 * Concrete binding for the history layout: a static table gives each view id a slot, mapBindings
 * fills a 10-slot array from the inflated tree, and the constructor casts the slots into the base
 * fields. With no variables or observed fields, rebinding only sets and clears a single dirty bit.
 */
package com.youdao.oralsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.oralsdk.R;

public class OralActivityExamHistoryBindingImpl extends OralActivityExamHistoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots start at 1; slot 0 is the root, which here is the MultiStateView.
    sViewsWithIds.put(R.id.rl_login_container, 1);
    sViewsWithIds.put(R.id.tv_login_tip, 2);
    sViewsWithIds.put(R.id.iv_close_tip, 3);
    sViewsWithIds.put(R.id.tv_login, 4);
    sViewsWithIds.put(R.id.rv_history, 5);
    sViewsWithIds.put(R.id.rl_modify_tools, 6);
    sViewsWithIds.put(R.id.ll_choose_all, 7);
    sViewsWithIds.put(R.id.cb_choose_all, 8);
    sViewsWithIds.put(R.id.bt_delete, 9);
  }

  public OralActivityExamHistoryBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots are the root plus the nine ids registered above; a new id in the table needs this
    // count raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private OralActivityExamHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root at bindings[0] goes straight into the multiStateView field, so this class keeps no
    // separate root field; changing the root element type breaks that cast.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[9]
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (com.youdao.baseapp.views.MultiStateView) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[6]
        , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the layout tag on the root once mapping is done, reaching it through the field filled
    // from slot 0.
    this.multiStateView.setTag(null);
    setRootTag(root);
    // Sets the single dirty bit and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

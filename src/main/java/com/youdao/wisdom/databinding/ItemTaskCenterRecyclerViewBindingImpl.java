/*
 * Concrete task center binding that maps three views once and keeps only a pending-rebind flag.
 * mapBindings fills a 3-slot array. Slot 0 is the root, which is itself the MultiStateView, and
 * slots 1 and 2 come from sViewsWithIds. There are no variables or observed fields, so
 * executeBindings only clears mDirtyFlags under a lock on this.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ItemTaskCenterRecyclerViewBindingImpl extends ItemTaskCenterRecyclerViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
    }

    static {
        // srl_refresh goes to slot 1 and recycler_view to slot 2; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_refresh, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    /**
     * -1 sets all bits, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public ItemTaskCenterRecyclerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 equals the root plus the two ids in sViewsWithIds; it must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemTaskCenterRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so multiStateView and getRoot() refer to the same view, and the
        // indexes 2 and 1 match the table.
        super(bindingComponent, root, 0
            , (com.youdao.baseapp.views.MultiStateView) bindings[0]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        // Clears the root's tag after mapping; setRootTag then records this binding on root for
        // later bind lookups.
        this.multiStateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the dirty bit under the lock shared with executeBindings, then schedules a
                // pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero means a rebind was requested and has not yet run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The object is not kept, and true is returned for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a pass only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
}

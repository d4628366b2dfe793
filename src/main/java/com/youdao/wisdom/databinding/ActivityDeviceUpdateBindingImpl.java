/*
 * Gives typed access to the views of one inflated layout and carries no expression logic. The
 * public constructor has mapBindings walk the view tree once. It puts the root at slot 0 and each
 * view whose id is in sViewsWithIds at its mapped slot. The private constructor then casts those
 * slots and hands them to the superclass. mDirtyFlags, guarded by synchronized(this), is the
 * single mutable state: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wisdom.R;

/**
 * Binding for a layout with no variables or expressions. It only maps views with ids into fields.
 */
public class ActivityDeviceUpdateBindingImpl extends ActivityDeviceUpdateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run 1 to 15 without gaps, and
        // slot 0 is kept for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_version_state, 1);
        sViewsWithIds.put(R.id.multi_state_view, 2);
        sViewsWithIds.put(R.id.rl_update_container, 3);
        sViewsWithIds.put(R.id.rl_update_method_container, 4);
        sViewsWithIds.put(R.id.rl_word_card_data_recover, 5);
        sViewsWithIds.put(R.id.rl_word_card_log_get, 6);
        sViewsWithIds.put(R.id.rl_word_card_system_reset, 7);
        sViewsWithIds.put(R.id.swipe_refresh, 8);
        sViewsWithIds.put(R.id.tv_current_version, 9);
        sViewsWithIds.put(R.id.tv_new, 10);
        sViewsWithIds.put(R.id.tv_new_version, 11);
        sViewsWithIds.put(R.id.tv_update_content, 12);
        sViewsWithIds.put(R.id.tv_update_right_now, 13);
        sViewsWithIds.put(R.id.tv_version_tip, 14);
        sViewsWithIds.put(R.id.view_red_point, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 16 is the 15 id slots plus the root slot. It has to stay one above the
        // highest slot in sViewsWithIds, or mapBindings would index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because the layout observes no variables; that is why onFieldChange
        // never has anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.youdao.baseapp.views.MultiStateView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag, which marked it for mapBindings, before setRootTag stores
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first rebind, so hasPendingBindings returns true
        // until executeBindings runs.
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
        return true;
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

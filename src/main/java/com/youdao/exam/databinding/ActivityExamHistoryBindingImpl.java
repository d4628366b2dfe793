/*
 * Concrete binding for the exam history layout. It finds the ten views through an id-to-slot
 * table, hands them to the base constructor, and runs the dirty-flag cycle of ViewDataBinding. No
 * variables or expressions are applied here, so the cycle only marks the binding dirty when it is
 * created and clears the flag when executeBindings runs.
 */
package com.youdao.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.exam.R;

public class ActivityExamHistoryBindingImpl extends ActivityExamHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed because
        // mapBindings fills it with the root view itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_modify_tools, 1);
        sViewsWithIds.put(R.id.tv_delete_tip, 2);
        sViewsWithIds.put(R.id.cb_modify, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.rv_content, 5);
        sViewsWithIds.put(R.id.rl_exam_modify_tools, 6);
        sViewsWithIds.put(R.id.ll_choose_all, 7);
        sViewsWithIds.put(R.id.cb_choose_all, 8);
        sViewsWithIds.put(R.id.tv_delete_exam, 9);
    }

    public ActivityExamHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy under root and fills an array sized to the highest slot
        // plus one (9 + 1 = 10). The size must grow whenever a slot is added to the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityExamHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because no observable is tracked. Slot 0, the root, becomes
        // msvContent.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.youdao.baseapp.views.MultiStateView) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag once mapping is done. setRootTag then stores this binding on the
        // root so it can later be found from the view.
        this.msvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 alone marks everything for rebinding. requestRebind then schedules
                // executeBindings.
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
        // There is nothing to apply, so a pass only resets the flags, and hasPendingBindings then
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

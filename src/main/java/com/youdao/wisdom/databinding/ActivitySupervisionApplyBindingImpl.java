/*
 * Concrete binding for activity_supervision_apply. It collects the layout's views into an array,
 * hands them to the abstract parent's fields and runs the dirty-flag cycle of ViewDataBinding. The
 * layout has no variables or expressions, so a rebind only clears the flag.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ActivitySupervisionApplyBindingImpl extends ActivitySupervisionApplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each bound child id to its index in the bindings array; index 0 is kept for the
        // root, which is the MultiStateView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_supervision_head, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.view_anchor, 3);
        sViewsWithIds.put(R.id.ll_cancel_or_confirm, 4);
        sViewsWithIds.put(R.id.cv_cancel, 5);
        sViewsWithIds.put(R.id.cv_role_commit, 6);
        sViewsWithIds.put(R.id.tv_result, 7);
    }

    public ActivitySupervisionApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree under root and fills an array of 8 entries: the root at 0
        // plus the seven ids above at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySupervisionApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are declared, and the array indices are reordered here to match
        // the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.youdao.baseapp.views.MultiStateView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            );
        // Clears the tag the inflated root carries, so setRootTag can then store this binding on
        // the root view.
        this.multiStateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough because nothing is bound; requestRebind then
                // schedules executeBindings.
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
        // No variable is stored; every id is reported as set.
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
            // With nothing to bind, executing only resets the flag, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Maps the update layout's views into the ActivityWodcardOtaBinding fields and keeps a dirty flag
 * for rebinds. mapBindings fills an eight-slot array: slot 0 is the PercentRelativeLayout root and
 * slots 1 to 7 come from the ID table below. The private constructor casts the slots into
 * superclass order, tags the root and invalidates. invalidateAll, hasPendingBindings and
 * executeBindings all read or write the one flag word under the instance lock.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wisdom.R;

public class ActivityWodcardOtaBindingImpl extends ActivityWodcardOtaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of the IDs in the table, not field order. For example,
        // tv_fail_and_retry takes slot 2, between the failure and success sections.
        sViewsWithIds.put(R.id.ll_oat_failure, 1);
        sViewsWithIds.put(R.id.tv_fail_and_retry, 2);
        sViewsWithIds.put(R.id.ll_oat_success, 3);
        sViewsWithIds.put(R.id.ll_ota_progress, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.tv_progress, 7);
    }
    // views
    @NonNull
    private final androidx.percentlayout.widget.PercentRelativeLayout mboundView0;

    public ActivityWodcardOtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWodcardOtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters. Slot 2 (tv_fail_and_retry)
        // becomes the fifth argument, and slot 7 (tv_progress) is passed before slot 6 (tv_tips).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.percentlayout.widget.PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 1 is enough, because executeBindings resets
                // the whole word to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read inside the lock, so a concurrent invalidateAll or executeBindings
            // cannot interleave with this check.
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

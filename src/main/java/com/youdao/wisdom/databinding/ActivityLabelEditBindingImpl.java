/*
 * Concrete binding for the label-edit layout, which declares no bound variables. The constructor
 * gathers the root and five id-carrying views through mapBindings, passes them to the base class
 * and marks the binding dirty. The dirty-flag methods track only that one pending rebind, which
 * executeBindings clears without touching any view.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;
import com.youdao.wisdom.widget.FlowLayout;

/**
 * An ActivityLabelEdit binding w/o Include/Merge support.
 */
public class ActivityLabelEditBindingImpl extends ActivityLabelEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The second value is each view's slot in the bindings array; slot 0 is the root, so
        // mapBindings is asked for 6 slots.
        sViewsWithIds.put(R.id.rlToolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvSave, 4);
        sViewsWithIds.put(R.id.flLabel, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLabelEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityLabelEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Slots are cast back by the numbers in sViewsWithIds. For example, R.id.flLabel was
            // put at 5, so bindings[5] is the FlowLayout. The 0 means no observable local fields,
            // which is why onFieldChange returns false.
            super(bindingComponent, root, 0
            , (FlowLayout) bindings[5]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; setting it makes hasPendingBindings report true
                // until executeBindings resets it to 0.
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

    /**
     * Set to all bits before the constructor body runs; invalidateAll then narrows it to the
     * single used bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for bpwisdom_toolbar_normal that finds the eight toolbar views and hands them
 * to the abstract parent's constructor. A static table gives each view id a slot in the array that
 * mapBindings fills, with slot 0 the root, and the private constructor casts each slot to its view
 * type. The layout has no variables or observers, so the dirty-flag cycle only clears flags.
 */
package com.youdao.normalweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.normalweb.R;

public class BpwisdomToolbarNormalBindingImpl extends BpwisdomToolbarNormalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Assigns slots 1 to 7; the size passed to mapBindings must be one more than the highest
        // slot, which gives 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_arrow, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.fl_right_options, 3);
        sViewsWithIds.put(R.id.tv_right_options_text, 4);
        sViewsWithIds.put(R.id.iv_right_options_image, 5);
        sViewsWithIds.put(R.id.fl_right_options_1, 6);
        sViewsWithIds.put(R.id.tv_right_options_text_1, 7);
    }

    public BpwisdomToolbarNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots are the root at 0 plus the seven ids in the table; a smaller count would leave
        // no room for slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BpwisdomToolbarNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match the static table (for example bindings[3] is fl_right_options),
        // and the argument order must match the parent's parameter list.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.titleRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because there are no variables; it only makes the
                // scheduled rebind run once.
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
            // Any id is reported as set, though no value is kept.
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

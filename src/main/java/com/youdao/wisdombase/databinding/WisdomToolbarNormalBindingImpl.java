/*
 * Concrete toolbar binding that finds the layout's views once and passes them to
 * WisdomToolbarNormalBinding. mapBindings fills an 8-slot array: slot 0 is the root and slots 1 to
 * 7 are the ids listed in sViewsWithIds. The constructor casts each slot to its field type. The
 * layout has no variables or expressions, so mDirtyFlags is its only state: invalidateAll sets it
 * and executeBindings clears it.
 */
package com.youdao.wisdombase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdombase.R;

public class WisdomToolbarNormalBindingImpl extends WisdomToolbarNormalBinding  {

    /**
     * No included layouts, so mapBindings only resolves the ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; for example, tv_title goes to slot
        // 2 and becomes the tvTitle field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_arrow, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.fl_right_options, 3);
        sViewsWithIds.put(R.id.tv_right_options_text, 4);
        sViewsWithIds.put(R.id.iv_right_options_image, 5);
        sViewsWithIds.put(R.id.fl_right_options_1, 6);
        sViewsWithIds.put(R.id.tv_right_options_text_1, 7);
    }

    /**
     * Starts nonzero; the constructor's invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;

    public WisdomToolbarNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one root slot plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WisdomToolbarNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            );
        // The root's layout tag, which the mapper needed, is cleared after mapping, and the root
        // is then tagged with this binding.
        this.titleRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock because hasPendingBindings and executeBindings also read
                // or write it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing for any id and reports true for every call.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flags is all a rebind does, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}

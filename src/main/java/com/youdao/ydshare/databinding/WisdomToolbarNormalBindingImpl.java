/*
 * Supplies the concrete toolbar binding. The static table maps seven view IDs to slots in the
 * array that mapBindings fills, and the private constructor casts each slot to its field type. The
 * binding has no variables or observed fields, so executeBindings only clears the dirty flags. The
 * flags are guarded by synchronizing on the binding.
 */
package com.youdao.ydshare.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.ydshare.R;

public class WisdomToolbarNormalBindingImpl extends WisdomToolbarNormalBinding {

    /**
     * Null because the toolbar layout uses no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to binding slots. For example, R.id.tv_title maps to 2, so bindings[2]
        // becomes tvTitle; slot 0 is left for the root container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_arrow, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.fl_right_options, 3);
        sViewsWithIds.put(R.id.tv_right_options_text, 4);
        sViewsWithIds.put(R.id.iv_right_options_image, 5);
        sViewsWithIds.put(R.id.fl_right_options_1, 6);
        sViewsWithIds.put(R.id.tv_right_options_text_1, 7);
    }

    public WisdomToolbarNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers slot 0 for the root plus the seven mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WisdomToolbarNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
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
        // Clears the tag on the root container after mapBindings has read it.
        this.titleRoot.setTag(null);
        // Records this binding on the root view through ViewDataBinding.
        setRootTag(root);
        // Marks the binding dirty and asks for a first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, so hasPendingBindings reports true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. After the constructor the flags are 0x1, so
            // this returns true until executeBindings sets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored; every id is accepted and reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to apply, a binding pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding counts as dirty even before invalidateAll runs in
     * the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

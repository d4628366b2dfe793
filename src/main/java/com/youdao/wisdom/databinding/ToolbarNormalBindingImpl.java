/*
 * Maps the toolbar layout's views into ToolbarNormalBinding's fields and keeps the included
 * capsule binding in step with its own rebinding. The constructor asks mapBindings for five slots:
 * the root at 0, the capsule include at 1 and three views with ids at 2 to 4. It then marks
 * everything dirty. A 64-bit dirty mask, guarded by synchronized(this), records pending work.
 * invalidateAll and capsule field changes set bits, and executeBindings clears them and runs the
 * capsule's bindings.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ToolbarNormalBindingImpl extends ToolbarNormalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in total; the include sits inside slot 0, the root, and its binding is stored
        // at slot 1 as a LayoutCapsuleBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_capsule"},
            new int[] {1},
            new int[] {com.youdao.wisdom.R.layout.layout_capsule});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_arrow, 2);
        sViewsWithIds.put(R.id.iv_right_options, 3);
        sViewsWithIds.put(R.id.tv_applet_title, 4);
    }

    public ToolbarNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the capsule binding, which onFieldChange
        // handles as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.youdao.wisdom.databinding.LayoutCapsuleBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Links the capsule as a contained binding of this one.
        setContainedBinding(this.clCapsuleBinding);
        this.titleRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 (0x2), which has no bound expression; the nonzero mask alone makes
                // hasPendingBindings true until executeBindings runs. The mask starts with all
                // bits set, and this call in the constructor narrows it to 0x2.
                mDirtyFlags = 0x2L;
        }
        clCapsuleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the capsule also counts, so this returns true even when this binding's
        // own mask is 0.
        if (clCapsuleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        clCapsuleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClCapsuleBinding((com.youdao.wisdom.databinding.LayoutCapsuleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClCapsuleBinding(com.youdao.wisdom.databinding.LayoutCapsuleBinding ClCapsuleBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // fieldId 0 marks the whole capsule binding as changed and sets bit 0;
                        // other field ids are ignored and return false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The mask is cleared before the capsule runs, so a change arriving during its bindings
        // sets a fresh bit instead of being wiped.
        executeBindingsOn(clCapsuleBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clCapsuleBinding
        flag 1 (0x2L): null
    flag mapping end*/
}

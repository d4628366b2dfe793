/*
 * Concrete binding for the web view layout that also drives the binding of the included error
 * layout. sIncludes tells mapBindings that the root at slot 0 includes oral_view_wisdom_error at
 * slot 1, so that slot holds a child binding rather than a View; the web view takes slot 2.
 * Invalidation, pending checks, lifecycle owner and execution are all forwarded to the child. A
 * change reported by the child sets bit 0x1 of mDirtyFlags, while invalidateAll sets bit 0x2.
 */
package com.youdao.oralsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.oralsdk.BR;
import com.youdao.oralsdk.R;

public class OralNormalWebViewBindingImpl extends OralNormalWebViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The argument 3 equals the size of the bindings array that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Index 0 is the slot of the view holding the include; the arrays give the include's tag
        // name, its slot (1) and its layout id.
        sIncludes.setIncludes(0, 
            new String[] {"oral_view_wisdom_error"},
            new int[] {1},
            new int[] {R.layout.oral_view_wisdom_error});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 comes after the include's slot 1, which makes 3 slots in total.
        sViewsWithIds.put(R.id.web_view, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public OralNormalWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the included binding at 1 and the web view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OralNormalWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding is observed as field 0, and onFieldChange relies
        // on that index.
        super(bindingComponent, root, 1
            , (com.youdao.oralsdk.databinding.OralViewWisdomErrorBinding) bindings[1]
            , (com.youdao.baseapp.views.oral.FixedWebView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers noNetworkView as a child, so that its changes arrive at onFieldChange as field
        // 0.
        setContainedBinding(this.noNetworkView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; 0x1 is reserved for changes reported by the
                // included binding.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full pass also refreshes the included layout.
        noNetworkView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (noNetworkView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down ties the included binding's rebinds to the same lifecycle.
        noNetworkView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included binding registered by setContainedBinding; other ids
                // fall through and return false.
                return onChangeNoNetworkView((com.youdao.oralsdk.databinding.OralViewWisdomErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoNetworkView(com.youdao.oralsdk.databinding.OralViewWisdomErrorBinding NoNetworkView, int fieldId) {
        switch (fieldId) {
            // BR._all signals a change to any property of the child; other field ids are ignored.
            case BR._all: {
                synchronized(this) {
                        // Records the child's change; returning true makes the base class request
                        // a rebind.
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
        // The included binding's pending bindings run after this binding's flags are cleared, so
        // the child is updated in the same pass.
        executeBindingsOn(noNetworkView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

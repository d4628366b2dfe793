/*
 * Concrete binding for normal_web_view that maps the root FrameLayout, the included
 * view_wisdom_error layout and the web view. Invalidation, pending checks, lifecycle owner and
 * execution are all passed on to the included binding, so both stay in step. The host observes one
 * field, the included binding, whose changes set bit 0x1, while bit 0x2 marks a full invalidation.
 */
package com.youdao.normalweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.normalweb.BR;
import com.youdao.normalweb.R;

public class NormalWebViewBindingImpl extends NormalWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: root 0, include 1, web view 2. setIncludes on index 0 says the include sits
        // under the root, is matched by the name view_wisdom_error and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_wisdom_error"},
            new int[] {1},
            new int[] {com.youdao.normalweb.R.layout.view_wisdom_error});
        sViewsWithIds = new android.util.SparseIntArray();
        // web_view takes slot 2, the highest, which is why mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.web_view, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public NormalWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NormalWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the included binding is observed as field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.youdao.normalweb.databinding.ViewWisdomErrorBinding) bindings[1]
            , (com.youdao.normalweb.NormalWebView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as contained in this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.noNetworkView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, kept apart from 0x1, which records changes
                // reported by the included binding.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty flags, so it is invalidated as well, or its
        // views would not rebind.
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
        // A clean host still reports pending work when the included binding is dirty.
        if (noNetworkView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding uses the same lifecycle owner as the host.
        noNetworkView.setLifecycleOwner(lifecycleOwner);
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
                // Field 0 is the included binding counted in the constructor's local field count.
                return onChangeNoNetworkView((com.youdao.normalweb.databinding.ViewWisdomErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoNetworkView(com.youdao.normalweb.databinding.ViewWisdomErrorBinding NoNetworkView, int fieldId) {
        // Only a change to the whole included binding sets bit 0x1 and returns true; any other
        // field id returns false and requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings, the only real work here after the flags
        // are cleared.
        executeBindingsOn(noNetworkView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

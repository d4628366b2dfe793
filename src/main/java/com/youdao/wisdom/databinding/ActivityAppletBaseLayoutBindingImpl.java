/*
 * Concrete binding for activity_applet_base_layout with no variables of its own, but with one
 * included child binding that it must keep in step with. The static tables give the include slot 1
 * and the seven ID'd views slots 2 to 8, inside a 9-slot array whose root FrameLayout is slot 0.
 * The constructor registers the child as a contained binding, and invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it. A change in the
 * child arrives through onFieldChange as local field 0 and sets dirty bit 0x1.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wisdom.R;

public class ActivityAppletBaseLayoutBindingImpl extends ActivityAppletBaseLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root, the include and seven views. setIncludes(0, ...) places the
        // include inside the view in slot 0 and maps it to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_applet_page_loading"},
            new int[] {1},
            new int[] {R.layout.layout_applet_page_loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.not_network_layout, 3);
        sViewsWithIds.put(R.id.progressBarHorizontal, 4);
        sViewsWithIds.put(R.id.ll_direct_url, 5);
        sViewsWithIds.put(R.id.et_url, 6);
        sViewsWithIds.put(R.id.bt_sure, 7);
        sViewsWithIds.put(R.id.loading, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityAppletBaseLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAppletBaseLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the included binding is the only observed field; it is
        // local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.youdao.wisdom.databinding.LayoutAppletPageLoadingBinding) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.youdao.wisdombase.snapshot.AppletLoadingView) bindings[8]
            , (com.youdao.baseapp.views.dict.NoNetworkButtonView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (com.youdao.wisdom.applet.ui.DictWebView) bindings[2]
            );
        // Registering the child here is what sends its changes back through onFieldChange and lets
        // executeBindings drive it.
        setContainedBinding(this.appletIndexPageLoadingBinding);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the flags replaces any earlier 0x1 bit, which is fine because a full
                // rebind covers the child as well. The child is invalidated too, so both trees
                // rebind.
                mDirtyFlags = 0x2L;
        }
        appletIndexPageLoadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if its own flags or the child's bindings are still waiting, so
        // the check has to look at both.
        if (appletIndexPageLoadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appletIndexPageLoadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppletIndexPageLoadingBinding((com.youdao.wisdom.databinding.LayoutAppletPageLoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppletIndexPageLoadingBinding(LayoutAppletPageLoadingBinding AppletIndexPageLoadingBinding, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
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
        // The only binding work here is running the child's pending bindings; this layout has no
        // expressions of its own.
        executeBindingsOn(appletIndexPageLoadingBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appletIndexPageLoading
        flag 1 (0x2L): null
    flag mapping end*/
}

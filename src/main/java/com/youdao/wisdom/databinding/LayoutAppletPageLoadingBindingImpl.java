/*
 * Concrete binding for the applet page loading layout, with no variables. mapBindings fills a
 * four-slot array in which slot 0 is the root, an AppletIndexPageLoadingLayout, and the id table
 * places the icon, name and animation in slots 1 to 3. The dirty flag only records a pending
 * rebind, and executeBindings clears it without updating any view.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wisdom.R;

public class LayoutAppletPageLoadingBindingImpl extends LayoutAppletPageLoadingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_applet_icon, 1);
        sViewsWithIds.put(R.id.tv_applet_name, 2);
        sViewsWithIds.put(R.id.lav_loading, 3);
    }

    public LayoutAppletPageLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root slot plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutAppletPageLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 are passed in the order of the parent constructor's parameters, lavLoading
        // before tvAppletName, not in slot order.
        super(bindingComponent, root, 0
            , (com.youdao.wisdom.applet.ui.AppletIndexPageLoadingLayout) bindings[0]
            , (com.youdao.wisdom.widget.RoundImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.appletIndexPageLoading.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_ai_answer that has no layout variables, so it only finds views and
 * keeps the dirty-flag protocol. The static sViewsWithIds table assigns each view ID its own slot
 * from 1 to 12. mapBindings fills a 13-slot array whose slot 0 is the root LinearLayout, and the
 * private constructor passes those slots to the base class. invalidateAll marks the binding dirty
 * and asks for a rebind, and executeBindings only clears the flags.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.wisdom.R;

public class ActivityAiAnswerBindingImpl extends ActivityAiAnswerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers must match the indices cast in the private constructor; for example,
        // slot 1 becomes flBackBt and slot 12 becomes multiView.
        sViewsWithIds.put(R.id.fl_back_bt, 1);
        sViewsWithIds.put(R.id.srl_refresh, 2);
        sViewsWithIds.put(R.id.cl_container, 3);
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.cl_answer_switch_container, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.switch_answer, 7);
        sViewsWithIds.put(R.id.tv_subtitle, 8);
        sViewsWithIds.put(R.id.tab_layout_subjects, 9);
        sViewsWithIds.put(R.id.rv_content, 10);
        sViewsWithIds.put(R.id.nsv_container, 11);
        sViewsWithIds.put(R.id.multiView, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAiAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve ID'd views; sIncludes is null because this layout
        // has no included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAiAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0: there are no observables to watch, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.youdao.baseapp.views.SimpleMultiStateView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[10]
            , (com.youdao.wisdom.view.MySwipeRefreshLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 has no variable behind it; it only makes hasPendingBindings report true
                // until executeBindings runs.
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

    /**
     * Returns true for any id without storing anything, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

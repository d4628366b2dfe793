/*
 * Connects the word collect book views to the fields of ActivityWordCollectBookBinding and tracks
 * whether a binding pass is pending. mapBindings fills a 15-slot array from the root view, and the
 * private constructor casts each slot into the superclass parameter it belongs to. It then clears
 * the root tag, stores this binding on the root and marks it dirty. No variables are bound, so a
 * binding pass only clears the dirty flag.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ActivityWordCollectBookBindingImpl extends ActivityWordCollectBookBinding  {

    /**
     * Nothing is included from other layouts, so mapBindings gets null and maps only this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id a slot from 1 to 14, and slot 0 holds the view cast to MultiStateView.
     * Adding a view means adding an entry here and raising the array size passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_top_menu, 1);
        sViewsWithIds.put(R.id.tv_total_words, 2);
        sViewsWithIds.put(R.id.tv_words_filter, 3);
        sViewsWithIds.put(R.id.tv_words_modify, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.rv_content, 6);
        sViewsWithIds.put(R.id.sv_view_empty, 7);
        sViewsWithIds.put(R.id.rl_word_book_modify_tools, 8);
        sViewsWithIds.put(R.id.ll_choose_all, 9);
        sViewsWithIds.put(R.id.cb_choose_all, 10);
        sViewsWithIds.put(R.id.tv_delete_words, 11);
        sViewsWithIds.put(R.id.tv_preview, 12);
        sViewsWithIds.put(R.id.rl_export_wordbook_container, 13);
        sViewsWithIds.put(R.id.tv_export_wordbook, 14);
    }

    public ActivityWordCollectBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the highest slot, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityWordCollectBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. For example, R.id.ll_top_menu sits at slot
        // 1, so bindings[1] becomes llTopMenu as the third argument, and bindings[7] is cast to
        // NestedScrollView for svViewEmpty.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.youdao.baseapp.views.MultiStateView) bindings[0]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            );
        // Removes the tag from the slot 0 view now that mapBindings has read it.
        this.msvContent.setTag(null);
        // Attaches this binding to the root view so a later bind call returns it.
        setRootTag(root);
        // Called last, once all fields are set, to set the single dirty bit and request a rebind.
        invalidateAll();
    }

    /**
     * The field starts as all ones, and this narrows it to bit 1, the only bit this binding
     * checks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from the first invalidateAll until executeBindings clears the flags to 0.
     */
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
     * Returns true for any variable id while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No field is observed, so no change ever triggers a rebind from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flags, since there are no bound expressions to apply to the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the word book screen's views to the fields of its binding superclass and tracks whether
 * a binding pass is still pending. The public constructor has mapBindings collect the views into
 * an array indexed by slot, and the private constructor casts each slot into the superclass fields
 * and then marks the binding dirty. No variables or observed fields are bound, so executeBindings
 * does nothing but clear the dirty flag.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ActivityWordBookBindingImpl extends ActivityWordBookBinding  {

    /**
     * No other layouts are included, so mapBindings gets null here and walks only this view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Ids take slots 1 to 15,
     * and slot 0 holds the view later cast to MultiStateView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_total_words, 1);
        sViewsWithIds.put(R.id.tv_words_filter, 2);
        sViewsWithIds.put(R.id.tv_words_modify, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.rv_content, 5);
        sViewsWithIds.put(R.id.view_empty, 6);
        sViewsWithIds.put(R.id.iv_icon, 7);
        sViewsWithIds.put(R.id.tv_first_text, 8);
        sViewsWithIds.put(R.id.rl_word_book_modify_tools, 9);
        sViewsWithIds.put(R.id.ll_choose_all, 10);
        sViewsWithIds.put(R.id.cb_choose_all, 11);
        sViewsWithIds.put(R.id.tv_delete_words, 12);
        sViewsWithIds.put(R.id.tv_preview, 13);
        sViewsWithIds.put(R.id.rl_export_wordbook_container, 14);
        sViewsWithIds.put(R.id.tv_export_wordbook, 15);
    }

    public ActivityWordBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 16 must be one more than the highest slot in sViewsWithIds, which is 15, so
        // that every mapped view has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityWordBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. For
        // example, R.id.cb_choose_all is stored at slot 11, so bindings[11] is cast to CheckBox
        // and passed first. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.youdao.baseapp.views.MultiStateView) bindings[0]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[6]
            );
        // Clears the tag on the slot 0 view after mapBindings has used it to find that view.
        this.msvContent.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find this
        // instance.
        setRootTag(root);
        // Runs only after every field is assigned, because it sets the dirty flag and asks for a
        // rebind.
        invalidateAll();
    }

    /**
     * Replaces the all-ones starting value with the single bit this binding uses, then asks the
     * base class to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. The read holds the same lock as the writes
     * in invalidateAll and executeBindings.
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
     * Accepts any id and reports it as set, without storing a value or requesting a rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count passed up is 0, so no observed change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a binding pass only resets the flags to 0, and
     * hasPendingBindings then returns false.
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

/*
 * Connects the preview screen's views to the fields of ActivityWordbookPreviewBinding and tracks
 * whether a binding pass is pending. mapBindings gathers the views into a 10-slot array, and the
 * private constructor casts each slot into the superclass field it belongs to. It then tags the
 * root and marks the binding dirty. With no variables, a binding pass only clears the dirty flag.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ActivityWordbookPreviewBindingImpl extends ActivityWordbookPreviewBinding  {

    /**
     * No included layouts, so mapBindings walks this tree alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 to 9 for the listed ids, and slot 0 is the view cast to MultiStateView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pdfView, 1);
        sViewsWithIds.put(R.id.fl_web_view_container, 2);
        sViewsWithIds.put(R.id.cl_bottom_container, 3);
        sViewsWithIds.put(R.id.tv_print, 4);
        sViewsWithIds.put(R.id.tv_send, 5);
        sViewsWithIds.put(R.id.ll_progress_container, 6);
        sViewsWithIds.put(R.id.tv_tips, 7);
        sViewsWithIds.put(R.id.tv_progress, 8);
        sViewsWithIds.put(R.id.progressBarHorizontal, 9);
    }

    public ActivityWordbookPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 is the highest slot, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWordbookPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, R.id.cl_bottom_container
        // is at slot 3, so bindings[3] is cast to ConstraintLayout and passed first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.youdao.baseapp.views.MultiStateView) bindings[0]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[1]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Drops the tag from the slot 0 view once mapBindings has used it.
        this.msvContent.setTag(null);
        // Records this binding on the root so a bind call on that view can find it.
        setRootTag(root);
        // Comes after all assignments, setting the dirty bit and requesting a rebind.
        invalidateAll();
    }

    /**
     * Sets bit 1 in place of the all-ones initial value, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings resets the flags.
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
     * Reports success for any id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because no fields are observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only zeroes the flags, because there are no expressions to apply.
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

/*
 * Binds the wordbook preview layout. The constructor has mapBindings collect the root
 * MultiStateView and eight id-tagged child views into an array, passes them to the superclass and
 * then marks the binding dirty. No variables or observable fields exist, so a rebind only clears
 * the dirty flag and changes no view.
 */
package com.youdao.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.exam.R;

public class ExamActivityWordbookPreviewBindingImpl extends ExamActivityWordbookPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so 8
        // ids plus the root give the size 9 passed below. A number changed here must match the
        // cast indices in the private constructor.
        sViewsWithIds.put(R.id.pdfView, 1);
        sViewsWithIds.put(R.id.fl_web_view_container, 2);
        sViewsWithIds.put(R.id.fl_send_container, 3);
        sViewsWithIds.put(R.id.tv_send, 4);
        sViewsWithIds.put(R.id.ll_progress_container, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.tv_progress, 7);
        sViewsWithIds.put(R.id.progressBarHorizontal, 8);
    }
    /**
     * A nonzero value means a rebind is pending. It starts at -1 and invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ExamActivityWordbookPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ExamActivityWordbookPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (MultiStateView) bindings[0]
            , (PDFView) bindings[1]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        // msvContent is slot 0, the root; its tag is cleared before setRootTag records this
        // binding on it.
        this.msvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; the flag set above keeps hasPendingBindings true until that
        // runs.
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
        // The layout declares no variables: any id is accepted, nothing is stored and true comes
        // back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only resets the flag, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

/*
 * Concrete binding for the exam camera layout. It maps fifteen ids to slots, lets mapBindings find
 * those views plus the root in one pass, and passes them to the base constructor. The root, a
 * RelativeLayout, is kept in a private field because the base class has no field for it. No
 * expressions are bound, so the dirty flag is only set when the binding is created and cleared
 * when executeBindings runs.
 */
package com.youdao.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.exam.R;

public class ExamActivityCameraExamBindingImpl extends ExamActivityCameraExamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets the slot that the constructor later reads from the bindings array. Slot 0
        // is reserved for the root and is filled by mapBindings.
        sViewsWithIds.put(R.id.viewFinder, 1);
        sViewsWithIds.put(R.id.fl_grid_line_container, 2);
        sViewsWithIds.put(R.id.iv_photo, 3);
        sViewsWithIds.put(R.id.scan_view, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.tv_demo, 6);
        sViewsWithIds.put(R.id.ll_bottom_container, 7);
        sViewsWithIds.put(R.id.iv_torch, 8);
        sViewsWithIds.put(R.id.camera_capture_button, 9);
        sViewsWithIds.put(R.id.camera_capture_button_loading, 10);
        sViewsWithIds.put(R.id.iv_history, 11);
        sViewsWithIds.put(R.id.iv_picture, 12);
        sViewsWithIds.put(R.id.fl_empty_result_container, 13);
        sViewsWithIds.put(R.id.tv_support_type, 14);
        sViewsWithIds.put(R.id.tv_take_photo_again, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ExamActivityCameraExamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is the highest slot plus one (15 + 1 = 16), which covers the root and
        // every id in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ExamActivityCameraExamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is tracked. The slot numbers
        // here must match the id table above, or a cast will fail or a field will get the wrong
        // view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.camera.view.PreviewView) bindings[1]
            );
        // The root has no matching field in the base class, so this class keeps its own reference
        // to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping, then stores this binding on the root through
        // setRootTag, so the binding can be found from the view again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit marks the binding dirty, and requestRebind schedules the pass
                // that clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings resets the flag, because the
            // field starts at all ones and invalidateAll sets it to 1.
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
        // The pass has nothing to apply beyond resetting the flags, which ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for the identity-choice layout. It declares no variables and no binding
 * expressions. The constructor has mapBindings walk the inflated tree once, collect the root plus
 * twelve id'd views into a 13-slot array, and pass the slots to the superclass in its alphabetical
 * parameter order. The dirty-flag methods keep the standard rebind cycle working: invalidateAll
 * marks the binding pending, and executeBindings, which writes nothing into views, only clears
 * that mark.
 */
package com.youdao.wisdom.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class DialogUserIdentityModifyBindingImpl extends DialogUserIdentityModifyBinding  {

    /**
     * Stays null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is kept for the root, so ids start at 1. For example, tv_cancel is put in
        // bindings[11], which the constructor passes as the tvCancel argument.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.view_anchor, 2);
        sViewsWithIds.put(R.id.rl_identity_parent, 3);
        sViewsWithIds.put(R.id.civ_identity_parent, 4);
        sViewsWithIds.put(R.id.view_choose_parent, 5);
        sViewsWithIds.put(R.id.tv_parent, 6);
        sViewsWithIds.put(R.id.rl_identity_student, 7);
        sViewsWithIds.put(R.id.civ_identity_student, 8);
        sViewsWithIds.put(R.id.view_choose_student, 9);
        sViewsWithIds.put(R.id.tv_student, 10);
        sViewsWithIds.put(R.id.tv_cancel, 11);
        sViewsWithIds.put(R.id.tv_commit, 12);
    }
    /**
     * The root RelativeLayout, kept here because the superclass exposes no field for it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogUserIdentityModifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 is the 12 mapped ids plus the root slot 0, so every index used below
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogUserIdentityModifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag that mapBindings used to recognise the root. setRootTag then
        // records this binding on the view, so a later lookup on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist, and any nonzero value counts
                // as pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings on a later frame rather than immediately.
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
        // With no variables declared, every id is accepted and the value is discarded; the method
        // reports success without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no observable change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply; resetting the flags is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

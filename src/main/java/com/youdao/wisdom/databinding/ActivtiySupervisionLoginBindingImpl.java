/*
 * Concrete binding for the supervision-login layout. The inflated tree is mapped into an
 * eighteen-slot array, and each slot is cast into the matching parent field. The root
 * RelativeLayout in slot 0 becomes rlContentRoot, so no separate private root field is needed. One
 * dirty-flag word guarded by this object's lock marks pending rebinds. No fields are observed, and
 * executeBindings only clears that word.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ActivtiySupervisionLoginBindingImpl extends ActivtiySupervisionLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 through 17 to view ids, leaving 0 for the root. For example, R.id.cv_ok
        // maps to 17 and ends up in cvOk.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_device, 1);
        sViewsWithIds.put(R.id.ll_account_container, 2);
        sViewsWithIds.put(R.id.rl_user_login, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.view_right_arrow, 5);
        sViewsWithIds.put(R.id.rl_child_login, 6);
        sViewsWithIds.put(R.id.iv_child_icon, 7);
        sViewsWithIds.put(R.id.view_child_right_arrow, 8);
        sViewsWithIds.put(R.id.tv_child_account_login, 9);
        sViewsWithIds.put(R.id.rl_child_login_s, 10);
        sViewsWithIds.put(R.id.iv_child_icon_s, 11);
        sViewsWithIds.put(R.id.tv_child_account_login_s, 12);
        sViewsWithIds.put(R.id.tv_user_login, 13);
        sViewsWithIds.put(R.id.ll_supervision_login_success, 14);
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(R.id.tv_subtitle, 16);
        sViewsWithIds.put(R.id.cv_ok, 17);
    }

    public ActivtiySupervisionLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the seventeen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivtiySupervisionLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order, not slot order. That is why
        // tvSubtitle takes bindings[16] before tvTitle takes bindings[15]. 0 observed fields means
        // onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (com.youdao.baseapp.views.RatioImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            );
        // Clearing the root's layout tag before setRootTag lets the binding itself be stored on
        // the root view.
        this.rlContentRoot.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The lock orders this write against the read in hasPendingBindings and the reset in
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the all-ones start value, mean a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the 0 observed fields passed at construction.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, so hasPendingBindings is false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

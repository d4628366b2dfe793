/*
 * Concrete binding for activity_tel_login, a layout with no data variables. A static table maps
 * each view id to a slot in a bindings array, mapBindings fills that array from the view tree, and
 * the private constructor casts each slot to the field it feeds. A single dirty flag, guarded by
 * synchronizing on the instance, records whether a rebind is pending. invalidateAll sets the flag
 * and requests a rebind, and executeBindings clears it without writing to any view.
 */
package com.youdao.oralloginsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youdao.oralloginsdk.R;

public class ActivityTelLoginBindingImpl extends ActivityTelLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no include tags to resolve.
        sIncludes = null;
        // Each id maps to an index in the bindings array, and index 0 is kept for the root view.
        // For example, R.id.toolbar lands in slot 2, which the constructor casts to Toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_navigation, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.identifying_code, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.tele_input, 7);
        sViewsWithIds.put(R.id.phone_input_view, 8);
        sViewsWithIds.put(R.id.send_message, 9);
        sViewsWithIds.put(R.id.login_privacy_check_view, 10);
        sViewsWithIds.put(R.id.third_inputView, 11);
        sViewsWithIds.put(R.id.login_with_hw, 12);
        sViewsWithIds.put(R.id.huawei, 13);
        sViewsWithIds.put(R.id.login_with_wx, 14);
        sViewsWithIds.put(R.id.weixin, 15);
        sViewsWithIds.put(R.id.login_with_qq, 16);
        sViewsWithIds.put(R.id.QQ, 17);
        sViewsWithIds.put(R.id.login_with_weibo, 18);
        sViewsWithIds.put(R.id.weibo, 19);
        sViewsWithIds.put(R.id.login_with_mail, 20);
        sViewsWithIds.put(R.id.mail, 21);
        sViewsWithIds.put(R.id.login_with_gmail, 22);
        sViewsWithIds.put(R.id.gmail, 23);
        sViewsWithIds.put(R.id.fragment_container, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityTelLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the array: the root at slot 0 plus the 24 mapped ids in slots 1
        // through 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityTelLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields are registered; the slot indices follow the base constructor's
        // parameter order, so bindings[17] becomes QQ.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[13]
            , (com.youdao.oralloginsdk.widget.TeleLoginIdentifyCodeView) bindings[5]
            , (com.youdao.oralloginsdk.widget.NotifySizeChangeRelativeLayout) bindings[1]
            , (com.youdao.oralloginsdk.widget.LoginPrivacyCheckView) bindings[10]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (com.youdao.oralloginsdk.widget.PhoneNumberInputView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            );
        // Slot 0 holds the root RelativeLayout; its tag is cleared here, and setRootTag then links
        // this binding to the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so that the first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used because the layout has no variables, so any nonzero value
                // means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a binding pass instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, since the flag starts as all ones
            // and invalidateAll sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is ignored while the method still reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since no view takes its value from a variable.
            mDirtyFlags = 0;
        }
    }
}

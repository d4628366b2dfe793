/*
 * Concrete binding for the audio-binding layout. The tree is mapped into a twelve-slot array, its
 * entries are cast into the parent's eleven view fields, and the root LinearLayout is kept
 * privately. Pending work is tracked in one dirty-flag word guarded by this object's lock. With no
 * observed fields and no view writes in executeBindings, a rebind only resets that word.
 */
package com.youdao.wisdom.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public class ActivityYunAudioBindBindingImpl extends ActivityYunAudioBindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the array that mapBindings fills. Slot 0 is left for the
        // root, so ids take 1 through 11. For example, R.id.cb_private_policy maps to 7 and
        // becomes cbPrivatePolicy.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_app_logo, 1);
        sViewsWithIds.put(R.id.iv_yun_logo, 2);
        sViewsWithIds.put(R.id.view_first_dot, 3);
        sViewsWithIds.put(R.id.tv_first_text, 4);
        sViewsWithIds.put(R.id.view_second_dot, 5);
        sViewsWithIds.put(R.id.tv_second_text, 6);
        sViewsWithIds.put(R.id.cb_private_policy, 7);
        sViewsWithIds.put(R.id.tv_privacy_policy, 8);
        sViewsWithIds.put(R.id.cv_yun_audio_bind, 9);
        sViewsWithIds.put(R.id.tv_yun_audio_tourist, 10);
        sViewsWithIds.put(R.id.tv_yun_audio_tourist_tip, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityYunAudioBindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots are the root plus the eleven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityYunAudioBindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's alphabetical field order, not slot order. For instance,
        // bindings[9] is the card and bindings[1] is ivAppLogo. 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.youdao.wisdom.base.richtext.YTextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            );
        // The root is not one of the parent's fields, so it is kept here. Clearing its layout tag
        // before setRootTag lets the binding itself be stored on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The lock keeps this write consistent with the reads in hasPendingBindings and the
            // clear in executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is pending. This includes the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields there is nothing to rebind on change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only effect, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

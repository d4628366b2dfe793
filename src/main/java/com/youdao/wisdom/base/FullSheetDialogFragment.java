/*
 * A bottom-sheet dialog base that builds its content from a subclass's view binding, opens fully
 * expanded, and hides through the sheet behavior. onCreateDialog sets the binding and the behavior
 * and then calls initViews, so onStart and dismiss depend on it having run first.
 */
package com.youdao.wisdom.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class FullSheetDialogFragment<VB extends ViewBinding> extends BottomSheetDialogFragment {

    private BottomSheetBehavior mBehavior;
    private Context mContext;
    protected VB binding;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        binding = getBinding();
        View view = binding.getRoot();
        dialog.setContentView(view);
        // The behavior belongs to the container that setContentView placed the root in, so this
        // lookup must come after that call.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());
        mContext = getContext();
        initViews(binding);
        return dialog;
    }

    public abstract VB getBinding();

    public void initViews(VB binding) {}

    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void dismiss(View v) {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}

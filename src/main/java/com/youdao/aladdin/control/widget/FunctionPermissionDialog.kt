/*
 * Shows the given permission choices in a bottom sheet. onCreateView fills the wheel with each
 * choice's permissionStr in list order and wires the three buttons, onCreateDialog makes the
 * window transparent and bottom-aligned, and onStart stretches it to full width. The binding is
 * held only between onCreateView and onDestroyView.
 */
package com.youdao.aladdin.control.widget

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.youdao.aladdin.control.databinding.AlaDialogFunctionPermissionBinding
import com.youdao.aladdin.control.model.bean.PermissionBean

/**
 * Bottom sheet with a wheel of the permission choices; the focused one is selected first. Finish hands the
 * selected choice to the listener and closes; close and cancel only close.
 */
class FunctionPermissionDialog(
    private val permissionList: List<PermissionBean>,
    private val onFinishListener: OnFinishListener
) : DialogFragment() {

    private var binding: AlaDialogFunctionPermissionBinding? = null

    interface OnFinishListener {
        fun onFinish(result: PermissionBean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = AlaDialogFunctionPermissionBinding.inflate(inflater, container, false)
        binding = b
        b.alaControlWheel.setItems(permissionList.map { it.permissionStr })
        // indexOfFirst returns -1 when no choice is focused, which falls back to 0; with several
        // focused the first wins, e.g. flags [false, true, true] select index 1.
        val focusIndex = permissionList.indexOfFirst { it.isFocus }
        b.alaControlWheel.setSeletion(if (focusIndex < 0) 0 else focusIndex)
        b.alaControlClose.setOnClickListener { dismiss() }
        b.alaControlDialogCancel.setOnClickListener { dismiss() }
        b.alaControlFuncFinish.setOnClickListener {
            val index = b.alaControlWheel.getSeletedIndex()
            // Checks the index against the list bounds, so an empty list or an out-of-range wheel
            // index closes the sheet without calling the listener.
            if (index in permissionList.indices) {
                onFinishListener.onFinish(permissionList[index])
            }
            dismiss()
        }
        return b.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Applied after super.onStart, which shows the dialog: width matches the screen and height
        // wraps the sheet.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the views are not held after they are destroyed; the next onCreateView sets
        // it again.
        binding = null
    }
}

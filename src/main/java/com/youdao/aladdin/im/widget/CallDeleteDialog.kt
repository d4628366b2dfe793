/*
 * A dialog fragment with three buttons, of which only delete calls onDeleteListener.onDelete;
 * every button dismisses the dialog.
 */
package com.youdao.aladdin.im.widget

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.youdao.aladdin.im.databinding.AlaDialogCallDeleteTipBinding

/**
 * Asks before the selected call records are deleted: delete tells the listener and closes, cancel and close
 * only close.
 */
class CallDeleteDialog(private val onDeleteListener: OnDeleteListener) : DialogFragment() {

    interface OnDeleteListener {
        fun onDelete()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AlaDialogCallDeleteTipBinding.inflate(inflater, container, false)
        binding.alaCallDialogDelete.setOnClickListener {
            // The listener runs before dismiss, so it acts while the dialog is still attached.
            onDeleteListener.onDelete()
            dismiss()
        }
        binding.alaCallDialogCancel.setOnClickListener { dismiss() }
        binding.alaCallDialogClose.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ColorDrawable(0) is fully transparent, replacing the default dialog window background so
        // only the layout's own drawing shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        return dialog
    }
}

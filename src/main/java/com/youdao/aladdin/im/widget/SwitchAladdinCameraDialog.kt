/*
 * Picks one of two layouts by camera and shows it in a transparent dialog that a tap on the root
 * dismisses.
 */
package com.youdao.aladdin.im.widget

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.youdao.aladdin.im.databinding.AlaDialogAladdinFrontCameraBinding
import com.youdao.aladdin.im.databinding.AlaDialogAladdinTopCameraBinding

/**
 * Shown while an Aladdin device switches its camera: [camera] 1 is the front camera, 2 the top one. A tap
 * anywhere closes it.
 */
class SwitchAladdinCameraDialog(private val camera: Int) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only 1 selects the front layout; every other value, such as 2, 0 or 3, shows the
        // top-camera layout.
        val root = if (camera == 1) {
            AlaDialogAladdinFrontCameraBinding.inflate(inflater, container, false).root
        } else {
            AlaDialogAladdinTopCameraBinding.inflate(inflater, container, false).root
        }
        // Taps reach this listener unless a child view consumes them first.
        root.setOnClickListener { dismiss() }
        return root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background leaves only the inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        return dialog
    }
}

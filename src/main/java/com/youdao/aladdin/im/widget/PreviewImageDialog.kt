/*
 * Loads the image at url with Glide into the zoom view and shows it in a window stretched over the
 * whole screen on a black background; the back button dismisses.
 */
package com.youdao.aladdin.im.widget

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.youdao.aladdin.im.databinding.AlaDialogPicPreviewBinding

/**
 * Full-screen, zoomable view of the HD screenshot at [url]; back closes it.
 */
class PreviewImageDialog(private val url: String) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AlaDialogPicPreviewBinding.inflate(inflater, container, false)
        // Glide.with(this) ties the request to this fragment's lifecycle, so the load stops when
        // the dialog is destroyed.
        Glide.with(this).load(url).into(binding.alaDialogZoomImage)
        binding.alaDialogBack.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Set after super.onStart, which shows the dialog, so the window fills the screen instead
        // of wrapping its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

package com.youdao.aladdin.control.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.youdao.aladdin.control.databinding.AlaDialogForbiddenPreviewBinding

/**
 * Full-screen preview of what the child's screen shows while it is locked; the back icon closes it.
 */
class ForbiddenPreviewDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AlaDialogForbiddenPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.ivBack.setOnClickListener { dismiss() }
    }
}

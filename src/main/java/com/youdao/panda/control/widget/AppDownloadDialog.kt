/*
 * Shows a centered, full-width dialog with the given text and a confirm button that notifies the
 * listener and then closes the dialog.
 */
package com.youdao.panda.control.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.youdao.panda.control.R

class AppDownloadDialog(context: Context, var content: String, var listener: OnConfirmClickListener) :
    Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.panda_dialog_app_download)
        initWindow()
        initView()
    }

    private fun initWindow() {
        val window = window
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows around
        // the content.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setGravity(Gravity.CENTER)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes are written back so that the width and height changes take effect.
        window?.attributes = lp
    }

    private fun initView() {
        findViewById<TextView>(R.id.panda_dialog_content).text = content

        // The listener runs before dismiss, so the dialog is still showing while it runs.
        findViewById<TextView>(R.id.panda_download_confirm).setOnClickListener {
            listener.onConfirmClick()
            dismiss()
        }
    }

    interface OnConfirmClickListener {
        fun onConfirmClick()
    }
}

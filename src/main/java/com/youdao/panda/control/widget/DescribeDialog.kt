/*
 * Shows a centered, full-width dialog whose text is set through setDescribe and which closes from
 * its confirm button.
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

class DescribeDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.panda_dialog_describe)
        initWindow()
        initView()
    }

    private fun initWindow() {
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setGravity(Gravity.CENTER)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
    }

    private fun initView() {
        // Confirm only dismisses the dialog, and no result is reported to the caller.
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Looks the view up on each call, so it relies on setContentView having run in onCreate. Call
     * it after the dialog is shown.
     */
    fun setDescribe(text: String) {
        findViewById<TextView>(R.id.tvDescribe).text = text
    }
}

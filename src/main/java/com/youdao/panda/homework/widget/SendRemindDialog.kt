/*
 * Shows a centered, full-width dialog whose back icon closes it and whose cancel and confirm
 * buttons only forward taps to an optional listener. Until setOnDialogClickListener is called,
 * cancel and confirm taps do nothing. onCreate sets the layout before wiring the views, because
 * findViewById needs the content to exist.
 */
package com.youdao.panda.homework.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.youdao.panda.homework.R

class SendRemindDialog(context: Context) : Dialog(context) {
    private var onDialogClickListener: OnDialogClickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.panda_dialog_send_homework)
        initWindow()
        initView()
    }

    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener
    }

    private fun initWindow() {
        // A transparent window background means only the layout's own drawn background is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT//设置高度
        window?.setAttributes(lp)
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // The dialog stays open on cancel and confirm, so the listener must call dismiss
            // itself if it wants it closed.
            onDialogClickListener?.onCancelClickListener()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            onDialogClickListener?.onConfirmClickListener()
        }
    }

    interface OnDialogClickListener {
        fun onCancelClickListener()
        fun onConfirmClickListener()
    }
}

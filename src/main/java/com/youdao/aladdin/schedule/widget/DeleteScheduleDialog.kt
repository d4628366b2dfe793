/*
 * Bottom-anchored, full-width dialog that asks whether to delete a schedule. The window setup and
 * click wiring run in onCreate, after the content view is set. Cancel and confirm only forward to
 * the listener and leave the dialog open, so dismissing is up to the listener. Only the back icon
 * dismisses the dialog itself.
 */
package com.youdao.aladdin.schedule.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.youdao.aladdin.schedule.R

/**
 * 删除日程
 */
class DeleteScheduleDialog(context: Context) : Dialog(context) {
    /**
     * Stays null until set, and cancel and confirm taps do nothing while it is null.
     */
    private var onDialogClickListener: OnDialogClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ala_dialog_schedule_delete)
        initWindow()
        initView()
    }

    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener
    }

    private fun initWindow() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)

        // The attributes are changed and then assigned back, because the window applies the new
        // width and height only when they are reassigned.
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
    }

    /**
     * Must run after setContentView, or the view lookups find nothing.
     */
    private fun initView() {
        findViewById<ImageView>(R.id.ala_iv_back).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.ala_tv_cancel).setOnClickListener {
            onDialogClickListener?.onCancelClickListener()
        }
        findViewById<TextView>(R.id.ala_tv_confirm).setOnClickListener {
            onDialogClickListener?.onConfirmClickListener()
        }
    }

    interface OnDialogClickListener {

        fun onCancelClickListener()

        fun onConfirmClickListener()
    }
}

/*
 * Shows a full-width dialog anchored to the bottom of the screen, built from
 * ala_dialog_forbidden_remind, and passes its two buttons to a listener the caller sets. onCreate
 * sets the content first and only then adjusts the window and wires the clicks, because initView
 * looks up views in the inflated layout. The back icon dismisses the dialog. The left and right
 * buttons only call the listener and do not dismiss on their own.
 */
package com.youdao.aladdin.control.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.youdao.aladdin.control.R

class ForbiddenRemindDialog(context: Context) : Dialog(context) {

    /**
     * Optional. While it is null, taps on the left and right buttons do nothing.
     */
    private var onDialogClickListener: OnDialogClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ala_dialog_forbidden_remind)
        initWindow()
        initView()
    }

    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener
    }

    private fun initWindow() {
        // A fully transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setGravity(Gravity.BOTTOM)
        // The attributes are read, changed and assigned back, and the reassignment makes the
        // window apply the new width and height.
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvLeft).setOnClickListener { onDialogClickListener?.onLeftButtonClick() }
        findViewById<TextView>(R.id.tvRight).setOnClickListener { onDialogClickListener?.onRightButtonClick() }
    }


    interface OnDialogClickListener {
        fun onLeftButtonClick()

        fun onRightButtonClick()
    }
}

/*
 * Shows a dialog that explains a missing permission and offers cancel and settings buttons. The
 * permission text from the constructor is formatted into the message in onCreate, so changing
 * permission after the dialog is created does not change the text. Both buttons pass the dialog
 * itself to the listener, which decides whether to dismiss it.
 */
package com.youdao.hardware.common.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.youdao.aladdin.common.R

class PermissionTipDialog(
    context: Context,
    var permission: String,
    var onButtonClickListener: OnButtonClickListener,
) : Dialog(context) {

    private var mTitleTV: TextView? = null
    private var mCancelTV: TextView? = null
    private var mConfirmTV: TextView? = null

    interface OnButtonClickListener {
        fun onLeftButtonClick(dialog: Dialog)
        fun onRightButtonClick(dialog: Dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hw_dialog_permission)
        initWindow()
        initView()
    }

    private fun initView() {
        // The permission is passed twice, so it can fill up to two placeholders in the format
        // string.
        val content = String.format(context.getString(R.string.hw_dialog_permission_tip), permission, permission)
        mTitleTV = findViewById(R.id.hw_permission_title)
        mTitleTV?.text = content

        mCancelTV = findViewById(R.id.hw_permission_dialog_cancel)
        mCancelTV?.setOnClickListener {
            onButtonClickListener.onLeftButtonClick(this)
        }
        mConfirmTV = findViewById(R.id.hw_permission_dialog_setting)
        mConfirmTV?.setOnClickListener {
            onButtonClickListener.onRightButtonClick(this)
        }
    }

    private fun initWindow() {
        // Replaces the default dialog window background so that only the layout's own drawing
        // shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

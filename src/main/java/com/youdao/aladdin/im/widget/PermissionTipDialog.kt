/*
 * Shows a dialog whose title is formatted with the permission name and reports which of its two
 * buttons was tapped through OnButtonClickListener. onCreate sets the layout, clears the window
 * background, then wires the views.
 */
package com.youdao.aladdin.im.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.youdao.aladdin.im.R

class PermissionTipDialog(context: Context, var permission: String,var onButtonClickListener:OnButtonClickListener) : Dialog(context) {

    interface OnButtonClickListener{
        fun onLeftButtonClick()
        fun onRightButtonClick()
    }

    private var mTitleTV: TextView? = null
    private var mConfirmTV: TextView? = null
    private var mCancelTV: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView runs, since findViewById searches it.
        setContentView(R.layout.ala_dialog_permission)
        initWindow()
        initView()
    }

    private fun initView(){
        val permissionTip = context.getString(R.string.ala_dialog_permission_tip)
        // The format string receives permission as both of its first two arguments.
        val realTip = String.format(permissionTip, permission, permission)
        mTitleTV = findViewById(R.id.hw_permission_title)
        mTitleTV?.text = realTip
        mCancelTV = findViewById(R.id.hw_permission_dialog_cancel)
        // Cancel reports a left click and then closes the dialog.
        mCancelTV?.setOnClickListener{
            onButtonClickListener.onLeftButtonClick()
            this.dismiss()
        }
        mConfirmTV = findViewById(R.id.hw_permission_dialog_setting)
        // The dialog stays open after this callback, so closing it is left to the listener or the
        // caller.
        mConfirmTV?.setOnClickListener {
            onButtonClickListener.onRightButtonClick()
        }
    }

    private fun initWindow(){
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

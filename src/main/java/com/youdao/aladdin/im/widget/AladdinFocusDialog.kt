/*
 * Shows a two-button confirmation dialog from ala_dialog_focus and passes each tap to the
 * OnButtonClickListener given to the constructor, then closes itself. onCreate inflates the
 * layout, clears the window background and only then wires the buttons, because findViewById needs
 * the content view in place.
 */
package com.youdao.aladdin.im.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.youdao.aladdin.im.R

class AladdinFocusDialog(context: Context,var onButtonClickListener: OnButtonClickListener): Dialog(context) {

    private var mCancelTV : TextView? = null
    private var mConfirmTV : TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ala_dialog_focus)
        initWindow()
        initView()
    }

    private fun initView() {
        mCancelTV = findViewById(R.id.ala_focus_dialog_cancel)
        mCancelTV?.setOnClickListener {
            // The listener runs before dismiss, so it is called while the dialog is still showing.
            onButtonClickListener.onLeftButtonClick()
            dismiss()
        }
        mConfirmTV = findViewById(R.id.ala_focus_dialog_delete)
        mConfirmTV?.setOnClickListener {
            onButtonClickListener.onRightButtonClick()
            dismiss()
        }

    }

    private fun initWindow(){
        // A fully transparent fill replaces the default window frame, so only the layout's own
        // drawing is visible.
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
    }



    interface OnButtonClickListener{
        fun onLeftButtonClick()

        fun onRightButtonClick()
    }
}

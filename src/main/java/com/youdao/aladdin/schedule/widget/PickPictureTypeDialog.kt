/*
 * Shows a bottom-anchored dialog with two image buttons that report a picture source choice to a
 * caller-supplied listener. onCreate inflates the layout, then sizes the window and wires the
 * clicks. Each choice passes a fixed code (0 or 1) to the listener and closes the dialog, while
 * the back image closes it without reporting.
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
import com.youdao.aladdin.schedule.R

class PickPictureTypeDialog(context: Context) : Dialog(context) {

    /**
     * Stays null until setOnTypeCheckListener runs, and a click made while it is null only
     * dismisses the dialog.
     */
    private var onTypeCheckListener: OnTypeCheckListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ala_dialog_picture_pick)


        initWindow()
        initView()
    }


    fun setOnTypeCheckListener(onTypeCheckListener: OnTypeCheckListener) {
        this.onTypeCheckListener = onTypeCheckListener
    }


    // Full-width dialog anchored at the bottom with a transparent background
    private fun initWindow() {
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }?.let {
            window?.attributes = it
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ala_iv_back).setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_shot).setOnClickListener {
            onTypeCheckListener?.onTypeCheckListener(0)
            dismiss()
        }

        findViewById<ImageView>(R.id.iv_album).setOnClickListener {
            onTypeCheckListener?.onTypeCheckListener(1)
            dismiss()
        }
    }

    interface OnTypeCheckListener {
        fun onTypeCheckListener(type: Int)
    }
}

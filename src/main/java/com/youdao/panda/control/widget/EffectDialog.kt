/*
 * Shows a centered dialog built from the panda_dialog_effect layout, with one wired control: a
 * close image that dismisses it. onCreate sets the content first, because the window setup and the
 * view lookup both need the layout in place.
 */
package com.youdao.panda.control.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.youdao.panda.control.R

class EffectDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.panda_dialog_effect)
        initWindow()
        initView()
    }

    private fun initWindow() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        window?.setGravity(Gravity.CENTER)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassigning the attributes makes the window apply the width and height that were changed
        // in place above.
        window?.attributes = window?.attributes
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }
}

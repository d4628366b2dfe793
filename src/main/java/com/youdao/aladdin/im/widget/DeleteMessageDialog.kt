/*
 * Asks the user to confirm deleting one IMMessage. The caller stores the message with setMessage
 * and sets a listener before showing the dialog. The delete button hands that stored message back
 * to the listener and then dismisses; cancel only dismisses.
 */
package com.youdao.aladdin.im.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.aladdin.im.R

class DeleteMessageDialog constructor(context: Context) : Dialog(context) {

    /**
     * The message stays stored between shows until it is replaced, so reusing one instance for
     * another message needs a new setMessage call.
     */
    private var message: IMMessage? = null

    private var onDeleteClickListener: OnDeleteClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ala_dialog_delete_message)
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        init()
    }

    fun getMessage(): IMMessage? {
        return message
    }

    fun setMessage(message: IMMessage?) {
        this.message = message
    }

    fun setOnDeleteClickListener(onDeleteClickListener: OnDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener
    }

    private fun init() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // With no listener set, delete just closes the dialog; a null message is passed
            // through as it is.
            onDeleteClickListener?.let {
                it.onDeleteClickListener(message)
            }
            dismiss()
        }
    }

    interface OnDeleteClickListener {
        fun onDeleteClickListener(message: IMMessage?)
    }
}

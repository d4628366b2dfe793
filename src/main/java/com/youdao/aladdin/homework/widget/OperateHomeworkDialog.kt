/*
 * Shows a bottom-anchored dialog offering save, delete and cancel actions for a homework item, and
 * reports the chosen action through OnButtonClickListener. onCreate inflates the layout, then
 * initWindow stretches the window across the bottom of the screen and initView wires the three
 * buttons. Each button calls the listener and then dismisses. setDialogType only has an effect
 * after onCreate has run, because the buttons are looked up there.
 */
package com.youdao.aladdin.homework.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.youdao.aladdin.homework.R

class OperateHomeworkDialog(context: Context) : Dialog(context) {

    /**
     * Optional; when unset, every button still dismisses the dialog without reporting anything.
     */
    private var onButtonClickListener: OnButtonClickListener? = null

    private var tvSave: TextView? = null
    private var tvCancel: TextView? = null
    private var tvDelete: TextView? = null

    enum class Type {
        IMAGE,
        VIDEO
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ala_layout_hw_operate_dialog)
        initWindow()
        initView()
    }

    fun setOnButtonClickListener(onButtonClickListener: OnButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener
    }

    private fun initWindow() {
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            // The attributes are read, edited and assigned back, because the new width and height
            // are applied through that assignment.
            val layoutParams = it.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
        }
    }

    private fun initView() {
        tvSave = findViewById(R.id.tvSave)
        tvCancel = findViewById(R.id.tvCancel)
        tvDelete = findViewById(R.id.tvDelete)
        tvSave?.setOnClickListener {
            onButtonClickListener?.onSave()
            dismiss()
        }
        tvDelete?.setOnClickListener {
            onButtonClickListener?.onDelete()
            dismiss()
        }
        tvCancel?.setOnClickListener {
            onButtonClickListener?.onCancel()
            dismiss()
        }
    }

    /**
     * If this is called before onCreate, the button fields are still null and the safe calls skip
     * everything. VIDEO swaps in the save and delete string resources and clears both buttons'
     * compound drawables. IMAGE keeps the layout as inflated.
     */
    fun setDialogType(type: Type) {
        when (type) {
            Type.IMAGE -> {
            }
            Type.VIDEO -> {
                tvSave?.let {
                    it.text = context.getString(R.string.ala_homework_save)
                    it.setCompoundDrawables(null, null, null, null)
                }
                tvDelete?.let {
                    it.text = context.getString(R.string.ala_homework_delete)
                    it.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }

    //回调接口
    interface OnButtonClickListener {
        fun onSave()
        fun onDelete()
        fun onCancel()
    }
}

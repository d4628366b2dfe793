/*
 * Dialog with a title, subtitle and up to two buttons, built from a view binding. setContent and
 * setRightTextColor only store values in fields. onCreate inflates the layout, and initView copies
 * those fields into the views. Content must therefore be set before the dialog is first created,
 * because later calls do not update views that are already built.
 */
package com.youdao.wisdom.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.annotation.ColorInt

import com.youdao.wisdom.databinding.DialogCommonBinding

class CommonDialog(context: Context) : Dialog(context) {
    private var title: String? = null
    private var leftButton: String? = null
    private var rightButton: String? = null
    private var rightColor: Int? = null
    private var binding: DialogCommonBinding? = null
    private var subtitle: String? = null

    interface OnButtonClickListener {
        fun onLeftButtonClick(dialog: CommonDialog)
        fun onRightButtonClick(dialog: CommonDialog)
    }

    /**
     * Read at click time, so it may be set before or after showing. Clicks do not dismiss the
     * dialog by themselves.
     */
    private var onButtonClickListener: OnButtonClickListener? = null

    fun setOnButtonClickListener(onButtonClickListener: OnButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCommonBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initWindow()
        initView()
    }

    /**
     * A null argument hides the matching view in initView.
     */
    fun setContent(title: String?, subtitle: String?, leftButton: String?, rightButton: String?) {
        this.title = title
        this.subtitle = subtitle
        this.leftButton = leftButton
        this.rightButton = rightButton
    }

    fun setRightTextColor(@ColorInt color: Int) {
        this.rightColor = color
    }

    private fun initView() {
        binding?.let {
            if (title == null) {
                it.tvTitle.visibility = View.GONE
            } else {
                it.tvTitle.text = title
            }
            if (subtitle == null) {
                it.tvSubTitle.visibility = View.GONE
            } else {
                it.tvSubTitle.text = subtitle
            }
            // If either button is null, the divider vLine is hidden as well.
            if (leftButton == null) {
                it.tvLeft.visibility = View.GONE
                it.vLine.visibility = View.GONE
            } else {
                it.tvLeft.text = leftButton
                it.tvLeft.setOnClickListener { onButtonClickListener?.onLeftButtonClick(this) }
            }
            if (rightButton == null) {
                it.tvRight.visibility = View.GONE
                it.vLine.visibility = View.GONE
            } else {
                it.tvRight.text = rightButton
                it.tvRight.setOnClickListener { onButtonClickListener?.onRightButtonClick(this) }
            }
            // Applied even when the right button is hidden.
            rightColor?.let { color ->
                it.tvRight.setTextColor(color)
            }
        }
    }

    private fun initWindow() {
        // Transparent window background, so only the layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable(0))
    }
}

/*
 * Shows a two-button dialog from a fixed layout with a title, an optional subtitle and left and
 * right buttons, forwarding button taps to an optional listener. onCreate sets the layout, clears
 * the window background and then looks up the views. Because the views are found only then,
 * setContent and setRightTextColor take effect only after onCreate has run.
 */
package com.youdao.hardware.common.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt

import com.youdao.aladdin.common.R

class CommonDialog(context: Context) : Dialog(context) {
    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var tvLeft: TextView? = null
    private var tvRight: TextView? = null

    private var onButtonClickListener: OnButtonClickListener? = null

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     * Button taps do not dismiss the dialog in this class.
     */
    fun setOnButtonClickListener(onButtonClickListener: OnButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hw_dialog_common_back)
        initWindow()
        // Must follow setContentView, since findViewById would otherwise find nothing and leave
        // every field null.
        initView()
    }

    /**
     * A blank title or button text keeps the layout's default, while a blank subtitle hides that
     * line. Before onCreate the view fields are null, so this call changes nothing.
     */
    fun setContent(title: String?, subtitle: String?, leftButton: String?, rightButton: String?) {
        if (!title.isNullOrBlank()) {
            tvTitle?.text = title
        }
        if (!subtitle.isNullOrBlank()) {
            tvSubTitle?.text = subtitle
            tvSubTitle?.visibility = View.VISIBLE
        } else {
            tvSubTitle?.visibility = View.GONE
        }
        if (!leftButton.isNullOrBlank()) {
            tvLeft?.text = leftButton
        }
        if (!rightButton.isNullOrBlank()) {
            tvRight?.text = rightButton
        }
    }

    fun setRightTextColor(@ColorInt color: Int) {
        tvRight?.setTextColor(color)
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tvTitle)
        tvSubTitle = findViewById(R.id.tvSubTitle)
        tvLeft = findViewById(R.id.tvLeft)
        tvLeft?.setOnClickListener {
            onButtonClickListener?.onLeftButtonClick()
        }
        tvRight = findViewById(R.id.tvRight)
        tvRight?.setOnClickListener {
            onButtonClickListener?.onRightButtonClick()
        }
    }

    private fun initWindow() {
        // A transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    interface OnButtonClickListener {
        fun onLeftButtonClick()

        fun onRightButtonClick()
    }
}

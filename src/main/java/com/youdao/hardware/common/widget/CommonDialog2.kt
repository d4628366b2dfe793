/*
 * Shows a full-width dialog with a transparent window background, an optional title and subtitle,
 * and up to two buttons whose clicks go to a listener. Callers first store the texts and the right
 * button color with setContent and setRightTextColor, then show the dialog. onCreate inflates the
 * layout, sizes the window and applies the stored values. initView runs only from onCreate, so
 * values set after the dialog is first created never reach the views. A null text hides its view.
 */
package com.youdao.hardware.common.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.youdao.aladdin.common.databinding.HwDialogMonitorCommonBackBinding

class CommonDialog2(context: Context) : Dialog(context) {

    private var title: String? = null
    private var subtitle: String? = null
    private var leftButton: String? = null
    private var rightButton: String? = null
    private var rightColor: Int? = null
    private var onButtonClickListener: OnButtonClickListener? = null

    private var binding: HwDialogMonitorCommonBackBinding? = null

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is kept in a field so initView can read the inflated views after
        // setContentView has attached them.
        binding = HwDialogMonitorCommonBackBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        initWindow()
        initView()
    }

    fun setContent(title: String?, subtitle: String?, leftButton: String?, rightButton: String?) {
        this.title = title
        this.subtitle = subtitle
        this.leftButton = leftButton
        this.rightButton = rightButton
    }

    fun setRightTextColor(color: Int) {
        rightColor = color
    }

    private fun initView() {
        // The binding is null only before onCreate has run, and in that case nothing is applied.
        val binding = this.binding ?: return
        if (null != title) {
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.visibility = View.GONE
        }
        if (null != subtitle) {
            binding.tvSubTitle.text = subtitle
        } else {
            binding.tvSubTitle.visibility = View.GONE
        }
        if (null != leftButton) {
            binding.tvLeft.text = leftButton
            binding.tvLeft.setOnClickListener {
                // The listener is read when the click happens, so it can be set after the dialog
                // is shown; the dialog does not dismiss itself.
                onButtonClickListener?.onLeftButtonClick(this)
            }
        } else {
            binding.tvLeft.visibility = View.GONE
            // The divider is hidden when either button is missing, so a single right button shows
            // with no divider.
            binding.vLine.visibility = View.GONE
        }
        if (null != rightButton) {
            binding.tvRight.text = rightButton
            binding.tvRight.setOnClickListener {
                onButtonClickListener?.onRightButtonClick(this)
            }
        } else {
            binding.tvRight.visibility = View.GONE
            binding.vLine.visibility = View.GONE
        }
        // A null color keeps the text color from the layout.
        rightColor?.let {
            binding.tvRight.setTextColor(it)
        }
    }

    private fun initWindow() {
        val window = window
        // Replaces the default window background with a transparent one; setLayout then makes the
        // window match the screen width and wrap its content height.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    interface OnButtonClickListener {
        fun onLeftButtonClick(dialog: Dialog)
        fun onRightButtonClick(dialog: Dialog)
    }
}

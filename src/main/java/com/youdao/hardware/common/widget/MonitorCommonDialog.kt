/*
 * Shows a dialog with a title, a subtitle and up to two buttons, inflated through
 * HwDialogMonitorCommonBackBinding. The stored texts, the right-button color and the listener are
 * only read in initView from onCreate, so they must be set before the dialog is first shown; calls
 * to setContent after that do not update views already created. A null text hides its view. A
 * missing left or right button also hides the vLine divider. Button clicks only forward to the
 * listener and do not dismiss the dialog.
 */
package com.youdao.hardware.common.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.youdao.aladdin.common.databinding.HwDialogMonitorCommonBackBinding

class MonitorCommonDialog(context: Context) : Dialog(context) {

    private var binding: HwDialogMonitorCommonBackBinding? = null
    /**
     * When this is null, button taps do nothing.
     */
    private var onButtonClickListener: OnButtonClickListener? = null

    private var title: String? = null
    private var subtitle: String? = null
    private var leftButton: String? = null
    private var rightButton: String? = null

    /**
     * When this is null, the right button keeps the text color from the layout.
     */
    private var rightColor: Int? = null

    fun setOnButtonClickListener(onButtonClickListener: OnButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener
    }

    interface OnButtonClickListener {
        fun onLeftButtonClick()
        fun onRightButtonClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HwDialogMonitorCommonBackBinding.inflate(layoutInflater)
        val layout = binding?.root
        // The binding was assigned on the line above, so the !! cannot fail here.
        setContentView(layout!!)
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
        this.rightColor = color
    }

    private fun initView() {
        binding?.apply {
            title?.let {
                tvTitle.text = title
            } ?: run {
                tvTitle.visibility = View.GONE
            }

            subtitle?.let {
                tvSubTitle.text = subtitle
            } ?: run {
                tvSubTitle.visibility = View.GONE
            }

            leftButton?.let {
                tvLeft.text = leftButton
                tvLeft.setOnClickListener {
                    onButtonClickListener?.onLeftButtonClick()
                }
            } ?: run {
                tvLeft.visibility = View.GONE
                vLine.visibility = View.GONE
            }

            rightButton?.let {
                tvRight.text = rightButton
                tvRight.setOnClickListener {
                    onButtonClickListener?.onRightButtonClick()
                }
            } ?: run {
                tvRight.visibility = View.GONE
                vLine.visibility = View.GONE
            }

            // Applied even when the right button is hidden, which has no visible effect.
            rightColor?.let{
                tvRight.setTextColor(it)
            }
        }
    }

    private fun initWindow() {
        // Replaces the default dialog window background so that only the layout's own drawing
        // shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

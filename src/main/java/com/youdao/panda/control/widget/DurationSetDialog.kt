/*
 * A picker anchored to the bottom of the screen, with an hour wheel (00–23) and a minute wheel
 * (00–59), both built in onCreate. The listener set through setOnTimeSelectListener receives the
 * confirmed pair as integers parsed back from the two-digit labels. The back button closes the
 * dialog without reporting anything.
 */
package com.youdao.panda.control.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.youdao.hardware.common.widget.WheelView
import com.youdao.panda.control.R

class DurationSetDialog(context: Context) : Dialog(context), View.OnClickListener {

    /**
     * Filled by initHour and initMinute during onCreate and then handed to the wheels.
     */
    val hourList = mutableListOf<String>()
    val minuteList = mutableListOf<String>()

    private var wheelViewHour: WheelView? = null
    private var wheelViewMinute: WheelView? = null

    /**
     * Optional; when it is unset, confirm does nothing.
     */
    private var onTimeSelectListener: OnTimeSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.panda_dialog_duration_set)
        initWindow()
        initView()
        initData()
    }

    fun setOnTimeSelectListener(onTimeSelectListener: OnTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener
    }

    private fun initWindow() {
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setGravity(Gravity.BOTTOM)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
    }

    private fun initView() {
        wheelViewHour = findViewById(R.id.wvHour)
        wheelViewMinute = findViewById(R.id.wvMinute)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(this)
    }

    private fun initData() {
        initHour()
        initMinute()
        wheelViewHour?.offset = 2
        wheelViewHour?.setItems(hourList)
        // Both wheels start at their first entry, "00", each time onCreate runs.
        wheelViewHour?.seletion = 0
        wheelViewMinute?.offset = 2
        wheelViewMinute?.setItems(minuteList)
        wheelViewMinute?.seletion = 0
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    /**
     * num is split into num / 60 for the hour wheel and num % 60 for the minute wheel. For
     * example, 90 selects index 1 and index 30. Values outside 0..3599 are ignored. Before
     * onCreate the wheel fields are null, so the call has no effect.
     */
    fun setSelection(num: Int) {
        if (num in 0..3599) {
            wheelViewHour?.seletion = num / 60
            wheelViewMinute?.seletion = num % 60
        }
    }

    private fun initHour() {
        for (i in 0..23) {
            // Zero-padding gives labels like "07", which toInt in onClick turns back into 7.
            hourList.add(String.format("%02d", i))
        }
    }

    private fun initMinute() {
        for (i in 0..59) {
            minuteList.add(String.format("%02d", i))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                dismiss()
            }
            // Confirm reports the selection but leaves the dialog open, so closing is up to the
            // listener or the back button.
            R.id.tvConfirm -> {
                val hour = wheelViewHour?.seletedItem?.toInt()
                val minute = wheelViewMinute?.seletedItem?.toInt()
                onTimeSelectListener?.onTimeSelectListener(hour!!, minute!!)
            }
        }
    }

    interface OnTimeSelectListener {
        fun onTimeSelectListener(hour: Int, minute: Int)
    }
}

/*
 * Shows a bottom-anchored, full-width dialog with an hour wheel (00–23) and a minute wheel
 * (00–59), and reports the pick through OnDialogClickListener. The hour and minute fields are
 * shared state: setData seeds them, each wheel selection overwrites them, and the complete button
 * sends their current values to the listener.
 */
package com.youdao.wisdom.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.youdao.hardware.common.widget.WheelView
import com.youdao.wisdom.R

class TimeSumDialog(context: Context) : Dialog(context) {
    //小时
    private var hour = 0

    //分钟
    private var minute = 0
    private lateinit var ivBack: ImageView
    private lateinit var tvComplete: TextView
    private lateinit var wvTimeHour: WheelView
    private lateinit var wvTimeMinute: WheelView
    private var onDialogClickListener: OnDialogClickListener? = null

    //选择完成监听
    interface OnDialogClickListener {
        //hour：小时，minute：分钟
        fun onSelectComplete(hour: Int, minute: Int)
    }

    /**
     * initView must run before initData, because initData reads the lateinit views that initView
     * assigns; reading them earlier throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_time_sum)
        //初始化弹窗
        initWindow()
        //初始化控件
        initView()
        //初始化数据
        initData()
    }

    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener
    }

    //初始弹窗
    private fun initWindow() {
        // The transparent background, bottom gravity and full-width, wrap-height attributes place
        // the content along the bottom edge; the attributes are written back so the size applies.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    //初始化控件
    private fun initView() {
        // Back dismisses without reporting; complete reports hour and minute, does nothing while
        // no listener is set, and leaves the dialog open.
        ivBack = findViewById(R.id.ivBack)
        tvComplete = findViewById(R.id.tvComplete)
        wvTimeHour = findViewById(R.id.wvTimeHour)
        wvTimeMinute = findViewById(R.id.wvTimeMinute)

        //退出按钮监听
        ivBack.setOnClickListener(View.OnClickListener { view: View? -> dismiss() })
        //完成按钮监听
        tvComplete.setOnClickListener(View.OnClickListener { view: View? ->
            onDialogClickListener?.onSelectComplete(hour, minute)
        })

        //小时选中监听
        wvTimeHour.setOnWheelViewListener(object: WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                hour = selectedIndex - 1
            }
        })

        //分钟选中监听
        wvTimeMinute.setOnWheelViewListener(object: WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                minute = selectedIndex - 1
            }
        })
    }

    //初始化选择数据
    private fun initData() {
        val strTimeHour: MutableList<String> = ArrayList()
        val strTimeMinute: MutableList<String> = ArrayList()

        //添加小时
        for (i in 0..23) {
            // Zero-pads each number to two digits, so 7 becomes "07".
            val d = String.format("%02d", i)
            strTimeHour.add(d)
        }
        //添加分钟
        for (i in 0..59) {
            val d = String.format("%02d", i)
            strTimeMinute.add(d)
        }
        wvTimeHour.setItems(strTimeHour)
        wvTimeMinute.setItems(strTimeMinute)
        wvTimeHour.setSeletion(hour)
        wvTimeMinute.setSeletion(minute)
        tvComplete.text = context.getString(R.string.commit)
    }

    /**
     * @param hour 初始小时
     * @param minute 初始分钟
     * 设置数据
     */
    fun setData(hour: Int, minute: Int) {
        // Moves the initial wheel positions only if called before onCreate, since initData reads
        // these fields once there; after that it changes only what complete reports.
        this.hour = hour
        this.minute = minute
    }
}

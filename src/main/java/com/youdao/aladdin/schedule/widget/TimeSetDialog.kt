/*
 * Shows a bottom-anchored dialog with three wheels for picking a day, hour and minute, and reports
 * the choice as a date string and an "HH:mm:00" time string. onCreate fills the day, hour and
 * minute lists and then hands them to the wheels with their default selections. Each day label is
 * mapped to a timestamp in dataMap, and startDate, compared against the "yyyyMMdd" form of each
 * day, picks the first selected day. On confirm, the selected label is turned back into a
 * timestamp and formatted for the listener.
 */
package com.youdao.aladdin.schedule.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.youdao.aladdin.schedule.R
import com.youdao.hardware.common.utils.stamp2Date
import java.util.Calendar
import java.util.Date

/**
 * 三个滚轮，分别表示时间(天)，小时和分钟
 *
 */
class TimeSetDialog(context: Context, private val startDate:String?) : Dialog(context), View.OnClickListener {
    private var wheelViewDate: WheelView? = null
    private var wheelViewHour: WheelView? = null
    private var wheelViewMinute: WheelView? = null
    /**
     * Stays null until setOnTimeSelectListener is called; if it is still null, confirm only
     * dismisses.
     */
    private var onTimeSelectListener: OnTimeSelectListener? = null
    private val week = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
    val dateList = mutableListOf<String>()
    val hourList = mutableListOf<String>()
    val minuteList = mutableListOf<String>()
    /**
     * Keyed by the exact label shown on the day wheel, so onClick can turn the selected text back
     * into a timestamp.
     */
    val dataMap = mutableMapOf<String, Long>()
    /**
     * Stays 0 (today) when startDate is null or matches none of the generated days.
     */
    var curDataPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ala_dialog_time_set)
        initWindow()
        initView()
        initData()
    }

    fun setOnTimeSelectListener(onTimeSelectListener: OnTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener
    }

    private fun initWindow() {
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setGravity(Gravity.BOTTOM)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes
    }

    private fun initView() {
        wheelViewDate = findViewById(R.id.wvDate)
        wheelViewHour = findViewById(R.id.wvHour)
        wheelViewMinute = findViewById(R.id.wvMinute)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(this)
    }

    /**
     * The lists must be filled before setItems is called, because each wheel is given the list as
     * it stands at that moment.
     */
    private fun initData() {
        initDate() // 初始化显示数据
        initHour()
        initMinute()
        wheelViewDate?.setOffset(2)
        wheelViewDate?.setItems(dateList)
        wheelViewDate?.setSeletion(curDataPosition)
        wheelViewHour?.setOffset(2)
        wheelViewHour?.setItems(hourList)
        // 默认为当前小时
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // The hour list is "00" to "23", so the index equals the hour, e.g. 14 selects "14".
        wheelViewHour?.setSeletion(hour)
        wheelViewMinute?.setOffset(2)
        wheelViewMinute?.setItems(minuteList)
        // 默认为当前分钟
        val minute = Calendar.getInstance().get(Calendar.MINUTE)
        wheelViewMinute?.setSeletion(minute)
    }

    /**
     * 初始化时间数据
     */
    fun initDate() {
        var time = System.currentTimeMillis()
        // 0..100 is inclusive, so 101 days are listed, starting today.
        for (i in 0..100) {
            var dataStr = "${stamp2Date("MM月dd日", time)} ${getWeek(time)}"
            if(stamp2Date("yyyyMMdd", time) == startDate
                    ){
                curDataPosition = i
            }
            // The startDate check runs before this relabelling, so a startDate equal to today
            // still selects index 0.
            if(i == 0){
                dataStr = "今天"
            }
            dateList.add(dataStr)
            dataMap.put(dataStr, time)
            // Adds 86,400,000 ms, the length of one day, to move to the next entry.
            time += 3600L * 24L * 1000L
        }
    }

    /**
     * 初始化小时
     */
    private fun initHour() {
        for (i in 0 until 24) {
            hourList.add(String.format("%02d", i))
        }
    }

    /**
     * 初始化分钟
     */
    private fun initMinute() {
        for (i in 0 until 60) {
            minuteList.add(String.format("%02d", i))
        }
    }

    /**
     * 获取星期
     *
     * @param timeMillis
     * @return
     */
    private fun getWeek(timeMillis: Long): String {
        val date = Date(timeMillis)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), matching the order of the week array
        // at index i - 1.
        val i = calendar[Calendar.DAY_OF_WEEK]
        if (i in 1..7) {
            return week[i - 1]
        }
        return ""
    }

    /**
     * 两个点击事件，1个是取消，1个是确认
     *
     * @param v
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> dismiss()
            R.id.tvConfirm -> {
                // Falls back to the current time if the selected label is not a key in dataMap.
                val selectDate = dataMap.get(wheelViewDate?.getSeletedItem())?:System.currentTimeMillis()
                // Builds e.g. "09:05:00" from the zero-padded wheel items.
                val selectTime = "${wheelViewHour?.getSeletedItem()}:${wheelViewMinute?.getSeletedItem()}:00"
                onTimeSelectListener?.onTimeSelectListener(stamp2Date("yyyyMMdd", selectDate)!!, selectTime)
                dismiss()
            }
        }
    }

    interface OnTimeSelectListener {
        fun onTimeSelectListener(date: String, time: String)
    }


}

/*
 * Shows a bottom picker with three wheels: a date within the 31 days starting today, an hour and a
 * minute. onCreate fills the label lists and a map from label to timestamp, then hands them to the
 * wheels. The date wheel starts at today, while the hour and minute wheels start at the hour and
 * minute of the constructor's timestamp. On confirm, the chosen date label is looked up in the map
 * and formatted as yyyyMMdd. The hour, minute and zero seconds are appended, and the result is
 * parsed back to a millisecond stamp for the listener before the dialog closes.
 */
package com.youdao.panda.homework.widget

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
import com.youdao.hardware.common.utils.date2Stamp
import com.youdao.hardware.common.utils.stamp2Date
import com.youdao.hardware.common.widget.WheelView
import com.youdao.panda.homework.R
import java.util.Calendar
import java.util.Date

class TimeSetDialog(context: Context,private val date: Long, private val title: String? = null) : Dialog(context) ,
    View.OnClickListener{
    private var wheelViewDate: WheelView? = null
    private var wheelViewHour: WheelView? = null
    private var wheelViewMinute: WheelView? = null
    private var onTimeSelectListener: OnTimeSelectListener? = null
    /**
     * Keys are the labels in dateList. Each maps to the current time plus that many whole days, so
     * the time of day in these values is irrelevant; only the date part is used on confirm.
     */
    val dataMap = mutableMapOf<String, Long>()
    val dateList: MutableList<String> = mutableListOf()
    val hourList: MutableList<String> = mutableListOf()
    val minuteList: MutableList<String> = mutableListOf()

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, where Sunday is 1.
     */
    private val week = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.panda_dialog_time_set)
        initWindow()
        initView()
        initData()
    }

    fun setOnTimeSelectListener(onTimeSelectListener: OnTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener
    }

    private fun initWindow() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT//设置高度
        window?.setAttributes(lp)
    }

    private fun initView() {
        wheelViewDate = findViewById(R.id.wvDate)
        wheelViewHour = findViewById(R.id.wvHour)
        wheelViewMinute = findViewById(R.id.wvMinute)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(this)
        if (!title.isNullOrEmpty()){
            findViewById<TextView>(R.id.tvTitle).text = title
        }
    }

    private fun initData() {
        initDate()
        initHour()
        initMinute()
        wheelViewDate?.setOffset(2)
        wheelViewDate?.setItems(dateList)
        wheelViewDate?.setSeletion(0)
        wheelViewHour?.setOffset(2)
        wheelViewHour?.setItems(hourList)
        // List position equals the hour value because hourList runs 00 to 23 in order; an hour of
        // "09" selects index 9. The minute wheel below relies on the same match.
        wheelViewHour?.setSeletion(stamp2Date("HH", date)!!.toInt())
        wheelViewMinute?.setOffset(2)
        wheelViewMinute?.setItems(minuteList)
        wheelViewMinute?.setSeletion(stamp2Date("mm", date)!!.toInt())
    }

    fun initDate() {
        var time = System.currentTimeMillis()
        // Labels stay unique across the 31 days because month and day differ, so no map entry is
        // overwritten.
        for (i in 0 until 31) {
            var date: String = stamp2Date("MM月dd日", time) + " " + getWeek(time)
            if (i == 0) {
                date = "今天"
            }
            dateList.add(date)
            dataMap[date] = time
            // Steps a fixed 86,400,000 ms per label rather than a calendar day.
            time += 24 * 60 * 60 * 1000L
        }
    }

    private fun initHour() {
        for (i in 0 until 24) {
            // Zero padding keeps each part two characters wide (5 becomes "05"), which the
            // fixed-width yyyyMMddHHmmss parse on confirm depends on.
            hourList.add(String.format("%02d", i))
        }
    }

    private fun initMinute() {
        for (i in 0 until 60) {
            minuteList.add(String.format("%02d", i))
        }
    }

    private fun getWeek(time: Long): String {
        val date = Date(time)
        val cal = Calendar.getInstance()
        cal.time = date
        val index = cal.get(Calendar.DAY_OF_WEEK)
        var week = ""
        // Any index outside 1..7 yields an empty string.
        if (index in 1..7) {
            week = this.week[index - 1]
        }
        return week
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                dismiss()
            }
            R.id.tvConfirm -> {
                // Falls back to the current time if the selected label is not a map key.
                val time = dataMap[wheelViewDate?.getSeletedItem()] ?: System.currentTimeMillis()
                val date = stamp2Date("yyyyMMdd", time)!!
                val hour = wheelViewHour?.getSeletedItem()
                val minute = wheelViewMinute?.getSeletedItem()
                // Joins 8 date digits, 2 hour digits, 2 minute digits and "00" into the 14
                // characters the pattern expects, e.g. date + "09" + "05" + "00".
                val dateTime = (date + hour + minute).plus("00")
                val stamp = date2Stamp(dateTime, "yyyyMMddHHmmss")
                onTimeSelectListener?.onTimeSelectListener(stamp)
                dismiss()
            }
        }
    }

    interface OnTimeSelectListener {
        fun onTimeSelectListener(date: Long)
    }
}

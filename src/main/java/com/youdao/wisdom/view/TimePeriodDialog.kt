/*
 * Bottom-anchored dialog for picking a start time and an end time of day, using one hour wheel and
 * one minute wheel shared by both ends. selectStart decides which pair of fields the wheels write
 * into and which pair they display. Tapping a time label switches it directly, while the complete
 * button first moves from start to end and, on a later press, reports both times to the listener
 * as two-digit hour:minute strings. setData must be called before the dialog is first shown,
 * because onCreate reads the stored fields only once when it fills the wheels and labels.
 */
package com.youdao.wisdom.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.youdao.hardware.common.widget.WheelView
import com.youdao.wisdom.R

/**
 * @description: 时间段选择
 */
class TimePeriodDialog(context: Context) : Dialog(context) {

    private lateinit var ivBack: ImageView
    private lateinit var tvComplete: TextView
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView
    private lateinit var wvTimeHour: WheelView
    private lateinit var wvTimeMinute: WheelView

    private var onDialogClickListener: OnDialogClickListener? = null
    /**
     * Picked hour and minute values are kept as plain numbers and formatted to two digits only
     * when shown or reported. All four fields start at 0 until setData or a wheel changes them.
     */
    private var startHour: Int = 0
    private var startMinute: Int = 0
    private var endHour: Int = 0
    private var endMinute: Int = 0
    /**
     * This flag also drives the complete button's text: the next string while true, the complete
     * string while false.
     */
    private var selectStart = true //是否选择开始时间

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_time_period)
        initWindow()
        initView()
        initData()
    }

    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener
    }

    private fun initWindow() {
        // ColorDrawable(0) makes the window background fully transparent. Full width with bottom
        // gravity pins the dialog across the bottom edge, and assigning attributes back is what
        // applies the new size.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setGravity(Gravity.BOTTOM)
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    private fun initView() {
        ivBack = findViewById(R.id.ivBack)
        tvComplete = findViewById(R.id.tvComplete)
        tvStartTime = findViewById(R.id.tvStartTime)
        tvEndTime = findViewById(R.id.tvEndTime)
        wvTimeHour = findViewById(R.id.wvTimeHour)
        wvTimeMinute = findViewById(R.id.wvTimeMinute)

        ivBack.setOnClickListener {
            dismiss()
        }
        // The first press only switches selection to the end time. A press while the end time is
        // selected formats each end, for example hour 9 and minute 5 as 09:05, and passes both to
        // the listener. The dialog stays open after that call.
        tvComplete.setOnClickListener {
            if(selectStart) {
                tvComplete.text = context.getString(R.string.ala_ctl_complete)
                selectStart = false
                refreshSelectTimeView()
            }else {
                val startTime = "${String.format("%02d", startHour)}:${String.format("%02d", startMinute)}"
                val endTime = "${String.format("%02d", endHour)}:${String.format("%02d", endMinute)}"

                onDialogClickListener?.onSelectComplete(startTime, endTime)
            }
        }
        tvStartTime.setOnClickListener {
            selectStart = true
            tvComplete.text = context.getString(R.string.ala_ctl_next)
            refreshSelectTimeView()
        }
        tvEndTime.setOnClickListener {
            selectStart = false
            tvComplete.text = context.getString(R.string.ala_ctl_complete)
            refreshSelectTimeView()
        }

        // The stored value is one less than the index the wheel reports. It goes into the start or
        // end hour depending on selectStart at the moment of selection, so tapping a label first
        // decides which end a scroll changes.
        wvTimeHour.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String?) {
                if(selectStart) {
                    startHour = selectedIndex - 1
                }else {
                    endHour = selectedIndex - 1
                }
                refreshTime()
            }
        })
        wvTimeMinute.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String?) {
                if(selectStart) {
                    startMinute = selectedIndex - 1
                }else {
                    endMinute = selectedIndex - 1
                }
                refreshTime()
            }
        })
    }

    /**
     * Builds 24 hour labels and 60 minute labels zero-padded to two digits and positions the
     * wheels on the stored start time. It then resets to start-selection mode.
     */
    private fun initData() {
        val hourList = mutableListOf<String>()
        val minuteList = mutableListOf<String>()
        for (i in 0 until 24) {
            hourList.add(String.format("%02d", i))
        }
        for (i in 0 until 60) {
            minuteList.add(String.format("%02d", i))
        }
        wvTimeHour.setItems(hourList)
        wvTimeMinute.setItems(minuteList)

        wvTimeHour.setSeletion(startHour)
        wvTimeMinute.setSeletion(startMinute)

        tvComplete.text = context.getString(R.string.ala_ctl_next)
        selectStart = true
        refreshSelectTimeView()

        refreshTime()
    }

    /**
     * Expects hour:minute text. For example, "8:30" stores 8 and 30, while text with no colon
     * makes the [1] index throw and a non-numeric part makes toInt throw. The method only stores
     * values; the labels and wheels pick them up in initData or the next refresh.
     */
    fun setData(startTime: String, endTime: String) {
        startHour = startTime.split(":")[0].toInt()
        startMinute = startTime.split(":")[1].toInt()

        endHour = endTime.split(":")[0].toInt()
        endMinute = endTime.split(":")[1].toInt()
    }

    private fun refreshTime() {
        tvStartTime.text = "${String.format("%02d", startHour)}:${String.format("%02d", startMinute)}"
        tvEndTime.text = "${String.format("%02d", endHour)}:${String.format("%02d", endMinute)}"
    }

    /**
     * Gives the chosen label white text on the red rounded background and the other label red text
     * on white. It then moves both wheels to the chosen end's stored hour and minute.
     */
    private fun refreshSelectTimeView() {
        if(selectStart) {
            tvStartTime.setTextColor(context.getColor(R.color.c_FFFFFFFF))
            tvStartTime.setBackgroundResource(R.drawable.bg_corner_red_rect)

            tvEndTime.setTextColor(context.getColor(R.color.c_FFFF333A))
            tvEndTime.setBackgroundColor(context.getColor(R.color.c_FFFFFFFF))

            wvTimeHour.setSeletion(startHour)
            wvTimeMinute.setSeletion(startMinute)
        }else {
            tvStartTime.setTextColor(context.getColor(R.color.c_FFFF333A))
            tvStartTime.setBackgroundColor(context.getColor(R.color.c_FFFFFFFF))

            tvEndTime.setTextColor(context.getColor(R.color.c_FFFFFFFF))
            tvEndTime.setBackgroundResource(R.drawable.bg_corner_red_rect)

            wvTimeHour.setSeletion(endHour)
            wvTimeMinute.setSeletion(endMinute)
        }
    }


    /**
     * Called with both times already formatted as two-digit hour, a colon, and two-digit minute.
     */
    interface OnDialogClickListener {
        fun onSelectComplete(startTime: String, endTime: String)
    }
}

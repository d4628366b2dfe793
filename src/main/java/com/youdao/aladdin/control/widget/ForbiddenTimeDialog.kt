/*
 * Lets the user pick a start and an end time of day on two wheels, hours 00–23 and minutes 00–59,
 * in a dialog anchored to the bottom of the screen. The flag selectStart decides which pair of
 * fields the wheels edit and which time label is highlighted. Tapping a label or the action button
 * changes it, and refreshSelectTimeView then moves the wheels to that pair. Wheel callbacks write
 * into the four hour and minute fields, and refreshTime redraws both labels. setData seeds the
 * values once the views exist, and the action button hands both times to the listener as
 * zero-padded HH:mm strings.
 */
package com.youdao.aladdin.control.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.youdao.aladdin.control.R
import com.youdao.hardware.common.widget.WheelView

class ForbiddenTimeDialog(context: Context) : Dialog(context) {

    /**
     * True while the wheels edit the start time. It also sets whether the action button reads next
     * or complete.
     */
    private var selectStart = true

    /**
     * The four time fields change only through setData and the wheel callbacks, and they are shown
     * with two digits everywhere.
     */
    private var startHour = 0

    private var startMinute = 0

    private var endHour = 0

    private var endMinute = 0

    private var onDialogClickListener: OnDialogClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ala_dialog_forbidden_time)
        initWindow()
        initView()
        // initData must follow setContentView because it fills wheels found in the inflated
        // layout.
        initData()
    }

    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener
    }

    private fun initWindow() {
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.setGravity(Gravity.BOTTOM)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { dismiss() }

        // The action button works in two steps. A press while the start is selected moves to the
        // end time and relabels the button as complete. A press while the end is selected emits
        // both times.
        findViewById<TextView>(R.id.tvComplete).setOnClickListener {
            if (selectStart) {
                findViewById<TextView>(R.id.tvComplete).text = context.getString(R.string.ala_ctl_complete)
                selectStart = false
                refreshSelectTimeView()
            } else {
                // For example, start 7:5 and end 22:30 are sent as 07:05 and 22:30.
                onDialogClickListener?.onSelectComplete(
                    "${String.format("%02d", startHour)}:${String.format("%02d", startMinute)}",
                    "${String.format("%02d", endHour)}:${String.format("%02d", endMinute)}"
                )
            }
        }
        // Tapping a label switches straight to editing that time and emits nothing.
        findViewById<TextView>(R.id.tvStartTime).setOnClickListener {
            selectStart = true
            findViewById<TextView>(R.id.tvComplete).text = context.getString(R.string.ala_ctl_next)
            refreshSelectTimeView()
        }

        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            selectStart = false
            findViewById<TextView>(R.id.tvComplete).text = context.getString(R.string.ala_ctl_complete)
            refreshSelectTimeView()
        }

        findViewById<WheelView>(R.id.wvTimeHour).setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String?) {
                if (selectStart) {
                    // The index the wheel reports is lowered by one before it is stored, so index
                    // 1 becomes hour 0 and index 24 becomes hour 23.
                    startHour = selectedIndex - 1
                } else {
                    endHour = selectedIndex - 1
                }
                refreshTime()
            }
        })

        findViewById<WheelView>(R.id.wvTimeMinute).setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String?) {
                if (selectStart) {
                    // Same shift as the hour wheel, so index 31 stores minute 30.
                    startMinute = selectedIndex - 1
                } else {
                    endMinute = selectedIndex - 1
                }
                refreshTime()
            }
        })
    }

    /**
     * Builds the wheel items as two-digit strings: 24 hour entries from 00 to 23 and 60 minute
     * entries from 00 to 59.
     */
    private fun initData() {
        val hours = mutableListOf<String>()
        val minute = mutableListOf<String>()
        for (i in 0 until 24) {
            hours.add(String.format("%02d", i))
        }
        for (i in 0 until 60) {
            minute.add(String.format("%02d", i))
        }

        findViewById<WheelView>(R.id.wvTimeHour)?.setItems(hours)
        findViewById<WheelView>(R.id.wvTimeMinute)?.setItems(minute)
    }

    /**
     * Expects each argument as hour:minute, for example 08:15. Each part is split on the colon and
     * parsed with toInt, which throws on a missing part or on non-digit text. Must run after
     * onCreate, since it looks up views in the inflated layout. It always returns the dialog to
     * editing the start time.
     */
    fun setData(startTime: String, endTime: String) {
        startHour = startTime.split(":")[0].toInt()
        startMinute = startTime.split(":")[1].toInt()
        endHour = endTime.split(":")[0].toInt()
        endMinute = endTime.split(":")[1].toInt()
        findViewById<WheelView>(R.id.wvTimeHour).setSeletion(startHour)
        findViewById<WheelView>(R.id.wvTimeMinute).setSeletion(startMinute)
        findViewById<TextView>(R.id.tvComplete).text = context.getString(R.string.ala_ctl_next)
        selectStart = true
        refreshSelectTimeView()
        refreshTime()
    }

    /**
     * Redraws both labels from the fields, so startHour 9 with startMinute 0 shows as 09:00.
     */
    private fun refreshTime() {
        findViewById<TextView>(R.id.tvStartTime).text = "${String.format("%02d", startHour)}:" +
                String.format("%02d", startMinute)
        findViewById<TextView>(R.id.tvEndTime).text = "${String.format("%02d", endHour)}:" +
                String.format("%02d", endMinute)
    }

    /**
     * Gives the label being edited the ala_ctl_bg_time background with g00 text, and the other
     * label a g00 background with theme text. It then points the wheels at the edited pair so they
     * show its current value.
     */
    private fun refreshSelectTimeView() {
        if (selectStart) {
            findViewById<TextView>(R.id.tvStartTime).setTextColor(context.getColor(R.color.color_neutral_g00))
            findViewById<TextView>(R.id.tvStartTime).setBackgroundResource(R.drawable.ala_ctl_bg_time)

            findViewById<TextView>(R.id.tvEndTime).setTextColor(context.getColor(R.color.color_aladdin_theme_50))
            findViewById<TextView>(R.id.tvEndTime).setBackgroundColor(context.getColor(R.color.color_neutral_g00))

            findViewById<WheelView>(R.id.wvTimeHour).setSeletion(startHour)
            findViewById<WheelView>(R.id.wvTimeMinute).setSeletion(startMinute)
        } else {
            findViewById<TextView>(R.id.tvStartTime).setTextColor(context.getColor(R.color.color_aladdin_theme_50))
            findViewById<TextView>(R.id.tvStartTime).setBackgroundColor(context.getColor(R.color.color_neutral_g00))

            findViewById<TextView>(R.id.tvEndTime).setTextColor(context.getColor(R.color.color_neutral_g00))
            findViewById<TextView>(R.id.tvEndTime).setBackgroundResource(R.drawable.ala_ctl_bg_time)

            findViewById<WheelView>(R.id.wvTimeHour).setSeletion(endHour)
            findViewById<WheelView>(R.id.wvTimeMinute).setSeletion(endMinute)
        }
    }

    /**
     * Receives both times as HH:mm strings when the action button is pressed while the end time is
     * being edited.
     */
    interface OnDialogClickListener {
        fun onSelectComplete(startTime: String, endTime: String)
    }
}

/*
 * Lets the user pick a start time and an end time of day on two wheels, one for hours and one for
 * minutes, docked at the bottom of the screen. A single selectStart flag decides which pair of
 * fields the wheels edit and which time label is highlighted. Tapping a label or the Complete
 * button flips that flag, and refreshSelectTimeView then moves the wheels to the chosen pair.
 * Wheel moves write the fields, and refreshTime redraws both labels. The caller gets results only
 * through OnDialogClickListener, either as two zero-padded "HH:mm" strings or as a delete tap.
 */
package com.youdao.panda.control.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.youdao.hardware.common.widget.WheelView
import com.youdao.panda.control.R

class TimeSlotSelectDialog(context: Context) : Dialog(context) {

    /**
     * Hour 0–23 and minute 0–59 for each end of the slot, kept as numbers and formatted only for
     * display and for the callback.
     */
    private var startHour = 0
    private var startMinute = 0
    private var endHour = 0
    private var endMinute = 0

    private var selectStart = true

    private var onDialogClickListener: OnDialogClickListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.panda_dialog_time_slot_select)
        initWindow()
        initView()
        initData()
    }

    fun setOnDialogClickListener(
        onDialogClickListener: OnDialogClickListener
    ) {
        this.onDialogClickListener = onDialogClickListener
    }

    private fun initWindow() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        window?.setGravity(Gravity.BOTTOM)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = window?.attributes
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            dismiss()
        }
        // Acts as a two-step button. In start mode, a tap relabels it to complete and moves to the
        // end time. In end mode, it reports both times: 9:05 and 17:30 become "09:05" and "17:30".
        // The dialog is not dismissed here.
        findViewById<TextView>(R.id.tvComplete).setOnClickListener {
            if (selectStart) {
                findViewById<TextView>(R.id.tvComplete).setText(
                    context.getString(
                        R.string.panda_control_complete
                    )
                )
                selectStart = false
                refreshSelectTimeView()
            } else {
                onDialogClickListener?.onSelectComplete(
                    "%02d".format(startHour) + ":" + "%02d".format(
                        startMinute
                    ), "%02d".format(endHour) + ":" + "%02d".format(
                        endMinute
                    )
                )
            }
        }
        findViewById<TextView>(R.id.tvStartTime).setOnClickListener {
            selectStart = true
            findViewById<TextView>(R.id.tvComplete).setText(
                context.getString(
                    R.string.panda_control_next
                )
            )
            refreshSelectTimeView()
        }
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            selectStart = false
            findViewById<TextView>(R.id.tvComplete).setText(
                context.getString(
                    R.string.panda_control_complete
                )
            )
            refreshSelectTimeView()
        }
        findViewById<WheelView>(R.id.wvTimeHour).setOnWheelViewListener(object : WheelView.OnWheelViewListener{
            override fun onSelected(selectedIndex: Int, item: String?) {
                if (selectStart) {
                    // The wheel index is taken as one past the value, so index 1 gives hour 0,
                    // while refreshSelectTimeView passes the value itself to setSeletion.
                    startHour = selectedIndex - 1
                } else {
                    endHour = selectedIndex - 1
                }
                refreshTime()
            }
        })
        findViewById<WheelView>(R.id.wvTimeMinute).setOnWheelViewListener(object :
            WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String?) {
                if (selectStart) {
                    startMinute = selectedIndex - 1
                } else {
                    endMinute = selectedIndex - 1
                }
                refreshTime()
            }
        })
        findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            onDialogClickListener?.onDeleteClick()
        }
    }

    /**
     * Shows the delete button when true and hides it when false. The view exists only after
     * onCreate has run, so call this once the dialog is created.
     */
    fun isModify(isModify: Boolean) {
        if (isModify) {
            findViewById<TextView>(R.id.tvDelete).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvDelete).visibility = View.GONE
        }
    }

    /**
     * Fills the hour wheel with "00"–"23" and the minute wheel with "00"–"59", so each label's
     * list position equals its value.
     */
    private fun initData() {
        val hours = ArrayList<String>()
        var minutes = ArrayList<String>()
        for (e in 0 until 24) {
            hours.add("%02d".format(e))
        }
        for (e in 0 until 60) {
            minutes.add("%02d".format(e))
        }
        findViewById<WheelView>(R.id.wvTimeHour)?.setItems(hours)
        findViewById<WheelView>(R.id.wvTimeMinute)?.setItems(minutes)
    }

    /**
     * Expects each string as hour, colon, minute with numeric parts; for example, "08:30" gives
     * hour 8 and minute 30. A string with no colon or with non-digits throws. The dialog then
     * returns to start mode, so the wheels show the start time and the button reads next.
     */
    fun setData(startTime: String, endTime: String) {
        startHour = startTime.split(":")[0].toInt()
        startMinute = startTime.split(":")[1].toInt()
        endHour = endTime.split(":")[0].toInt()
        endMinute = endTime.split(":")[1].toInt()
        findViewById<WheelView>(R.id.wvTimeHour).setSeletion(
            startHour
        )

        findViewById<WheelView>(R.id.wvTimeMinute).setSeletion(
            startMinute
        )

        findViewById<TextView>(R.id.tvComplete).setText(
            context.getString(
                R.string.panda_control_next
            )
        )
        selectStart = true
        refreshSelectTimeView()
        refreshTime()
    }

    /**
     * Redraws both labels from the fields, so it must run after any field change to keep the
     * labels in step.
     */
    private fun refreshTime() {
        findViewById<TextView>(R.id.tvStartTime).text = "%02d".format(
            startHour
        ) + ":" + "%02d".format(
            startMinute
        )
        findViewById<TextView>(R.id.tvEndTime).text = "%02d".format(
            endHour
        ) + ":" + "%02d".format(
            endMinute
        )
    }

    /**
     * Highlights the label being edited with the background drawable and dims the other, then
     * moves both wheels to the edited pair. Switching modes therefore shows the stored time rather
     * than the last wheel position.
     */
    private fun refreshSelectTimeView() {
        if (selectStart) {
            findViewById<TextView>(R.id.tvStartTime).setTextColor(context.getColor(R.color.color_neutral_g00))
            findViewById<TextView>(R.id.tvStartTime).setBackgroundResource(R.drawable.panda_control_bg_time)
            findViewById<TextView>(R.id.tvEndTime).setTextColor(context.getColor(R.color.color_panda_theme_50))
            findViewById<TextView>(R.id.tvEndTime).setBackgroundColor(context.getColor(R.color.color_neutral_g00))
            findViewById<WheelView>(R.id.wvTimeHour).setSeletion(
                startHour
            )

            findViewById<WheelView>(R.id.wvTimeMinute).setSeletion(
                startMinute
            )
        } else {
            findViewById<TextView>(R.id.tvStartTime).setTextColor(context.getColor(R.color.color_panda_theme_50))
            findViewById<TextView>(R.id.tvStartTime).setBackgroundColor(context.getColor(R.color.color_neutral_g00))
            findViewById<TextView>(R.id.tvEndTime).setTextColor(context.getColor(R.color.color_neutral_g00))
            findViewById<TextView>(R.id.tvEndTime).setBackgroundResource(R.drawable.panda_control_bg_time)
            findViewById<WheelView>(R.id.wvTimeHour).setSeletion(
                endHour
            )

            findViewById<WheelView>(R.id.wvTimeMinute).setSeletion(
                endMinute
            )
        }
    }

    /**
     * Both callbacks come from button taps, and the times arrive zero-padded as two digits, a
     * colon and two digits.
     */
    interface OnDialogClickListener{
        fun onSelectComplete(startTime: String,endTime: String)
        fun onDeleteClick()
    }

}

/*
 * Hosts the screen where a device's time limits are edited for either a school-day or a rest-day
 * schedule: a daily total usage time, today's remaining time, and up to six allowed time slots.
 * The activity reads hid, sceneId and skipType from its intent, asks the presenter to load the
 * control info, and redraws the whole page in refreshView each time the presenter calls back with
 * a ControlItem. User actions open shared dialogs that are created on first use; their listeners
 * check the input and then call presenter setters. Index 0 of getStatus, setStatus and hasDefault
 * goes with the total-time switch, and index 1 goes with the time-slot switch. When the page is
 * opened from entry 1 or 2, loadingFinish opens the matching dialog, and a confirmed edit posts a
 * TimeModifyEvent through submitApply.
 */
package com.youdao.panda.control.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.dp2px
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.panda.control.Injection
import com.youdao.panda.control.R
import com.youdao.panda.control.databinding.PandaActivityUsageTimeBinding
import com.youdao.panda.control.event.TimeModifyEvent
import com.youdao.panda.control.model.bean.ControlItem
import com.youdao.panda.control.model.bean.DayConfig
import com.youdao.panda.control.presenter.UsageTimePresenter
import com.youdao.panda.control.view.UsageTimeView
import com.youdao.panda.control.widget.DescribeDialog
import com.youdao.panda.control.widget.DurationSetDialog
import com.youdao.panda.control.widget.EffectDialog
import com.youdao.panda.control.widget.TimeSlotSelectDialog
import org.greenrobot.eventbus.EventBus

/**
 * 定时管控首页面
 */
class UsageTimeActivity : MvpActivity<PandaActivityUsageTimeBinding, UsageTimePresenter>(),
    UsageTimeView {
    /**
     * Index of the slot being edited, read by the slot dialog's confirm and delete callbacks. It
     * is set to the tapped row's index, to -1 before a new slot is added, and to 0 when
     * loadingFinish opens slot 0 by itself.
     */
    private var curPosition = -1// 当前选中的时间段
    /**
     * Each dialog field is created on first use and reused afterwards, so a later show replaces
     * the listener instead of building a new dialog.
     */
    private var describeDialog: DescribeDialog? = null
    private var effectDialog: EffectDialog? = null
    private var durationDialog: DurationSetDialog? = null
    private var timeSlotSelectDialog: TimeSlotSelectDialog? = null
    private lateinit var hid: String
    private lateinit var sceneId: String
    /**
     * Start and end offered in the slot dialog for a new slot. The dialog compares times as
     * digits, so 08:30 becomes 830 and 22:30 becomes 2230.
     */
    private var defaultStart = "08:30"
    private var defaultEnd = "22:30"
    /**
     * Entry type from the intent: 0 for other entries, 1 for the schedule entry, 2 for the
     * time-slot entry. Types 1 and 2 make loadingFinish open a dialog and make a confirmed edit
     * call submitApply.
     */
    private var skipType = 0
    /**
     * Cached add-slot row, reused by every refreshView.
     */
    private var addView: View? = null

    override fun initView() {
        super.initView()
        // getStringExtra gives null when the extra is absent, and toString on that null gives the
        // text "null", so these lateinit fields are always set here.
        hid = intent.getStringExtra(HID_KEY).toString()
        sceneId = intent.getStringExtra(SCENE_ID_KEY).toString()
        skipType = intent.getIntExtra(SKIP_TYPE_KEY, 0)
        // Loading is requested before the listeners are attached; the page content arrives later
        // through refreshView and loadingFinish.
        mvpPresenter.getControlInfo(hid, sceneId)
        initTableBar()
        initListener()
    }

    /**
     * Gives the tab that matches the presenter's current date type the selected style: white
     * rounded background, 16dp text and g100 colour. The other tab gets the plain style: no
     * background, 14dp text and g60 colour. The two tab click listeners repeat these same
     * settings, so a style change must be made in all three places.
     */
    fun initTableBar() {
        if (mvpPresenter.curDateType == UsageTimePresenter.DateType.SCHOOL_DAY)
            binding.run {
                tvSchoolDay.setBackgroundResource(R.drawable.panda_control_white_bg_6dp)
                tvSchoolDay.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f
                )
                tvSchoolDay.setTextColor(getColor(R.color.color_neutral_g100))
                tvRestDay.setBackgroundResource(0)
                tvRestDay.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14f
                )
                tvRestDay.setTextColor(getColor(R.color.color_neutral_g60))
            }
        else
            binding.run {
                tvSchoolDay.setBackgroundResource(0)
                tvSchoolDay.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14f
                )
                tvSchoolDay.setTextColor(getColor(R.color.color_neutral_g60))
                tvRestDay.setBackgroundResource(R.drawable.panda_control_white_bg_6dp)
                tvRestDay.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f
                )
                tvRestDay.setTextColor(getColor(R.color.color_neutral_g100))
            }
    }

    private fun initListener() {
        binding.run {
            ivBack.setOnClickListener {
                finish()
            }
            // Shows the school-day explanation text in the shared describe dialog.
            ivDescribe.setOnClickListener {
                StatisticsHelper.doActionStatistics(null, "panda_system_control_day_explain_click")
                val describe = getString(R.string.panda_control_school_day_describe_info)
                showDescribeDialog(describe)
            }
            tvEffect.setOnClickListener {
                showEffectDialog()
            }
            tvSchoolDay.setOnClickListener {
                // Tapping the tab that is already selected returns early, so no statistic is
                // logged and the presenter is not switched again.
                if (mvpPresenter.curDateType == UsageTimePresenter.DateType.SCHOOL_DAY)
                    return@setOnClickListener
                StatisticsHelper.doActionStatistics(null, "panda_system_school_day_click")
                mvpPresenter.switchDateType(UsageTimePresenter.DateType.SCHOOL_DAY)
                tvSchoolDay.setBackgroundResource(R.drawable.panda_control_white_bg_6dp)
                tvSchoolDay.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f
                )
                tvSchoolDay.setTextColor(getColor(R.color.color_neutral_g100))
                tvRestDay.setBackgroundResource(0)
                tvRestDay.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14f
                )
                tvRestDay.setTextColor(getColor(R.color.color_neutral_g60))
            }
            tvRestDay.setOnClickListener {
                if (mvpPresenter.curDateType == UsageTimePresenter.DateType.REST_DAY)
                    return@setOnClickListener
                StatisticsHelper.doActionStatistics(null, "panda_system_weekend_day_click")
                mvpPresenter.switchDateType(UsageTimePresenter.DateType.REST_DAY)
                tvSchoolDay.setBackgroundResource(0)
                tvSchoolDay.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14f
                )
                tvSchoolDay.setTextColor(getColor(R.color.color_neutral_g60))
                tvRestDay.setBackgroundResource(R.drawable.panda_control_white_bg_6dp)
                tvRestDay.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f
                )
                tvRestDay.setTextColor(getColor(R.color.color_neutral_g100))
            }
            btnTotalTime.setOnClickListener {
                // The statistic records the status from before this click, because it is sent
                // before setStatus changes it.
                StatisticsHelper.doActionStatistics(
                    arrayOf("status", mvpPresenter.getStatus(0).toString(), "type", mvpPresenter.curDateTypeStr),
                    "panda_system_control_time_click"
                )
                // When the switch is off and hasDefault(0) is true, the duration dialog opens with
                // needSetStatus set, so status 1 is written only after a non-zero duration is
                // confirmed. When there is no default, status 1 is set at once. Any non-zero
                // status is set back to 0.
                when (mvpPresenter.getStatus(0)) {
                    0 -> {
                        if (mvpPresenter.hasDefault(0)) {
                            showDurationSetDialog(0, true, mvpPresenter.getTotalMinute())
                        } else {
                            btnDurationTime.setBackgroundResource(R.drawable.panda_control_button_switch_on)
                            mvpPresenter.setStatus(0, 1)
                        }
                    }
                    else -> {
                        btnDurationTime.setBackgroundResource(R.drawable.panda_control_button_switch_off)
                        mvpPresenter.setStatus(0, 0)
                    }
                }
            }
            // The duration text and its arrow both open the same dialog, preset to the current
            // total minutes.
            tvUseDuration.setOnClickListener {
                showDurationSetDialog(0, defaultTime = mvpPresenter.getTotalMinute())
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", mvpPresenter.curDateTypeStr), "panda_system_control_time_day_click"
                )
            }
            ivUseDurationArrow.setOnClickListener {
                showDurationSetDialog(0, defaultTime = mvpPresenter.getTotalMinute())
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", mvpPresenter.curDateTypeStr),
                    "panda_system_control_time_day_click"
                )
            }
            // Shows the remaining-time explanation in the same describe dialog that the school-day
            // help uses.
            ivRemainDescribe.setOnClickListener {
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", mvpPresenter.curDateTypeStr),
                    "panda_system_control_time_explain_click"
                )
                val describe = getString(R.string.panda_control_remain_describe_info)
                showDescribeDialog(describe)
            }
            tvModify.setOnClickListener {
                // Type 1 edits today's remaining time. refreshView disables this button while
                // remainingMinutes is null.
                showDurationSetDialog(1, defaultTime = mvpPresenter.getRemainingMinute())
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", mvpPresenter.curDateTypeStr),
                    "panda_system_control_time_remain_click"
                )
            }
            btnDurationTime.setOnClickListener {
                StatisticsHelper.doActionStatistics(
                    arrayOf("status", mvpPresenter.getStatus(1).toString(), "type", mvpPresenter.curDateTypeStr),
                    "panda_system_control_period_click"
                )
                // Works like the total-time switch, but for index 1. When hasDefault(1) is true,
                // the slot dialog opens to add a new slot (isModify false) with needSetStatus set,
                // so the switch turns on only after a valid slot is added. Otherwise status 1 is
                // set at once, and any non-zero status is set to 0.
                when (mvpPresenter.getStatus(1)) {
                    0 -> {
                        if (mvpPresenter.hasDefault(1)) {
                            showTimeSlotSelectDialog(defaultStart, defaultEnd, false, true)
                        } else {
                            btnDurationTime.setBackgroundResource(R.drawable.panda_control_button_switch_on)
                            mvpPresenter.setStatus(1, 1)
                        }
                    }
                    else -> {
                        btnDurationTime.setBackgroundResource(R.drawable.panda_control_button_switch_off)
                        mvpPresenter.setStatus(1, 0)
                    }
                }
            }
        }
    }


    /**
     * 展示时长设置弹窗
     */
    private fun showDurationSetDialog(type: Int, needSetStatus: Boolean = false, defaultTime: Int = 0) {
        // Type 0 edits the daily total and type 1 edits today's remaining minutes. needSetStatus
        // only has an effect for type 0, where it turns the total-time status on just before the
        // new total is stored. The listener is replaced on every call so that it captures this
        // call's arguments.
        if (durationDialog == null) {
            durationDialog = DurationSetDialog(this)
        }
        durationDialog?.show()
        val title = if (type == 0) {
            getString(R.string.panda_control_duration_time)
        } else {
            getString(R.string.panda_control_modify_remain_time)
        }
        durationDialog?.setTitle(title)
        // defaultTime is in minutes, for example 90 for one hour and thirty minutes.
        durationDialog?.setSelection(defaultTime)
        durationDialog?.setOnTimeSelectListener(object : DurationSetDialog.OnTimeSelectListener {
            override fun onTimeSelectListener(hour: Int, minute: Int) {
                // A zero duration shows a toast and returns without dismissing, so the user can
                // pick again.
                if (hour == 0 && minute == 0) {
                    ToastUtils.show(this@UsageTimeActivity, "使用时长不能为0，请重新设置")
                    return
                }
                when (type) {
                    0 -> {
                        if (needSetStatus) {
                            binding.btnDurationTime.setBackgroundResource(R.drawable.panda_control_button_switch_on)
                            mvpPresenter.setStatus(0, 1, false)
                        }
                        // Hours and minutes are combined into minutes: 1 hour 30 minutes gives 60
                        // + 30 = 90.
                        mvpPresenter.setTotalMinute(hour * 60 + minute)
                        StatisticsHelper.doActionStatistics(
                            arrayOf("type", mvpPresenter.curDateTypeStr),
                            "panda_system_control_time_modify_click"
                        )
                    }
                    1 -> {
                        // The remaining-time update is sent with the device hid, while the total
                        // is stored without it.
                        mvpPresenter.setRemainingMinute(hid, hour * 60 + minute)
                        StatisticsHelper.doActionStatistics(
                            arrayOf("type", mvpPresenter.curDateTypeStr),
                            "panda_system_control_remain_modify_click"
                        )
                    }
                }
                // When the page was opened from the schedule entry, every accepted duration edit
                // also posts the modify event.
                if (skipType == 1) {
                    submitApply()
                }
                durationDialog?.dismiss()
            }
        })
    }

    /**
     * isModify chooses between editing the slot at curPosition and adding a new one. needSetStatus
     * is used only when adding, and it turns the slot switch on before the slot is added.
     */
    private fun showTimeSlotSelectDialog(
        start: String,
        end: String,
        isModify: Boolean = false,
        needSetStatus: Boolean = false
    ) {
        if (timeSlotSelectDialog == null) {
            timeSlotSelectDialog = TimeSlotSelectDialog(this)
        }
        timeSlotSelectDialog?.show()
        timeSlotSelectDialog?.setData(start, end)
        timeSlotSelectDialog?.isModify(isModify)
        timeSlotSelectDialog?.setOnDialogClickListener(object : TimeSlotSelectDialog.OnDialogClickListener {
            override fun onSelectComplete(startTime: String, endTime: String) {
                // Checks run in this order: equal times, then start after end, then overlap
                // through checkCompliance. Each failure shows a toast and leaves the dialog open.
                if (startTime == endTime) {
                    ToastUtils.show(this@UsageTimeActivity, "结束时间不能等于开始时间")
                    return
                }
                // Removing the colon turns each time into a comparable number. For example, 23:00
                // becomes 2300 and 01:00 becomes 100, so a slot that crosses midnight is rejected
                // here.
                if (startTime.replace(":", "").toInt() > endTime.replace(":", "").toInt()) {
                    ToastUtils.show(this@UsageTimeActivity, "结束时间不能早于开始时间")
                    return
                }
                // curPosition is passed along: -1 for a new slot, or the row's index when editing.
                if (!mvpPresenter.checkCompliance(startTime, endTime, curPosition)) {
                    ToastUtils.show(this@UsageTimeActivity, "新增时间段与已有时间段不能重合哦")
                } else {
                    // The "from" value is "0" for an edit and "1" for a new slot.
                    StatisticsHelper.doActionStatistics(
                        arrayOf("type", mvpPresenter.curDateTypeStr, "from", if (isModify) "0" else "1"),
                        "panda_system_control_period_comfirm_click"
                    )
                    if (isModify) {
                        mvpPresenter.modifyDuration(startTime, endTime, curPosition)
                    } else {
                        if (needSetStatus) {
                            binding.btnDurationTime.setBackgroundResource(R.drawable.panda_control_button_switch_on)
                            mvpPresenter.setStatus(1, 1, false)
                        }
                        mvpPresenter.addDuration(startTime, endTime)
                    }
                    // The dialog closes only after a slot has been added or modified.
                    timeSlotSelectDialog?.dismiss()
                    // From the time-slot entry, an accepted slot also posts the modify event;
                    // deleting a slot does not.
                    if (skipType == 2) {
                        submitApply()
                    }
                }
            }

            override fun onDeleteClick() {
                // Deletes the slot whose index was stored in curPosition when its row was tapped.
                mvpPresenter.deleteTimeDuration(curPosition)
                timeSlotSelectDialog?.dismiss()
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", mvpPresenter.curDateTypeStr),
                    "panda_system_control_period_delete_click"
                )
            }
        })
    }

    /**
     * The text is set after show on the reused dialog, so one dialog serves both the school-day
     * and the remaining-time explanations.
     */
    private fun showDescribeDialog(describe: String) {
        if (describeDialog == null)
            describeDialog = DescribeDialog(this)
        describeDialog?.show()
        describeDialog?.setDescribe(describe)
    }

    private fun showEffectDialog() {
        if (effectDialog == null)
            effectDialog = EffectDialog(this)
        effectDialog?.show()
    }

    /**
     * Posts TimeModifyEvent(true) on the default EventBus for any registered subscriber.
     */
    override fun submitApply() {
        EventBus.getDefault().post(TimeModifyEvent(true))
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    /**
     * Visibility and animation are switched together, and hideLoadingView reverses both.
     */
    override fun showLoadingView() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.startAnim()
    }

    override fun hideLoadingView() {
        binding.loadingView.visibility = View.GONE
        binding.loadingView.stopAnim()
    }

    /**
     * 创建添加时间滑块View
     */
    private fun createAddDurationView(): View {
        // The row is inflated with a null parent, so its layout params are set by hand: full
        // width, 48dp high and an 8dp top margin. Its click listener is attached only once, when
        // the view is first created.
        if (addView == null) {
            addView = LayoutInflater.from(this).inflate(R.layout.panda_layout_duration_add_view, null)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48))
            params.setMargins(0, dp2px(8), 0, 0)
            addView?.layoutParams = params
            addView?.setOnClickListener {
                // -1 tells the slot dialog callbacks that no existing slot is being edited.
                curPosition = -1
                showTimeSlotSelectDialog(defaultStart, defaultEnd, false, false)
                StatisticsHelper.doActionStatistics(
                    arrayOf("type", mvpPresenter.curDateTypeStr),
                    "panda_system_control_period_add_click"
                )
            }
        }
        return addView!!
    }

    /**
     * 创建时间滑块View
     */
    private fun createDurationView(
        start: String,
        end: String,
        position: Int
    ): View {
        // A new row is inflated for each slot, with the same size and margin as the add row, so
        // all rows line up in the LinearLayout.
        val view = LayoutInflater.from(this).inflate(R.layout.panda_layout_duration_view, null)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48))
        params.setMargins(0, dp2px(8), 0, 0)
        view.layoutParams = params
        val tvDuration = view.findViewById<TextView>(R.id.tvDuration)
        val tvPosition = view.findViewById<TextView>(R.id.tvPosition)
        tvDuration.text = "$start-$end"
        // Labels are one-based: the slot at index 0 shows 1 after the label text.
        tvPosition.text = getString(R.string.panda_control_duration) + "${position + 1}"
        view.setOnClickListener {
            // The tapped row's index is stored before the dialog opens, because the confirm and
            // delete callbacks read curPosition, not this parameter.
            curPosition = position
            showTimeSlotSelectDialog(start, end, true)
            StatisticsHelper.doActionStatistics(
                arrayOf("type", mvpPresenter.curDateTypeStr),
                "panda_system_control_period_modify_click"
            )
        }
        return view
    }


    override fun bind(): PandaActivityUsageTimeBinding {
        return PandaActivityUsageTimeBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): UsageTimePresenter {
        // The presenter receives this activity as its view and the repository from Injection.
        return UsageTimePresenter(this, Injection.provideUsageTimeRepository())
    }

    override fun refreshView(controlInfo: ControlItem, needUpdateRemote: Boolean) {
        // When needUpdateRemote is set, the presenter is first asked to update the control info
        // for this hid and sceneId, and then the page is redrawn.
        if (needUpdateRemote) {
            mvpPresenter.updateControlInfo(hid, sceneId)
        }
        // Only the config for the date type now being viewed is drawn; showing the other config
        // takes another refreshView.
        val config: DayConfig = if (mvpPresenter.curDateType == UsageTimePresenter.DateType.SCHOOL_DAY) {
            controlInfo.sceneData.schoolDayConfig
        } else {
            controlInfo.sceneData.restDayConfig
        }
        if (config.deviceTotalAvailableTime.status == 1) {
            binding.btnTotalTime.setBackgroundResource(R.drawable.panda_control_button_switch_on)
            binding.rlEverydayTime.visibility = View.VISIBLE
            binding.tvUseDuration.text = mvpPresenter.getTimeText(config.deviceTotalAvailableTime.totalMinutes)
            // 仅当查看的日期类型与今天一致时展示今日剩余时长
            if (mvpPresenter.curDateType != mvpPresenter.getDateType()) {
                binding.rlTodayRemainTime.visibility = View.GONE
            } else {
                binding.rlTodayRemainTime.visibility = View.VISIBLE
            }
            // A null remainingMinutes shows a waiting-for-network message and disables the modify
            // button, so the !! below is reached only with a value.
            if (config.deviceTotalAvailableTime.remainingMinutes == null) {
                binding.tvRemainderTime.text = "等待设备联网"
                binding.tvModify.setBackgroundResource(R.drawable.panda_control_bg_modify_unable)
                binding.tvModify.isEnabled = false
            } else {
                binding.tvRemainderTime.text = mvpPresenter.getTimeText(config.deviceTotalAvailableTime.remainingMinutes!!)
                binding.tvModify.setBackgroundResource(R.drawable.panda_control_bg_modify)
                binding.tvModify.isEnabled = true
            }
        } else {
            binding.btnTotalTime.setBackgroundResource(R.drawable.panda_control_button_switch_off)
            binding.rlEverydayTime.visibility = View.GONE
            binding.rlTodayRemainTime.visibility = View.GONE
        }
        // The container is cleared on every refresh. This also detaches the cached add row, which
        // Android would not let be added again while it still had a parent.
        binding.llDurationContainer.removeAllViews()
        if (config.deviceAvailableTimePeriod.status == 1) {
            binding.btnDurationTime.setBackgroundResource(R.drawable.panda_control_button_switch_on)
            binding.llDurationContainer.visibility = View.VISIBLE
            val periods = config.deviceAvailableTimePeriod.periods
            // A null periods list leaves the container empty, without even the add row.
            periods?.let {
                for (p in periods) {
                    binding.llDurationContainer.addView(
                        createDurationView(p.start, p.end, periods.indexOf(p))
                    )
                }
                // The add row appears only while there are fewer than MAX_COUNT_DURATION slots:
                // with 5 slots it is shown, with 6 it is not.
                if (periods.size < MAX_COUNT_DURATION) {
                    binding.llDurationContainer.addView(createAddDurationView())
                }
            }
        } else {
            binding.btnDurationTime.setBackgroundResource(R.drawable.panda_control_button_switch_off)
            binding.llDurationContainer.visibility = View.GONE
        }
    }

    /**
     * Runs after loading. For the schedule entry, it opens the remaining-time dialog only if the
     * total-time status is 1 and the device is connected. For the slot entry, it opens slot 0 for
     * editing, with curPosition set to 0.
     */
    override fun loadingFinish() {
        if (skipType == 1) {
            if (mvpPresenter.getStatus(0) == 1 && mvpPresenter.deviceIsConnect()) {
                showDurationSetDialog(1, true, mvpPresenter.getRemainingMinute())
            }
        } else if (skipType == 2) {
            if (mvpPresenter.isShowSlotSelectDialog()) {
                curPosition = 0
                showTimeSlotSelectDialog(
                    mvpPresenter.getTimeBySlotPosition(0, true),
                    mvpPresenter.getTimeBySlotPosition(0, false),
                    true,
                    true
                )
            }
        }
        setStatistics()
    }

    /**
     * The "from" value is skipType plus one, so entries 0, 1 and 2 are reported as "1", "2" and
     * "3". "status" is the total-time switch and "state" is the slot switch.
     */
    fun setStatistics() {
        val totalStatus = mvpPresenter.getStatus(0)
        val periodStatus = mvpPresenter.getStatus(1)
        StatisticsHelper.doShowStatistics(
            arrayOf(
                "from", (skipType + 1).toString(),
                "type", mvpPresenter.curDateTypeStr,
                "status", totalStatus.toString(),
                "state", periodStatus.toString()
            ),
            "panda_system_control_page_show"
        )
    }

    override fun showErrorToast() {
        ToastUtils.show(this, getString(R.string.hw_com_net_error))
    }

    companion object {
        private const val HID_KEY = "hid"
        private const val SCENE_ID_KEY = "sceneId"
        private const val SKIP_TYPE_KEY = "skipType"
        private const val MAX_COUNT_DURATION = 6 //最大滑块数量为6个

        /**
         * @param hid 连接硬件id
         * @param sceneId 时间段id
         * @param skipType 入口进入类型，0：其他入口；1：作息时间入口；2:时间段入口
         */
        @JvmStatic
        fun start(context: Context, hid: String, sceneId: String = "s201", skipType: Int = 0) {
            val intent = Intent(context, UsageTimeActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(HID_KEY, hid)
            intent.putExtra(SCENE_ID_KEY, sceneId)
            intent.putExtra(SKIP_TYPE_KEY, skipType)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows and edits one app's usage controls for the device given by hid. initView hands hid and the
 * package name to the presenter and asks it to load, and refreshView, the AppUseDetailView
 * callback, redraws the switches and rows from an AppUseData. Each switch click disables its own
 * button until setButtonEnable turns all four back on, so repeated taps are blocked while a change
 * is pending. Minute and time-slot edits go through two dialogs that are created lazily and
 * reused, and their listeners check the input before calling the presenter. curPosition links the
 * clicked slot row, the add row and the slot dialog, so confirm and delete know which slot they
 * act on.
 */
package com.youdao.panda.control.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.dp2px
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.panda.control.Injection
import com.youdao.panda.control.R
import com.youdao.panda.control.databinding.PandaActivityAppUseDetailBinding
import com.youdao.panda.control.model.bean.AppUseData
import com.youdao.panda.control.presenter.AppUseDetailPresenter
import com.youdao.panda.control.view.AppUseDetailView
import com.youdao.panda.control.widget.DurationSetDialog
import com.youdao.panda.control.widget.TimeSlotSelectDialog

/**
 * desc   : 应用使用控制详情页
 */
class AppUseDetailActivity : MvpActivity<PandaActivityAppUseDetailBinding, AppUseDetailPresenter>(), AppUseDetailView {

    private lateinit var hid: String
    private lateinit var pkgName: String
    private var durationDialog: DurationSetDialog? = null
    private var timeSlotSelectDialog: TimeSlotSelectDialog? = null
    /**
     * Index of the slot being edited; -1 marks a new slot. Slot rows set it on click and the add
     * row resets it, and the slot dialog's confirm and delete read it later.
     */
    private var curPosition = -1
    /**
     * Cached add row. refreshView removes all children before re-adding it, so the one instance is
     * detached and reattached each time rather than inflated again.
     */
    private var addView: View? = null
    /**
     * Start and end shown in the slot dialog when a new slot is added, as zero-padded HH:mm like
     * the slot times compared on confirm.
     */
    private var defaultStart = "08:30"
    private var defaultEnd = "22:30"

    companion object{
        private const val HID_KEY: String = "hid"
        private const val PACKAGE_NAME_KEY: String = "packageName"
        /**
         * The add row appears only while there are fewer slots than this: 5 slots show it, 6 hide
         * it.
         */
        private const val MAX_COUNT_DURATION = 6
        @JvmStatic
        fun start(context: Context, hid: String, pkgName: String) {
            val intent = Intent(context, AppUseDetailActivity::class.java)
            // A non-Activity context has no task to start into, so NEW_TASK is needed there.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(PACKAGE_NAME_KEY, pkgName)
            intent.putExtra(HID_KEY, hid)
            context.startActivity(intent)
        }
    }
    override fun bind(): PandaActivityAppUseDetailBinding {
        return PandaActivityAppUseDetailBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): AppUseDetailPresenter {
        return AppUseDetailPresenter(this, Injection.provideAppUseDetailRepository())
    }

    override fun initView() {
        super.initView()
        // getStringExtra returns null when the extra is missing, and toString on that null gives
        // the text "null" instead of throwing, so hid and pkgName are always initialised.
        hid = intent.getStringExtra(HID_KEY).toString()
        pkgName = intent.getStringExtra(PACKAGE_NAME_KEY).toString()
        // Both fields are set before getAppControlInfo, so the load starts with this device and
        // package already known to the presenter.
        mvpPresenter.hid = hid
        mvpPresenter.packageName = pkgName
        mvpPresenter.getAppControlInfo()
        initListener()
    }

    fun initListener(){
        binding.apply {
            ivBack.setOnClickListener { finish() }
            //允许今日使用开关按钮
            btnAllowUse.setOnClickListener {
                mvpPresenter.setMainStatus()
                // Stays disabled until setButtonEnable runs.
                btnAllowUse.isEnabled = false
                StatisticsHelper.doActionStatistics(null,
                    "panda_one_app_control_allow_click")
            }
            //今日总时长
            btnTotalTime.setOnClickListener {
                mvpPresenter.setTotalTimeStatus()
                btnTotalTime.isEnabled = false
                StatisticsHelper.doActionStatistics(null,
                    "panda_one_app_control_time_click")
            }
            //可用时段
            btnDurationTime.setOnClickListener {
                mvpPresenter.setUseSlotStatus()
                btnDurationTime.isEnabled = false
                StatisticsHelper.doActionStatistics(null,
                    "panda_one_app_control_period_click")
            }
            //长时间使用提醒
            btnLongTime.setOnClickListener {
                mvpPresenter.setLongUseStatus()
                btnLongTime.isEnabled = false
                StatisticsHelper.doActionStatistics(null,
                    "panda_one_app_control_remind_click")
            }
            //长时间使用提醒时间
            rlLongUseTime.setOnClickListener {
                // Type 1 is the long-use reminder and type 0 the daily total; the presenter's
                // current minutes preselect the dialog.
                showDurationSetDialog(1, mvpPresenter.getLongUseMinute())
                StatisticsHelper.doActionStatistics(null,
                    "panda_one_app_control_remind_time_click")
            }
            rlAppUseTime.setOnClickListener {
                showDurationSetDialog(0, mvpPresenter.getTotalMinute())
                StatisticsHelper.doActionStatistics(null,
                    "panda_one_app_control_time_day_click")
            }
        }
    }

    override fun refreshView(appUseData: AppUseData) {
        binding.apply {
            Glide.with(this@AppUseDetailActivity).load(appUseData.appIcon)
                .placeholder(R.drawable.panda_ic_icon_default)
                .error(R.drawable.panda_ic_icon_default)
                .into(ivAppIcon)
            tvAppName.text = appUseData.appName
            // A status of 0 means off and hides all three sections. Any other value shows them and
            // then checks each sub-switch the same way.
            if (appUseData.sceneData.status== 0){
                btnAllowUse.setBackgroundResource(R.drawable.panda_control_button_switch_off)
                llTotalTime.visibility = View.GONE
                llDurationTime.visibility = View.GONE
                llLongTime.visibility = View.GONE
            }else{
                btnAllowUse.setBackgroundResource(R.drawable.panda_control_button_switch_on)
                llTotalTime.visibility = View.VISIBLE
                llDurationTime.visibility = View.VISIBLE
                llLongTime.visibility = View.VISIBLE
                //总的时长控制
                if (appUseData.sceneData.totalAvailableTime.status == 0){
                    btnTotalTime.setBackgroundResource(R.drawable.panda_control_button_switch_off)
                    rlAppUseTime.visibility = View.GONE
                }else{
                    btnTotalTime.setBackgroundResource(R.drawable.panda_control_button_switch_on)
                    rlAppUseTime.visibility = View.VISIBLE
                    tvAppUseTime.text = mvpPresenter.getTimeText(
                        appUseData.sceneData.totalAvailableTime.totalMinutes)
                }
                //时段控制
                if (appUseData.sceneData.availableTimePeriods.status == 0){
                    btnDurationTime.setBackgroundResource(R.drawable.panda_control_button_switch_off)
                    llDurationContainer.visibility = View.GONE
                }else{
                    btnDurationTime.setBackgroundResource(R.drawable.panda_control_button_switch_on)
                    llDurationContainer.visibility = View.VISIBLE
                    // Old rows are cleared first; without this every refresh would append another
                    // copy of each slot.
                    llDurationContainer.removeAllViews()
                    // A missing list is replaced by an empty one on the data object itself, so the
                    // section then shows only the add row.
                    if (appUseData.sceneData.availableTimePeriods.periods == null){
                        appUseData.sceneData.availableTimePeriods.periods = ArrayList()
                    }
                    // Each row gets its index in the list as found by indexOf. That index is used
                    // for the 1-based label and as the position for editing.
                    appUseData.sceneData.availableTimePeriods.periods!!.forEach {
                        llDurationContainer.addView(createDurationView(it.start, it.end,
                            appUseData.sceneData.availableTimePeriods.periods!!.indexOf(it)))
                    }
                    if (appUseData.sceneData.availableTimePeriods.periods!!.size
                        < MAX_COUNT_DURATION){
                        llDurationContainer.addView(createAddDurationView())
                    }
                }
                //长时间使用提醒
                if (appUseData.sceneData.overAvailableTimeNotice.status == 0){
                    btnLongTime.setBackgroundResource(R.drawable.panda_control_button_switch_off)
                    rlLongUseTime.visibility = View.GONE
                }else{
                    btnLongTime.setBackgroundResource(R.drawable.panda_control_button_switch_on)
                    rlLongUseTime.visibility = View.VISIBLE
                    tvLongUseTime.text = mvpPresenter.getTimeText(
                        appUseData.sceneData.overAvailableTimeNotice.minutes)
                }
            }
        }
    }

    override fun setButtonEnable(){
        binding.apply {
            btnAllowUse.isEnabled = true
            btnTotalTime.isEnabled = true
            btnDurationTime.isEnabled = true
            btnLongTime.isEnabled = true
        }
    }

    override fun showErrorToast(){
        ToastUtils.show(this,getString(R.string.hw_com_net_error))
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    /**
     * Inflates the add row only on first use, with the same 48dp height and 8dp top margin as the
     * slot rows.
     */
    private fun createAddDurationView(): View{
        if (addView == null){
            addView = LayoutInflater.from(this).inflate(R.layout.panda_layout_duration_add_view,
                null)
            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp2px(48))
            layoutParams.setMargins(0, dp2px(8), 0, 0)
            addView?.layoutParams = layoutParams
            addView?.setOnClickListener {
                // Called without isModify, so the dialog is opened with the default that
                // AppUseDetailView declares. curPosition is reset here and read only when the
                // dialog later confirms.
                showTimeSlotSelectDialog(defaultStart, defaultEnd)
                curPosition = -1
                StatisticsHelper.doActionStatistics(null,
                    "panda_one_app_control_period_add_click")
            }
        }
        return addView!!
    }

    private fun createDurationView(start: String, end: String, position: Int): View{
        val durationView = LayoutInflater.from(this).inflate(R.layout.panda_layout_duration_view,
            null)
        val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, dp2px(48))
        layoutParams.setMargins(0, dp2px(8), 0, 0)
        durationView.layoutParams = layoutParams
        val tvDuration: TextView = durationView.findViewById(R.id.tvDuration)
        val tvPosition: TextView = durationView.findViewById(R.id.tvPosition)
        tvDuration.text = start + "-" + end
        // Label is the slot prefix followed by the position plus one; position 0 gives the prefix
        // followed by 1.
        tvPosition.text = getString(R.string.panda_control_duration) + (position + 1)
        durationView.setOnClickListener {
            curPosition = position
            // The row's own start and end preload the dialog, and isModify true tells the listener
            // to modify, not add.
            showTimeSlotSelectDialog(start, end, true)
            StatisticsHelper.doActionStatistics(null,
                "panda_one_app_control_period_modify_click")
        }
        return durationView
    }

    /**
     * Reuses one dialog for both kinds of duration. The listener is replaced on every call, so the
     * type captured by the newest call decides which setter runs. setTitle and setSelection run
     * after show.
     */
    override fun showDurationSetDialog(type: Int, defaultTime: Int) {
        if (durationDialog == null){
            durationDialog = DurationSetDialog(this)
        }
        durationDialog?.show()
        val title = if (type == 0) getString(R.string.panda_control_duration_time)
        else getString(R.string.panda_control_long_time_use)
        durationDialog?.setTitle(title)
        durationDialog?.setSelection(defaultTime)
        durationDialog?.setOnTimeSelectListener(object : DurationSetDialog.OnTimeSelectListener{
            override fun onTimeSelectListener(hour: Int, minute: Int) {
                // Zero hours and zero minutes is refused with a toast, and the dialog stays open.
                if (hour == 0 && minute == 0){
                    ToastUtils.show(this@AppUseDetailActivity, "不能为0，请重新设置")
                    return
                }
                if (type == 0){
                    // Hours and minutes are turned into total minutes: 1 hour 30 minutes gives 90.
                    mvpPresenter.setTotalMinute(hour * 60 + minute)
                    StatisticsHelper.doActionStatistics(null, "panda_one_app_control_time_modify_click")
                }else if (type == 1){
                    mvpPresenter.setLongUseMinute(hour * 60 + minute)
                    // The reminder event also sends the chosen minutes as "result", for example
                    // "90".
                    StatisticsHelper.doActionStatistics(arrayOf("result", (hour * 60 + minute).toString()),
                        "panda_one_app_control_remind_modify_click")
                }
                durationDialog?.dismiss()
                // Re-enables all four switches once a value has been accepted.
                setButtonEnable()
            }
        })
    }

    /**
     * The dialog is reused, and its listener is replaced on every call, so the isModify captured
     * by the last call decides between modify and add.
     */
    override fun showTimeSlotSelectDialog(start: String, end: String, isModify: Boolean) {
        if (timeSlotSelectDialog == null){
            timeSlotSelectDialog = TimeSlotSelectDialog(this)
        }
        timeSlotSelectDialog?.show()
        timeSlotSelectDialog?.setData(start, end)
        timeSlotSelectDialog?.isModify(isModify)
        timeSlotSelectDialog?.setOnDialogClickListener(object : TimeSlotSelectDialog.OnDialogClickListener{
            override fun onSelectComplete(startTime: String, endTime: String) {
                // Equal start and end is refused, and the dialog stays open.
                if (startTime == endTime){
                    ToastUtils.show(this@AppUseDetailActivity, "结束时间不能等于开始时间")
                    return
                }
                // Removing the colon turns each time into a number: "08:30" becomes 830 and
                // "22:30" becomes 2230, so 830 > 2230 is false and the slot passes. This order
                // only holds for zero-padded HH:mm.
                if (startTime.replace(":", "").toInt() >
                        endTime.replace(":", "").toInt()){
                    ToastUtils.show(this@AppUseDetailActivity, "结束时间不能早于开始时间")
                    return
                }
                // curPosition goes along with the times: -1 for a new slot, otherwise the index of
                // the slot being edited. An overlap keeps the dialog open.
                if (!mvpPresenter.checkCompliance(startTime, endTime, curPosition)){
                    ToastUtils.show(this@AppUseDetailActivity, "新增时间段与已有时间段不能重合哦")
                    return
                }
                if (isModify){
                    mvpPresenter.modifyDuration(startTime, endTime, curPosition)
                    // The "from" value records the path: "0" for modifying a slot, "1" for adding
                    // one.
                    StatisticsHelper.doActionStatistics(arrayOf("from","0"),
                        "panda_one_app_control_period_comfirm_click")
                }else{
                    mvpPresenter.addDuration(startTime, endTime)
                    StatisticsHelper.doActionStatistics(arrayOf("from","1"),
                        "panda_one_app_control_period_comfirm_click")
                }
                timeSlotSelectDialog?.dismiss()
                setButtonEnable()
            }

            override fun onDeleteClick() {
                // Deletes the slot at curPosition and closes the dialog. Unlike confirm, it does
                // not call setButtonEnable.
                mvpPresenter.deleteTimeDuration(curPosition)
                timeSlotSelectDialog?.dismiss()
                StatisticsHelper.doActionStatistics(null,
                    "panda_one_app_control_period_delete_click")
            }

        })
    }
}

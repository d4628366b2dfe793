/*
 * Shows and changes a child device's two screen-forbidding switches, a time range and a preview,
 * with a presenter holding the state. The static start method puts the hid, child id and scene id
 * extras. initView reads them and copies hid and sceneId into the presenter before the first
 * getForbidden call. Button taps and dialog choices go to presenter methods. The presenter answers
 * through the view callbacks: refreshForbidden redraws the switches and the range,
 * showRemindDialog asks for confirmation, and the toast methods report messages and network
 * errors. The presenter's default start and end times are shared with the time dialog, which reads
 * them and writes them back.
 */
package com.youdao.aladdin.control.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.youdao.aladdin.control.Injection
import com.youdao.aladdin.control.R
import com.youdao.aladdin.control.databinding.AlaActivityScreenForbiddenBinding
import com.youdao.aladdin.control.presenter.ScreenForbiddenPresenter
import com.youdao.aladdin.control.view.ScreenForbiddenView
import com.youdao.aladdin.control.widget.ForbiddenPreviewDialog
import com.youdao.aladdin.control.widget.ForbiddenTimeDialog
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.widget.CommonDialog
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.ToastUtils

class ScreenForbiddenActivity : MvpActivity<AlaActivityScreenForbiddenBinding, ScreenForbiddenPresenter>(),
    ScreenForbiddenView {
    /**
     * These lateinit ids are only set in initView, so reading them before that throws.
     */
    private lateinit var hid: String
    private lateinit var childId: String
    var remindDialog: CommonDialog? = null
    private var previewDialog: ForbiddenPreviewDialog? = null
    private lateinit var sceneId: String
    private var timeDialog: ForbiddenTimeDialog? = null
    override fun initView() {
        super.initView()
        StatisticsHelper.doShowStatistics(null, "screen_disabled_page_view")
        // The casts need all three extras, which start always puts; an intent without them fails
        // here.
        hid = intent.getStringExtra(HID_KEY) as String
        sceneId = intent.getStringExtra(SCENE_ID_KEY) as String
        childId = intent.getStringExtra(CHILD_ID_KEY) as String
        // These are assigned before getForbidden is called, so they are in place for that first
        // load.
        mvpPresenter.hid = hid
        mvpPresenter.sceneId = sceneId
        mvpPresenter.getForbidden()
        initListener()
    }

    fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        // Passing 0 logs this page as the preview's source; the reminder dialog passes 1 to log
        // the popup instead.
        binding.tvPreview.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "screen_disabled_page_preview_click")
            showPreviewDialog(0)
        }
        binding.btnForbidden1.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "screen_disabled_page_immediately_click")
            // Both switches send only the child id; the presenter decides what to change.
            mvpPresenter.forbiddenRightAway(childId)
        }
        binding.btnForbidden2.setOnClickListener {
            StatisticsHelper.doActionStatistics(null, "screen_disabled_page_timing_click")
            mvpPresenter.forbiddenAtTime(childId)
        }
        binding.tvForbiddenTime.setOnClickListener {
            showTimeDialog()
        }
    }

    override fun createPresenter(): ScreenForbiddenPresenter {
        return ScreenForbiddenPresenter(this, Injection.provideScreenForbiddenRepository())
    }

    override fun bind(): AlaActivityScreenForbiddenBinding {
        return AlaActivityScreenForbiddenBinding.inflate(layoutInflater)
    }

    override fun showNetErrorToast() {
        ToastUtils.show(this, resources.getString(R.string.hw_com_net_error))
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    /**
     * type picks the body text and left label, and only type 1 makes the left button open the
     * preview; forbiddenType picks which flags the confirm button sets.
     */
    override fun showRemindDialog(type: Int, forbiddenType: Int) {
        StatisticsHelper.doShowStatistics(arrayOf("from", "screen_disabled_page"), "screen_disabled_popup_view")
        // The dialog and its listener are built once and then reused on later calls.
        if (remindDialog == null) {
            remindDialog = CommonDialog(this)
            remindDialog?.setOnButtonClickListener(object : CommonDialog.OnButtonClickListener {
                override fun onLeftButtonClick() {
                    if (type == 1) {
                        showPreviewDialog(1)
                        StatisticsHelper.doActionStatistics(null, "screen_disabled_popup_preview_click")
                    }
                    remindDialog?.dismiss()
                }

                override fun onRightButtonClick() {
                    when (forbiddenType) {
                        // 0 turns the first flag on and keeps the presenter's current
                        // isForbidden2, 1 turns both on, and any other value changes nothing but
                        // still logs and dismisses.
                        0 -> mvpPresenter.setForbidden(true, mvpPresenter.isForbidden2)
                        1 -> mvpPresenter.setForbidden(true, true)
                    }
                    StatisticsHelper.doActionStatistics(null, "screen_disabled_popup_confirm_click")
                    remindDialog?.dismiss()
                }
            })
        }
        remindDialog?.show()
        if (type == 0) {
            remindDialog?.setContent(
                resources.getString(R.string.ala_ctl_dialog_forbidden_remind),
                resources.getString(R.string.ala_ctl_dialog_forbidden_focus),
                resources.getString(R.string.ala_ctl_dialog_cancel),
                resources.getString(R.string.ala_ctl_dialog_confirm)
            )
        } else {
            remindDialog?.setContent(
                resources.getString(R.string.ala_ctl_dialog_forbidden_remind),
                resources.getString(R.string.ala_ctl_dialog_forbidden_description),
                resources.getString(R.string.ala_ctl_dialog_look_up),
                resources.getString(R.string.ala_ctl_dialog_confirm)
            )
        }
    }

    /**
     * Each switch gets the on or off drawable from its own flag.
     */
    override fun refreshForbidden(isForbidden1: Boolean, isForbidden2: Boolean, startTime: String?, endTime: String?) {
        if (isForbidden1) {
            binding.btnForbidden1.setBackgroundResource(R.drawable.ala_ic_ctl_button_switch_on)
        } else {
            binding.btnForbidden1.setBackgroundResource(R.drawable.ala_ic_ctl_button_switch_off)
        }
        if (isForbidden2) {
            binding.btnForbidden2.setBackgroundResource(R.drawable.ala_ic_ctl_button_switch_on)
        } else {
            binding.btnForbidden2.setBackgroundResource(R.drawable.ala_ic_ctl_button_switch_off)
        }
        // Only a complete range is shown: "22:00" and "07:00" give "22:00 - 07:00"; if either is
        // null or blank, the label keeps its old text.
        if (!startTime.isNullOrBlank() && !endTime.isNullOrBlank()) {
            binding.tvForbiddenTime.text = "$startTime - $endTime"
        }
    }

    fun showPreviewDialog(type: Int) {
        StatisticsHelper.doShowStatistics(
            arrayOf("from", if (type == 0) "screen_disabled_page" else "screen_disabled_popup"),
            "device_preview_popoup_view"
        )
        // Built lazily on the first call and then reused.
        if (previewDialog == null) {
            previewDialog = ForbiddenPreviewDialog(this)
        }
        previewDialog?.show()
    }

    fun showTimeDialog() {
        if (timeDialog == null) {
            timeDialog = ForbiddenTimeDialog(this)
            timeDialog?.setOnDialogClickListener(object : ForbiddenTimeDialog.OnDialogClickListener {
                override fun onSelectComplete(startTime: String, endTime: String) {
                    // Times are "HH:mm"; compare them as plain numbers
                    if (startTime.replace(":", "").toInt() == endTime.replace(":", "").toInt()) {
                        ToastUtils.show(this@ScreenForbiddenActivity, "结束时间与开始时间不能相同")
                    } else {
                        // The defaults are stored before forbiddenAtTime is called, and setData
                        // later fills the dialog from them.
                        mvpPresenter.defaultStartTime = startTime
                        mvpPresenter.defaultEndTime = endTime
                        mvpPresenter.forbiddenAtTime(childId, true)
                        timeDialog?.dismiss()
                    }
                }
            })
        }
        timeDialog?.show()
        // setData runs on every opening, so the pickers reset to the presenter's current defaults.
        timeDialog?.setData(mvpPresenter.defaultStartTime, mvpPresenter.defaultEndTime)
    }

    companion object {
        private const val HID_KEY = "hid"
        private const val CHILD_ID_KEY = "childId"
        private const val SCENE_ID_KEY = "sceneId"
        @JvmStatic
        fun start(context: Context, childId: String, hid: String, sceneId: String) {
            val starter = Intent(context, ScreenForbiddenActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            starter.putExtra(HID_KEY, hid)
            starter.putExtra(CHILD_ID_KEY, childId)
            starter.putExtra(SCENE_ID_KEY, sceneId)
            context.startActivity(starter)
        }
    }
}

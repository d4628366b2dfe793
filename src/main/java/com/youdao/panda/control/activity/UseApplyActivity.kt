/*
 * Shows one usage request, named by the ids in the launch intent, and lets the parent approve or
 * refuse it. initView asks the presenter to load the request, and refreshView then sets the
 * avatar, title and text, and shows either the action buttons or a result label for its status.
 * Refuse submits result 2 at once. Agree submits nothing itself: it opens UsageTimeActivity, and
 * only a later TimeModifyEvent on the EventBus submits result 1. The EventBus registration in
 * initView is paired with the unregister in onDestroy, so events reach the activity only while it
 * is alive.
 */
package com.youdao.panda.control.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.panda.control.Injection
import com.youdao.panda.control.R
import com.youdao.panda.control.databinding.PandaActivityUseApplyBinding
import com.youdao.panda.control.event.TimeModifyEvent
import com.youdao.panda.control.model.bean.ApplyData
import com.youdao.panda.control.presenter.UseApplyPresenter
import com.youdao.panda.control.view.UseApplyView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用途: 审批界面
 */
class UseApplyActivity : MvpActivity<PandaActivityUseApplyBinding,
        UseApplyPresenter>(), UseApplyView {

    /**
     * Both are lateinit and are filled from intent extras in initView, so reading them before
     * initView throws.
     */
    private lateinit var applyId: String
    private lateinit var hid: String

    companion object {

        private const val APPLY_ID_KEY = "applyId"
        private const val HID_KEY = "hid"

        /**
         * FLAG_ACTIVITY_NEW_TASK is added for a non-Activity context, such as an application or
         * service context, because Android refuses to start an activity from one without it.
         */
        private fun intent(context: Context, applyId: String, hid: String): Intent {
            return Intent(context, UseApplyActivity::class.java).apply {
                if (context !is Activity) {
                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                this.putExtra(APPLY_ID_KEY, applyId)
                this.putExtra(HID_KEY, hid)
            }
        }

        @JvmStatic
        fun start(context: Context, applyId: String, hid: String) {
            context.startActivity(intent(context, applyId, hid))
        }

        /**
         * Returns the same intent as start but does not launch it, so the caller can decide how
         * and when to fire it.
         */
        @JvmStatic
        fun startIntent(context: Context, applyId: String, hid: String): Intent {
            return intent(context, applyId, hid)
        }
    }

    override fun initView() {
        super.initView()

        // Registers before the data request so that no TimeModifyEvent is missed while the screen
        // is open.
        EventBus.getDefault().register(this)

        // The !! throws if the extra is absent; intents built by start or startIntent always carry
        // both extras.
        hid = intent.getStringExtra(HID_KEY)!!

        applyId = intent.getStringExtra(APPLY_ID_KEY)!!

        mvpPresenter.getApplyData(applyId)

        initListener()
    }

    /**
     * Runs on the main thread. It submits approval (1) even if applyData has not loaded yet, but
     * logs a statistic only for the two known request types, with type "1" marking an agree.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun submitApply(event: TimeModifyEvent) {
        mvpPresenter.submitApply(applyId, 1)
        if (mvpPresenter.applyData?.applyType == "DeviceAvailableTimeChangeRequest") {
            StatisticsHelper.doActionStatistics(arrayOf("type", "1"), "panda_system_control_apply_time_click")
        } else if (mvpPresenter.applyData?.applyType == "DeviceAvailableTimePeriodChangeRequest") {
            StatisticsHelper.doActionStatistics(arrayOf("type", "1"), "panda_system_control_apply_period_click")
        }

    }

    private fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        // For a time-change request it opens UsageTimeActivity with skipType 1, and for a
        // period-change request with skipType 2. Any other or not-yet-loaded applyType makes the
        // tap do nothing.
        binding.tvAgree.setOnClickListener {
            if(mvpPresenter.applyData?.applyType=="DeviceAvailableTimeChangeRequest"){
                UsageTimeActivity.start(this, hid, skipType = 1)
            }else if(mvpPresenter.applyData?.applyType=="DeviceAvailableTimePeriodChangeRequest"){
                UsageTimeActivity.start(this, hid, skipType = 2)
            }


        }
        binding.tvRefuse.setOnClickListener {
            // Refusal needs no further screen, so result 2 is submitted straight away and logged
            // with type "0".
            mvpPresenter.submitApply(applyId, 2)
            if (mvpPresenter.applyData?.applyType == "DeviceAvailableTimeChangeRequest") {
                StatisticsHelper.doActionStatistics(arrayOf("type", "0"), "panda_system_control_apply_time_click")
            } else if (mvpPresenter.applyData?.applyType == "DeviceAvailableTimePeriodChangeRequest") {
                StatisticsHelper.doActionStatistics(arrayOf("type", "0"), "panda_system_control_apply_period_click")
            }

        }
    }

    /**
     * The default avatar shows while the image loads and also if it fails.
     */
    override fun refreshView(applyData: ApplyData) {
        Glide.with(this@UseApplyActivity)
                .load(applyData.avatar)
                .placeholder(R.drawable.hw_ic_avatar_default)
                .error(R.drawable.hw_ic_avatar_default)
                .into(binding.ivAvatar)

        // An applyType that matches neither string leaves the title at its layout default and logs
        // no page-show event.
        if (applyData.applyType == "DeviceAvailableTimeChangeRequest") {
            binding.tvTitle.text = getString(R.string.panda_control_use_time_apply)
            StatisticsHelper.doShowStatistics(null, "panda_system_control_apply_time_page_show")
        } else if (applyData.applyType == "DeviceAvailableTimePeriodChangeRequest") {
            binding.tvTitle.text = getString(R.string.panda_control_use_duration_apply)
            StatisticsHelper.doShowStatistics(null, "panda_system_control_apply_period_page_show")
        }
        binding.tvApplyText.text = applyData.applyText

        // 0: 待处理, 1: 已同意, 2: 已拒绝
        when (applyData.status) {
            // Each branch shows exactly one state: the two buttons, or one of the two result
            // labels. A status outside 0 to 2 matches no branch, so visibilities stay as they
            // were.
            0 -> {
                binding.tvAgree.visibility = View.VISIBLE
                binding.tvRefuse.visibility = View.VISIBLE
                binding.tvAgreed.visibility = View.GONE
                binding.tvRejected.visibility = View.GONE
            }

            1 -> {
                binding.tvAgree.visibility = View.GONE
                binding.tvRefuse.visibility = View.GONE
                binding.tvAgreed.visibility = View.VISIBLE
                binding.tvRejected.visibility = View.GONE
            }

            2 -> {
                binding.tvAgree.visibility = View.GONE
                binding.tvRefuse.visibility = View.GONE
                binding.tvAgreed.visibility = View.GONE
                binding.tvRejected.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops the EventBus from calling submitApply on a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The presenter gets this activity as its view, together with the repository from Injection.
     */
    override fun createPresenter(): UseApplyPresenter {
        return UseApplyPresenter(this, Injection.provideUseApplyRepository())
    }

    override fun bind(): PandaActivityUseApplyBinding {
        return PandaActivityUseApplyBinding.inflate(layoutInflater)
    }

}

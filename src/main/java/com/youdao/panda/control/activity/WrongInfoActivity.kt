/*
 * Shows the detail of one reminder message whose id arrives in the launch intent. initView sends
 * that id to the presenter and starts the loading animation. refreshView stops and hides the
 * animation, fills the text fields from ErrorMsgData and logs a page-show statistic.
 * showErrorToast shows the common network-error text.
 */
package com.youdao.panda.control.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.panda.control.Injection
import com.youdao.panda.control.R
import com.youdao.panda.control.databinding.PandaActivityWrongInfoBinding
import com.youdao.panda.control.model.bean.ErrorMsgData
import com.youdao.panda.control.presenter.WrongInfoPresenter
import com.youdao.panda.control.view.WrongInfoView

/**
 * 错题提醒详情
 */
class WrongInfoActivity : MvpActivity<PandaActivityWrongInfoBinding, WrongInfoPresenter>(), WrongInfoView {

    companion object {

        private const val MESSAGE_ID_KEY = "mesId"

        @JvmStatic
        fun start(context: Context, mesId: String) {
            context.startActivity(intent(context, mesId))
        }

        @JvmStatic
        fun startIntent(context: Context, mesId: String): Intent {
            return intent(context, mesId)
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK is added for a non-Activity context, because Android requires it
         * to start an activity from outside an activity task.
         */
        private fun intent(context: Context, mesId: String): Intent {
            return Intent(context, WrongInfoActivity::class.java).apply {
                if (context !is Activity) {
                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                this.putExtra(MESSAGE_ID_KEY, mesId)
            }
        }

    }

    private lateinit var mesId: String

    override fun initView() {
        super.initView()
        // Unlike the !! used elsewhere, toString() on a missing extra gives the text "null", so
        // the request is still sent rather than throwing.
        mesId = intent.getStringExtra(MESSAGE_ID_KEY).toString()
        mvpPresenter.getErrorMsgData(mesId)
        // The animation keeps running until refreshView stops it and hides it.
        binding.loadingView.startAnim()
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun createPresenter(): WrongInfoPresenter {
        return WrongInfoPresenter(this, Injection.provideWrongInfoRepository())
    }

    override fun bind(): PandaActivityWrongInfoBinding {
        return PandaActivityWrongInfoBinding.inflate(layoutInflater)
    }


    override fun refreshView(errorMsgData: ErrorMsgData) {
        binding.apply {
            loadingView.stopAnim()
            loadingView.visibility=View.GONE
            tvErrorCount.text=errorMsgData.subHeading
            // Fixed labels are prefixed to the subject and app name, and the other fields are
            // shown as delivered.
            tvSubject.text ="科目："+errorMsgData.subject.toString()
            tvFunction.text ="功能："+errorMsgData.appName.toString()
            tvErrorDetail.text=errorMsgData.bodyChildContinuousDoWrong
            tvReminder.text=errorMsgData.bodyWarning
        }
        StatisticsHelper.doShowStatistics(null, "panda_study_error_warn_page_show")
    }

    override fun showErrorToast() {
        // The message comes from a shared string resource.
        ToastUtils.show(this,getString(R.string.hw_com_net_error))
    }
}

/*
 * Shows a warning that the child used an app longer than the set time, built from the app name and
 * nickname passed as extras. start launches the screen itself, while startIntent returns the same
 * intent for the caller to use. Both add a new-task flag when the context is not an Activity.
 */
package com.youdao.panda.control.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.panda.control.databinding.PandaActivityLongUseBinding
import com.youdao.panda.control.presenter.LongUsePresenter
import com.youdao.panda.control.view.LongUseView

class LongUseActivity : MvpActivity<PandaActivityLongUseBinding, LongUsePresenter>(), LongUseView {
    private lateinit var appName: String
    private lateinit var nickName: String

    override fun bind(): PandaActivityLongUseBinding {
        return PandaActivityLongUseBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): LongUsePresenter {
        return LongUsePresenter(this)
    }

    override fun initView() {
        super.initView()
        StatisticsHelper.doShowStatistics(null, "panda_overtime_warn_page_show")
        // A missing extra becomes the text "null" instead of throwing, and that text then shows up
        // in the labels below.
        appName = intent.getStringExtra(APP_NAME_KEY).toString()
        nickName = intent.getStringExtra(NICK_NAME_KEY).toString()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvAppName.text = "应用：$appName"
        // The nickname and app name are placed into a fixed Chinese reminder sentence.
        binding.tvRemind.text =
            "您的孩子「" + nickName + "」使用「" + appName + "」超过设置时间, 请及时关注孩子学习状况哦"
    }

    companion object {
        private const val APP_NAME_KEY = "appName"
        private const val NICK_NAME_KEY = "nickName"
        @JvmStatic
        fun start(context: Context, appName: String, nickName: String) {
            val intent = Intent(context, LongUseActivity::class.java)
            // Starting an activity from a non-Activity context needs a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(APP_NAME_KEY, appName)
            intent.putExtra(NICK_NAME_KEY, nickName)
            context.startActivity(intent)
        }

        /**
         * Builds the same intent as start but does not launch it.
         */
        @JvmStatic
        fun startIntent(context: Context, appName: String, nickName: String): Intent {
            val intent = Intent(context, LongUseActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(APP_NAME_KEY, appName)
            intent.putExtra(NICK_NAME_KEY, nickName)
            return intent
        }
    }
}

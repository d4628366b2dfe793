/*
 * Shows a parental-control panel for one device (hid) and child (childId), whose rows open
 * sub-screens, switch a reminder or open a web page. The launch methods pack the ids into intent
 * extras, and initView reads them back before any handler or reload uses them. Each onResume
 * starts the loading animation and asks ControlPresenter for data by hid. The presenter answers
 * through the ControlView callbacks: showControlList picks the visible rows, the refresh methods
 * fill in their state, and hideLoadingView ends the wait. Clicks either start another activity
 * with hid or send a change back through the presenter.
 */
package com.youdao.panda.control.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.YDUrl
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.widget.LoadingView
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.panda.control.Injection
import com.youdao.panda.control.R
import com.youdao.panda.control.databinding.PandaActivityControlBinding
import com.youdao.panda.control.model.bean.SceneData
import com.youdao.panda.control.presenter.ControlPresenter
import com.youdao.panda.control.view.ControlView

class ControlActivity : MvpActivity<PandaActivityControlBinding, ControlPresenter>(),
    ControlView {
    private lateinit var childId: String
    private lateinit var hid: String

    //跳转题目解析页面的地址，可能为空
    private var quesResolutionPath: String? = null

    companion object {

        private const val CHILD_ID_KEY = "childId"
        private const val HID_KEY = "hid"

        //题目解析页面地址的 key
        private const val QUES_RESOLUTION = "ques_resolution"

        /**
         * Starts the screen directly from any context, using the same intent that getIntent
         * builds.
         */
        @JvmStatic
        fun start(
            context: Context,
            hid: String,
            childId: String,
            quesResolutionPath: String? = null
        ) {
            context.startActivity(getIntent(context, childId, hid, quesResolutionPath))
        }

        /**
         * Builds the launch intent; the web page path may be null, and the screen then leaves that
         * row without an action.
         */
        fun getIntent(
            context: Context,
            childId: String,
            hid: String,
            quesResolutionPath: String? = null
        ): Intent {
            val intent = Intent(context, ControlActivity::class.java)
            // Android needs a new task when an activity is started from a non-Activity context
            // such as a service or the application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(CHILD_ID_KEY, childId)
            intent.putExtra(HID_KEY, hid)
            intent.putExtra(QUES_RESOLUTION, quesResolutionPath)
            return intent
        }
    }

    override fun initView() {
        super.initView()
        // A missing extra does not throw here: toString on a null String gives the text "null", so
        // the lateinit fields are always set.
        childId = intent.getStringExtra(CHILD_ID_KEY).toString()
        hid = intent.getStringExtra(HID_KEY).toString()
        quesResolutionPath = intent.getStringExtra(QUES_RESOLUTION)
        initListener()
        AppContext.extension().pointsReporter.reportPoints(intent)
    }

    /**
     * Reloading on every resume lets changes made in the sub-screens show up when the user comes
     * back.
     */
    override fun onResume() {
        super.onResume()
        binding.loadingView.startAnim()
        mvpPresenter.getControlData(hid)
    }

    private fun initListener() {
        binding.apply {
            ivBack.setOnClickListener { finish() }
            llTimeControl.setOnClickListener {
                UsageTimeActivity.start(this@ControlActivity, hid, "s201")
                StatisticsHelper.doActionStatistics(null, "panda_control_page_system_click")
            }
            llDownloadControl.setOnClickListener {
                AppDownloadManageActivity.start(this@ControlActivity, hid, "s202")
                StatisticsHelper.doActionStatistics(null, "panda_control_page_download_click")
            }
            llInstallControl.setOnClickListener {
                AppInstallManageActivity.start(this@ControlActivity, "1", hid)
                StatisticsHelper.doActionStatistics(null, "panda_control_page_application_click")
            }
            llUseControl.setOnClickListener {
                AppUseListActivity.start(this@ControlActivity, hid, "s203")
                StatisticsHelper.doActionStatistics(null, "panda_control_page_app_click")
            }
            // The switch state is not changed locally; the presenter sends the update for module
            // s204 and the view changes only through refreshErrorRemindView.
            btnAnswerRemind.setOnClickListener {
                mvpPresenter.updateControlInfo(hid, "s204")
                StatisticsHelper.doActionStatistics(null, "panda_control_page_wrong_click")
            }
            llQesResolutionControl.setOnClickListener {
                // The web page opens only when a path was passed in; the childYid parameter
                // carries childId to the page.
                quesResolutionPath?.let {
                    val url = YDUrl.Builder(quesResolutionPath)
                        .addParam("childYid", childId)
                        .build().toUrlString(false)
                    NormalWebViewActivity.startActivity(
                        this@ControlActivity, NormalWebViewActivity::class.java, url,
                        getString(R.string.panda_control_ques_resolution_title)
                    )
                }
                // The click is counted even when there is no path and nothing opens.
                StatisticsHelper.doActionStatistics(null, "panda_control_page_subject_click")
            }
            rlErrorControl.setOnClickListener {}
        }
    }

    override fun createPresenter(): ControlPresenter =
        ControlPresenter(this, Injection.provideControlRepository())

    override fun bind(): PandaActivityControlBinding =
        PandaActivityControlBinding.inflate(layoutInflater)

    /**
     * 0 shows the switch as off; any other value shows it as on.
     */
    override fun refreshErrorRemindView(status: Int) {
        if (status == 0) {
            binding.btnAnswerRemind.setBackgroundResource(R.drawable.panda_control_button_switch_off)
        } else {
            binding.btnAnswerRemind.setBackgroundResource(R.drawable.panda_control_button_switch_on)
        }
    }

    /**
     * The presenter decides from sceneData whether the time limit is enabled and gives the
     * reminder time text.
     */
    override fun refreshUsageTimeView(sceneData: SceneData) {
        if (mvpPresenter.getStatus(sceneData) == 0) {
            binding.tvTimeEnable.setText(R.string.panda_control_un_enable)
            binding.tvTimeInfo.visibility = View.GONE
        } else {
            binding.tvTimeEnable.setText(R.string.panda_control_enable)
            binding.tvTimeInfo.visibility = View.GONE
            binding.tvTimeInfo.text = mvpPresenter.getRemindTime(sceneData)
        }
    }

    override fun refreshDownloadDescribe(status: Int) {
        // Values other than 0, 1 and 2 fall back to the same text as 2.
        when (status) {
            0 -> binding.tvDownloadDescribe.text =
                getString(R.string.panda_forbid_download_app)
            1 -> binding.tvDownloadDescribe.text =
                getString(R.string.panda_allow_download_app)
            2 -> binding.tvDownloadDescribe.text =
                getString(R.string.panda_allow_download_app_everytime)
            else -> binding.tvDownloadDescribe.text =
                getString(R.string.panda_allow_download_app_everytime)
        }
    }

    /**
     * Everything is hidden first, so only modules in the list appear. Section headers are shared:
     * for example, ["s202", "s205"] shows the tvFunctionControl header once, with the download and
     * install rows under it. Unknown ids are ignored, and duplicates only set the same views
     * again.
     */
    override fun showControlList(list: List<String>) {
        hideAllView()
        for (moduleId in list) {
            when (moduleId) {
                "s201" -> {
                    binding.tvTimeControl.visibility = View.VISIBLE
                    binding.llTimeControl.visibility = View.VISIBLE
                }
                "s204" -> {
                    binding.tvCurrencyControl.visibility = View.VISIBLE
                    binding.rlErrorControl.visibility = View.VISIBLE
                }
                "s203" -> {
                    binding.tvFunctionControl.visibility = View.VISIBLE
                    binding.llUseControl.visibility = View.VISIBLE
                }
                "s202" -> {
                    binding.tvFunctionControl.visibility = View.VISIBLE
                    binding.llDownloadControl.visibility = View.VISIBLE
                }
                "s205" -> {
                    binding.tvFunctionControl.visibility = View.VISIBLE
                    binding.llInstallControl.visibility = View.VISIBLE
                }
                "s207" -> {
                    binding.tvCurrencyControl.visibility = View.VISIBLE
                    binding.llQesResolutionControl.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Hides every row and section header that showControlList can reveal.
     */
    override fun hideAllView() {
        binding.tvTimeControl.visibility = View.GONE
        binding.llTimeControl.visibility = View.GONE
        binding.tvFunctionControl.visibility = View.GONE
        binding.llDownloadControl.visibility = View.GONE
        binding.llInstallControl.visibility = View.GONE
        binding.llUseControl.visibility = View.GONE
        binding.tvCurrencyControl.visibility = View.GONE
        binding.llQesResolutionControl.visibility = View.GONE
        binding.rlErrorControl.visibility = View.GONE
    }

    override fun showErrorToast() {
        ToastUtils.show(this, getString(R.string.hw_com_net_error))
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    /**
     * Stops the animation before hiding the view.
     */
    override fun hideLoadingView() {
        //加载动画关闭
        findViewById<LoadingView>(R.id.loadingView).stopAnim()
        binding.loadingView.visibility = View.GONE
    }
}

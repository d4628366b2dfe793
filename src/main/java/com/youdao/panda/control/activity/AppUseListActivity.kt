/*
 * Lists the apps used on a device for a given hid and scene, with a count header, a loading
 * animation and an empty state. The presenter is built with a repository from Injection. It owns
 * the adapter and reports back through the AppUseListView methods this activity implements. The
 * list is fetched again on every onResume, so coming back from AppUseDetailActivity refreshes it.
 * Tapping an item opens that detail screen with the hid and the app's package name.
 */
package com.youdao.panda.control.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.appbase.ui.mvp.MvpActivity
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.panda.control.Injection
import com.youdao.panda.control.R
import com.youdao.panda.control.adapter.AppUseListAdapter
import com.youdao.panda.control.databinding.PandaActivityAppUseListBinding
import com.youdao.panda.control.model.bean.AppUseData
import com.youdao.panda.control.presenter.AppUseListPresenter
import com.youdao.panda.control.view.AppUseListView

/**
 * appUse 应用列表
 */
class AppUseListActivity : MvpActivity<PandaActivityAppUseListBinding, AppUseListPresenter>(),
    AppUseListView {
    companion object {
        private const val SCENE_ID_KEY = "sceneId"
        private const val HID_KEY = "hid"

        @JvmStatic
        fun start(context: Context, hid: String, sceneId: String) {
            val intent = Intent(context, AppUseListActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(SCENE_ID_KEY, sceneId)
            intent.putExtra(HID_KEY, hid)
            context.startActivity(intent)
        }
    }

    private lateinit var sceneId: String
    private lateinit var hid: String

    override fun initView() {
        super.initView()
        StatisticsHelper.doShowStatistics(null, "panda_app_control_page_show")

        // The !! throws if the activity is started without these extras; start always puts both.
        hid = intent.getStringExtra(HID_KEY)!!
        sceneId = intent.getStringExtra(SCENE_ID_KEY)!!

        binding.ivBack.setOnClickListener {
            finish()
        }
        // Must run before the adapter is read just below. If the presenter's adapter is still
        // null, the click listener is silently skipped by the safe call.
        mvpPresenter.initAdapter(this)
        binding.recyclerView.apply {
            adapter = mvpPresenter.adapter
            layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.VERTICAL, false)
        }

        mvpPresenter.adapter?.setOnItemClickListener(object : AppUseListAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, appUseData: AppUseData) {
                AppUseDetailActivity.start(this@AppUseListActivity, hid, appUseData.packageName)
                StatisticsHelper.doActionStatistics(null, "panda_app_control_apply_click")
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Shows the loader before every fetch, including when returning from the detail screen.
        showLoadingView()
        mvpPresenter.getAppList(hid, sceneId)
    }

    override fun refreshView(appCount: Int) {
        // For example, an appCount of 12 gives "全部应用(12个)".
        binding.tvAppCount.text = "全部应用(${appCount}个)"
    }

    override fun showLoadingView() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.startAnim()
    }

    override fun hideLoadingView() {
        binding.loadingView.visibility = View.GONE
        binding.loadingView.stopAnim()
    }

    override fun showErrorToast() {
        ToastUtils.show(this, getString(R.string.hw_com_net_error))
    }

    /**
     * Empty view and content are toggled as a pair, so only one of them is visible at a time.
     */
    override fun showEmptyView() {
        binding.llEmpty.visibility = View.VISIBLE
        binding.llContent.visibility = View.GONE
    }

    override fun hideEmptyView() {
        binding.llEmpty.visibility = View.GONE
        binding.llContent.visibility = View.VISIBLE
    }

    override fun createPresenter(): AppUseListPresenter {
        return AppUseListPresenter(this, Injection.provideAppUseListRepository())
    }

    override fun bind(): PandaActivityAppUseListBinding {
        return PandaActivityAppUseListBinding.inflate(layoutInflater)
    }
}

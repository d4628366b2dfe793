/*
 * Shows the pending app-install requests for one device, identified by the hid extra, and lets the
 * user accept or refuse each one. initView reads the extras, wires the adapter and its click
 * lambda, and asks the view model for the list. initObserver then renders the LiveData result. The
 * click lambda sends the decision through the view model and updates the list from its callback.
 * Because start adds CLEAR_TOP and SINGLE_TOP, an existing instance can be reused; onNewIntent
 * then reloads the list for the stored hid.
 */
package com.youdao.panda.control.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.panda.control.R
import com.youdao.panda.control.adapter.AppInstallAdapter
import com.youdao.panda.control.databinding.PandaActivityApkInstallManageBinding
import com.youdao.panda.control.model.bean.InstallAppInfo
import com.youdao.panda.control.viewmodel.AppInstallControlViewModel

class AppInstallManageActivity : MvvmActivity<PandaActivityApkInstallManageBinding>() {

    private val appInstallViewModel by viewModels<AppInstallControlViewModel>()
    private val adapter by lazy { AppInstallAdapter() }
    /**
     * A custom getter inflates a new view on every access, so each setEmptyView call gets its own
     * instance.
     */
    private val emptyView: View
        get() = LayoutInflater.from(this)
            .inflate(R.layout.panda_layout_app_install_empty, null, false)

    private val headerView: View
        get() = LayoutInflater.from(this)
            .inflate(R.layout.panda_view_app_install, null, false)

    private var hid: String? = null
    private var from: String? = null

    companion object {
        const val FROM = "from"
        const val FROM_CONTROL = "1"
        const val FROM_MESSAGE = "2"
        /**
         * Passed as the type argument of appInstallApply. On success, INSTALL_ACCEPT picks the
         * accept toast and any other value picks the refuse toast.
         */
        const val INSTALL_UNDO = 0
        const val INSTALL_ACCEPT = 1
        const val INSTALL_REFUSE = 2
        const val APP_INSTALL_HID_KEY = "APP_INSTALL_HID_KEY"

        /**
         * @param from {[AppInstallManageActivity.FROM_MESSAGE] or [AppInstallManageActivity.FROM_CONTROL]}
         */
        @JvmStatic
        fun start(context: Context, from: String, hid: String, isNewTask: Boolean = false) {
            val intent = Intent(context, AppInstallManageActivity::class.java)
            intent.putExtra(APP_INSTALL_HID_KEY, hid)
            intent.putExtra(FROM, from)
            // Android requires NEW_TASK when startActivity is called from a non-Activity context,
            // such as an application or service context. Callers can also force it with isNewTask.
            if (isNewTask || context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Together with SINGLE_TOP, an instance already on top is reused and receives
            // onNewIntent instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startIntent(context: Context, from: String, hid: String): Intent {
            val intent = Intent(context, AppInstallManageActivity::class.java)
            intent.putExtra(APP_INSTALL_HID_KEY, hid)
            intent.putExtra(FROM, from)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return intent
        }
    }

    /**
     * A null installTime does nothing. On success the item is removed and an accept or refuse
     * toast is shown. On failure with an error text, the item is still removed and that text is
     * shown. On failure without text, the item stays and a generic failure toast appears. After
     * any reply, an empty adapter shows the empty view.
     */
    private var itemClickListener: ((Int?, Int, InstallAppInfo) -> Unit)? = { installTime, type, item ->
        if (installTime != null) {
            val uid = AppContext.user().userId
            appInstallViewModel.appInstallApply(uid, installTime, type) { success, error ->
                val message = if (success) {
                    adapter.remove(item)
                    if (type == INSTALL_ACCEPT) {
                        getString(R.string.panda_control_apk_install_accept)
                    } else {
                        getString(R.string.panda_control_apk_install_refuse)
                    }
                } else {
                    if (error != null) {
                        adapter.remove(item)
                        error
                    } else {
                        getString(R.string.panda_control_apply_failed)
                    }
                }
                ToastUtils.show(this, message)
                if (adapter.data.isEmpty()) {
                    adapter.setEmptyView(emptyView)
                }
            }
        }
    }

    override fun bind(): PandaActivityApkInstallManageBinding {
        return PandaActivityApkInstallManageBinding.inflate(layoutInflater)
    }

    override fun initObserver() {
        appInstallViewModel.appInstallListResult.observe(this) { result ->
            when (result) {
                is Resource.Success -> {
                    val data = result.data
                    // A null data or list leaves the adapter as it was.
                    data?.list?.let { dataList ->
                        if (dataList.isEmpty()) {
                            adapter.setList(dataList)
                            adapter.setEmptyView(emptyView)
                        } else {
                            adapter.removeEmptyView()
                            // Keeps only entries whose status is "0". For example, statuses "0",
                            // "1", "0" give two rows.
                            val list = mutableListOf<InstallAppInfo>().apply {
                                dataList.forEach {
                                    if (it.status == "0") {
                                        add(it)
                                    }
                                }
                            }
                            adapter.setList(list)
                        }
                    }
                }
                is Resource.Error -> {
                    // An error shows the empty view; other Resource states fall through to the
                    // empty else branch.
                    adapter.setEmptyView(emptyView)
                }
                else -> {}
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        hid?.let { appInstallViewModel.getAppInstallApplyList(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the activity's reference to the click lambda.
        itemClickListener = null
    }

    override fun initView() {
        super.initView()
        hid = intent?.getStringExtra(APP_INSTALL_HID_KEY)
        // Uses the literal "from", which has the same value as FROM.
        from = intent?.getStringExtra("from")

        binding.rvRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.rvRecyclerView.adapter = adapter
        adapter.addHeaderView(headerView)
        adapter.itemClickListener = itemClickListener
        hid?.let { appInstallViewModel.getAppInstallApplyList(it) }
        from?.run {
            StatisticsHelper.doShowStatistics(
                arrayOf(FROM, this),
                "panda_application_control_page_view"
            )
        }
    }

}

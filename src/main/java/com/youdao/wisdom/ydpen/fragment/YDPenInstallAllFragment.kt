/*
 * Shows the full list of apps that can be installed on a pen device, and lets the user install
 * one, expand an app's description or open its introduction page. The device's yid and serial
 * number come from the fragment arguments in initView. initObserver uses them to load the list
 * through YDPenInstallViewModel and maps each Resource state onto the multi-state view. An install
 * click records the row position and asks the view model to install. On success the fragment posts
 * an AppInstallingEvent, which it also subscribes to, and marks the matching row as installing by
 * app id.
 */
package com.youdao.wisdom.ydpen.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.EventBusUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.normalweb.NormalWebViewActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.FragmentYdpenInstallControlFragmentBinding
import com.youdao.wisdom.widget.AppendTextView
import com.youdao.wisdom.widget.CommonItemDecoration
import com.youdao.wisdom.ydpen.AppInstallingEvent
import com.youdao.wisdom.ydpen.adapter.AllAppAdapter
import com.youdao.wisdom.ydpen.bean.AppInfoData
import com.youdao.wisdom.ydpen.viewmodel.YDPenInstallViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YDPenInstallAllFragment : MvvmFragment<FragmentYdpenInstallControlFragmentBinding>() {

    /**
     * Read from the arguments in initView; list loading and retry run only when both are non-null.
     */
    private var yid: String? = null
    private var sn: String? = null
    private val adapter = AllAppAdapter()
    private val viewModel by viewModels<YDPenInstallViewModel>()
    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentYdpenInstallControlFragmentBinding {
        return FragmentYdpenInstallControlFragmentBinding.inflate(layoutInflater, container, false)
    }

    override fun initObserver() {
        // A null or empty list counts as EMPTY, so the adapter keeps its previous contents in that
        // case.
        viewModel.mAllAppLiveData.observe(this) {
            when (it) {
                is Resource.Loading -> {
                    binding.multiView.viewState = MultiStateView.ViewState.LOADING
                }
                is Resource.Success -> {
                    if (it.data.isNullOrEmpty()) {
                        binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                    } else {
                        binding.multiView.viewState = MultiStateView.ViewState.CONTENT
                        adapter.setList(it.data)
                    }
                }
                is Resource.Error -> {
                    binding.multiView.viewState = MultiStateView.ViewState.ERROR
                }
                else -> {}
            }
        }
        // The loading overlay covers the page for the whole install request and is hidden again on
        // both success and error.
        viewModel.mAppInstallLiveData.observe(this) {
            when (it) {
                is Resource.Loading -> {
                    binding.loadingView.root.isVisible = true
                }
                is Resource.Success -> {
                    binding.loadingView.root.isGone = true
                    // With curInstallIndex still at -1, or past the end of the list, getItemOrNull
                    // yields null and no event is posted.
                    adapter.getItemOrNull(curInstallIndex)?.let { appInfo ->
                        EventBusUtils.post(AppInstallingEvent(appInfo.appId))
                    }
                }
                is Resource.Error -> {
                    ToastUtils.show(AppContext.context(), "安装失败，请重试")
                    binding.loadingView.root.isGone = true
                }
                else -> {}
            }
        }
        // Relies on initView having read yid and sn. If either argument is missing, no request is
        // made and the empty state is shown instead.
        if (yid != null && sn != null) {
            viewModel.getAllAppList(yid!!, sn!!)
        } else {
            binding.multiView.viewState = MultiStateView.ViewState.EMPTY
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in initView, so appInstallingEvent stops touching the adapter
        // once the view is gone.
        EventBusUtils.unregister(this)
    }

    override fun initView() {
        super.initView()
        // Registering here lets this fragment receive the AppInstallingEvent it posts itself,
        // along with any posted elsewhere.
        EventBusUtils.register(this)
        yid = arguments?.getString("ydpen_app_install_yid")
        sn = arguments?.getString("ydpen_app_install_sn")
        AppContext.doShowStatistics(null, "appDistribution_all_page_view")
        // The retry button lives inside the ERROR state view. It reissues the list request only
        // when both ids are present, and otherwise the click does nothing.
        binding.multiView.getView(MultiStateView.ViewState.ERROR)?.findViewById<AppCompatTextView>(
            R.id.tvRetry
        )
            ?.setOnClickListener {
                if (yid != null && sn != null) {
                    viewModel.getAllAppList(yid!!, sn!!)
                }
            }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Only these three child views deliver clicks to the listener below.
        adapter.addChildClickViewIds(R.id.tvUninstall, R.id.tvActivity, R.id.tvAppDescribe)
        adapter.setOnItemChildClickListener { adapter, childView, pos ->
            val data = adapter.getItemOrNull(pos)
            if (data is AppInfoData) {
                when (childView.id) {
                    R.id.tvUninstall -> {
                        val appId = data.appId
                        if (appId != null) {
                            // Stored before the request so that the success observer knows which
                            // row's appId to broadcast.
                            curInstallIndex = pos
                            viewModel.appInstall(yid!!, sn!!, appId)
                            AppContext.doActionStatistics(
                                arrayOf("from", "all_page"),
                                "appDistribution_recommend_page_install_click"
                            )
                        }
                    }
                    R.id.tvActivity -> {
                        NormalWebViewActivity.startActivity(
                            requireContext(),
                            NormalWebViewActivity::class.java,
                            data.linkUrl,
                            null
                        )
                        AppContext.doActionStatistics(
                            arrayOf("from", "all_page"),
                            "appDistribution_recommend_page_appIntroduce_click"
                        )
                    }
                    R.id.tvAppDescribe -> {
                        // Toggle between the collapsed (2 lines) and the fully expanded description
                        if (childView is AppendTextView && childView.text != data.appInfo) {
                            val lineSize = childView.maxLines
                            if (lineSize == 2) {
                                childView.setTextWithAppend(
                                    data.appInfo ?: "",
                                    Int.MAX_VALUE,
                                    "",
                                    " 收起",
                                    R.style.YDDictDetailInfoExpand,
                                    2
                                )
                                // Only expanding is reported, tagged with the app name.
                                AppContext.doActionStatistics(
                                    arrayOf(
                                        "data",
                                        data.appName.toString(),
                                        "from",
                                        "all_page"
                                    ),
                                    "appDistribution_all_page_appInfo_click"
                                )
                            } else {
                                childView.setTextWithAppend(
                                    data.appInfo ?: "",
                                    2,
                                    "",
                                    " 展开",
                                    R.style.YDDictDetailInfoExpand,
                                    2
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
        // Sets topHeight to 10dp and both verticalSpace and bottomHeight to 24dp, each converted
        // to pixels for the current screen density.
        binding.recyclerView.addItemDecoration(
            CommonItemDecoration().apply {
                topHeight = UIUtils.dip2px(requireContext(), 10F)
                verticalSpace = UIUtils.dip2px(requireContext(), 24F)
                bottomHeight = UIUtils.dip2px(requireContext(), 24F)
            }
        )
    }

    /**
     * Adapter position of the most recent install click; it stays -1 until one happens.
     */
    private var curInstallIndex = -1

    /**
     * Delivered on the main thread because it updates the adapter. The first row whose appId
     * matches is marked, and an id matching no loaded app gives -1 and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appInstallingEvent(event: AppInstallingEvent) {
        val pos = adapter.data.indexOfFirst { event.id == it.appId }
        if (pos != -1) {
            adapter.notifyInstalling(pos)
        }
    }
}

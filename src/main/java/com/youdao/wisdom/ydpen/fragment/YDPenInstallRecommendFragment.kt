/*
 * Shows a list of recommended apps and topics for the pen identified by the yid and sn fragment
 * arguments, and lets the user install apps from it. The view model's suggestion list drives the
 * loading, content, empty and error states, and child clicks on list items start installs, open
 * web or topic pages, or expand descriptions. When an install request succeeds, an
 * AppInstallingEvent is posted on the event bus. This fragment subscribes to that event between
 * initView and onDestroyView and marks the matching app row as installing.
 */
package com.youdao.wisdom.ydpen.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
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
import com.youdao.wisdom.ydpen.YDPenTopicActivity
import com.youdao.wisdom.ydpen.adapter.RecommendAdapter
import com.youdao.wisdom.ydpen.bean.AppInfoData
import com.youdao.wisdom.ydpen.bean.TopicInfoData
import com.youdao.wisdom.ydpen.viewmodel.YDPenInstallViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YDPenInstallRecommendFragment : MvvmFragment<FragmentYdpenInstallControlFragmentBinding>() {
    private val adapter = RecommendAdapter()
    private val viewModel by viewModels<YDPenInstallViewModel>()
    /**
     * Position of the row whose install was last requested, or -1 before any request; it is read
     * back when the install result arrives.
     */
    private var curInstallIndex = -1

    private var yid: String? = null
    private var sn: String? = null

    override fun bind(inflater: LayoutInflater, container: ViewGroup?): FragmentYdpenInstallControlFragmentBinding {
        // Not attached to the container here (false); the fragment host adds the returned root
        // itself.
        return FragmentYdpenInstallControlFragmentBinding.inflate(
            layoutInflater,
            container,
            false
        )
    }

    override fun initObserver() {
        // Maps each list Resource to a MultiStateView state; only a Success with at least one item
        // shows the list.
        viewModel.mSuggestListLiveData.observe(this) {
            if (it is Resource.Loading) {
                binding.multiView.viewState = MultiStateView.ViewState.LOADING
            } else if (it is Resource.Success) {
                if (!it.data.isNullOrEmpty()) {
                    binding.multiView.viewState = MultiStateView.ViewState.CONTENT
                    adapter.setList(it.data)
                } else {
                    binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                }
            } else if (it is Resource.Error) {
                binding.multiView.viewState = MultiStateView.ViewState.ERROR
            }
        }
        // The loading overlay covers the page while an install request is in flight and is hidden
        // on both success and error.
        viewModel.mAppInstallLiveData.observe(this) {
            if (it is Resource.Loading) {
                binding.loadingView.root.visibility = View.VISIBLE
            } else if (it is Resource.Success) {
                binding.loadingView.root.visibility = View.GONE
                // The result carries no item, so the row is found through curInstallIndex; a newer
                // tap overwrites it, so the event names the app tapped last.
                adapter.getItemOrNull(curInstallIndex)?.let { data ->
                    if (data is AppInfoData) {
                        EventBusUtils.post(AppInstallingEvent(data.appId))
                    }
                }
            } else if (it is Resource.Error) {
                ToastUtils.show(AppContext.context(), "安装失败，请重试")
                binding.loadingView.root.visibility = View.GONE
            }
        }
        // Requests the list only when both ids are set; otherwise the empty state shows and no
        // request is made.
        if (yid != null && sn != null) {
            viewModel.getSuggestList(yid!!, sn!!)
        } else {
            binding.multiView.viewState = MultiStateView.ViewState.EMPTY
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView so the event handler stops once the view is
        // gone.
        EventBusUtils.unregister(this)
    }

    override fun initView() {
        super.initView()
        // Registration is required for appInstallingEvent to receive install events.
        EventBusUtils.register(this)
        AppContext.doShowStatistics(null, "appDistribution_recommend_page_view")
        // Both arguments are required: if either is absent the non-null assertion throws here.
        yid = arguments?.getString("ydpen_app_install_yid")!!
        sn = arguments?.getString("ydpen_app_install_sn")!!
        // The retry button on the error page reloads the same list with the stored ids.
        binding.multiView.getView(MultiStateView.ViewState.ERROR)?.findViewById<AppCompatTextView>(R.id.tvRetry)?.setOnClickListener {
            if (yid != null && sn != null) {
                viewModel.getSuggestList(yid!!, sn!!)
            }
        }
        // Only taps on these child views reach the listener below.
        adapter.addChildClickViewIds(
            R.id.tvUninstall,
            R.id.ivTopic,
            R.id.tvRecommendActivity,
            R.id.tvAppDescribe
        )
        // Dispatches on the item type first and only then, for app rows, on which child view was
        // tapped.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (val item = adapter.getItemOrNull(position)) {
                is AppInfoData -> {
                    when (view.id) {
                        R.id.tvUninstall -> {
                            item.appId?.let {
                                // The index and the request are set only when the app has an id,
                                // but the click is logged either way.
                                curInstallIndex = position
                                viewModel.appInstall(yid!!, sn!!, it)
                            }
                            AppContext.doActionStatistics(
                                arrayOf("from", "recommend_page"),
                                "appDistribution_recommend_page_install_click"
                            )
                        }
                        R.id.tvRecommendActivity -> {
                            NormalWebViewActivity.startActivity(
                                requireContext(),
                                NormalWebViewActivity::class.java,
                                item.linkUrl,
                                null
                            )
                            AppContext.doActionStatistics(
                                arrayOf("from", "recommend_page"),
                                "appDistribution_recommend_page_appIntroduce_click"
                            )
                        }
                        R.id.tvAppDescribe -> {
                            // Toggles the description between expanded and collapsed (2 lines)
                            (view as? AppendTextView)?.let {
                                // When the text already equals the full appInfo, the tap does
                                // nothing. Otherwise the line limit decides the direction: for
                                // example, a collapsed row has maxLines 2, so this branch expands
                                // it to Int.MAX_VALUE lines with a " 收起" suffix.
                                if (it.text != item.appInfo) {
                                    if (it.maxLines == 2) {
                                        it.setTextWithAppend(
                                            item.appInfo ?: "",
                                            Int.MAX_VALUE,
                                            "",
                                            " 收起",
                                            R.style.YDDictDetailInfoExpand,
                                            startLine = 2
                                        )
                                        AppContext.doActionStatistics(
                                            arrayOf(
                                                "data",
                                                item.appName.toString(),
                                                "from",
                                                "recommend_page"
                                            ),
                                            "appDistribution_all_page_appInfo_click"
                                        )
                                    } else {
                                        // Any limit other than 2 is treated as expanded, so the
                                        // text goes back to two lines with a " 展开" suffix.
                                        it.setTextWithAppend(
                                            item.appInfo ?: "",
                                            2,
                                            "",
                                            " 展开",
                                            R.style.YDDictDetailInfoExpand,
                                            startLine = 2
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                is TopicInfoData -> {
                    // For topic rows the tapped view id is not checked, so any registered child
                    // view opens the topic page.
                    YDPenTopicActivity.startActivity(requireContext(), yid!!, sn!!, item)
                    AppContext.doActionStatistics(
                        arrayOf("data", item.topicName.toString()),
                        "appDistribution_recommend_page_subject_click"
                    )
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Sizes are given in dp and converted to pixels: 10dp above the first row, 20dp between
        // rows, and 20dp below the last row.
        binding.recyclerView.addItemDecoration(CommonItemDecoration().apply {
            topHeight = UIUtils.dip2px(requireContext(), 10f)
            verticalSpace = UIUtils.dip2px(requireContext(), 20f)
            bottomHeight = UIUtils.dip2px(requireContext(), 20f)
        })
    }

    /**
     * Runs on the main thread, so it can update the adapter directly. It also receives events
     * posted from elsewhere in the app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun appInstallingEvent(event: AppInstallingEvent) {
        // Marks the matching app item as installing
        var index = -1
        // Only the first app row with a matching id is marked; topic rows are skipped.
        for ((i, data) in adapter.data.withIndex()) {
            if (data is AppInfoData && event.id == data.appId) {
                index = i
                break
            }
        }
        // If no row matches the id, for example because the list has not loaded, nothing changes.
        if (index != -1) {
            adapter.notifyInstalling(index)
        }
    }
}

/*
 * Shows a paged list of income records for one yid and channel, with loading, error, empty and
 * content states held in a MultiStateView. initView reads both values from the arguments and sets
 * up the list, its load-more listener and the retry button. initObserver subscribes to the view
 * model's LiveData and starts the first load. Each request pages backwards from the timestamp of
 * the last loaded item and asks for PAGE_COUNT records. Because loadMoreData reads yid and
 * channel, initView must run before that first load.
 */
package com.youdao.wisdom.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.wisdom.R
import com.youdao.wisdom.adapter.IntegralIncomeAdapter
import com.youdao.wisdom.databinding.FragmentIntegralSystemIntegralIncomeOrExpandBinding
import com.youdao.wisdom.viewmodel.IntegralDetailViewModel
import com.youdao.wisdom.widget.CommonItemDecoration

class IntegralSystemCreditsIncomeSubFragment : MvvmFragment<FragmentIntegralSystemIntegralIncomeOrExpandBinding>() {

    /**
     * Set only in initView; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var yid: String
    private lateinit var channel: String

    private val adapter: IntegralIncomeAdapter by lazy {
        IntegralIncomeAdapter()
    }

    private val viewModel: IntegralDetailViewModel by viewModels()

    override fun bind(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentIntegralSystemIntegralIncomeOrExpandBinding {
        return FragmentIntegralSystemIntegralIncomeOrExpandBinding.inflate(inflater, viewGroup, false)
    }

    override fun initObserver() {

        viewModel.integralIncomeChannelDetailLiveData.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> {

                }
                is Resource.Error -> {
                    binding.multiView.viewState = MultiStateView.ViewState.ERROR
                }
                is Resource.Success -> {
                    // If data or records is null, nothing changes, so a LOADING state set earlier
                    // stays on screen.
                    resource.data?.records?.let { result ->

                        if (result.isEmpty() && adapter.data.isEmpty()) {
                            binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                        } else {
                            binding.multiView.viewState = MultiStateView.ViewState.CONTENT

                            // A full page means more may follow. For example, 20 records keep
                            // load-more open, while 13 or 0 records end it.
                            if (result.size == PAGE_COUNT) {
                                binding.recyclerView.loadMoreFinish(false, true)
                            } else {
                                binding.recyclerView.loadMoreFinish(true, false)
                            }

                            // The first page replaces the list; each later page is appended after
                            // the current last item.
                            if (adapter.data.isEmpty()) {
                                adapter.setList(result)
                            } else {
                                adapter.addData(result)
                            }
                        }
                    }
                }
            }
        }

        // 加载数据
        loadMoreData(true)
    }

    private fun loadMoreData(isShowLoading: Boolean) {

        if (isShowLoading) {
            binding.multiView.viewState = MultiStateView.ViewState.LOADING
        }

        // The last item's timestamp is the paging cursor. With an empty list, such as a retry
        // before any success, the current time is used instead.
        val lastItem = adapter.data.lastOrNull()
        viewModel.getIntegralChannelIncomeDetail(
            yid,
            channel,
            lastItem?.timestamp ?: System.currentTimeMillis(),
            PAGE_COUNT
        )
    }

    companion object {
        private const val PAGE_COUNT: Int = 20
    }

    override fun initView() {
        // The !! throws if the argument is missing.
        yid = arguments?.getString("integral_yid")!!
        channel = arguments?.getString("integral_channel")!!

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        // 上拉加载更多
        binding.recyclerView.setLoadMoreListener {
            loadMoreData(false)
        }

        // 设置默认上拉加载
        binding.recyclerView.useDefaultLoadMore()
        binding.recyclerView.addItemDecoration(CommonItemDecoration().apply {
            topHeight = UIUtils.dip2px(requireContext(), 10f)
            verticalSpace = UIUtils.dip2px(requireContext(), 24f)
        })
        // Retry shows LOADING again and requests from the last loaded item onward.
        binding.multiView.getView(MultiStateView.ViewState.ERROR)?.let {
            it.findViewById<AppCompatTextView>(R.id.tvRetry)?.setOnClickListener {
                loadMoreData(true)
            }
        }
    }
}

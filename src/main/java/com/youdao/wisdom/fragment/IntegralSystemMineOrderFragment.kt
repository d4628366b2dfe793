/*
 * Shows the user's orders as a paged list with loading, empty, error and content states. initView
 * reads the yid argument and sets up the list, the load-more, retry and item-click listeners.
 * initObserver subscribes to the view model's order LiveData and then asks for the first page.
 * Each request passes the last shown order's createTime as its start time, or the current time
 * when the list is empty, and each reply is appended to the list. Tapping an order opens the
 * detail screen with that order passed as JSON.
 */
package com.youdao.wisdom.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.wisdom.IntegralSystemProductDetailActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.adapter.IntegralSystemMineOrderAdapter
import com.youdao.wisdom.databinding.FragmentIntegralSystemMineOrderBinding
import com.youdao.wisdom.services.bean.OrderInfoResult
import com.youdao.wisdom.viewmodel.IntegralMineViewModel
import com.youdao.wisdom.widget.CommonItemDecoration

class IntegralSystemMineOrderFragment :
    MvvmFragment<FragmentIntegralSystemMineOrderBinding>() {

    companion object {
        /**
         * Page size sent with each request; a reply of exactly this size is taken to mean more
         * pages may follow.
         */
        private const val PAGE_COUNT = 20
    }

    /**
     * Read by every request, so initView must set it before getOrderList runs.
     */
    private lateinit var yid: String
    private val viewModel: IntegralMineViewModel by viewModels()
    private val adapter by lazy {
        IntegralSystemMineOrderAdapter()
    }

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIntegralSystemMineOrderBinding {
        return FragmentIntegralSystemMineOrderBinding.inflate(inflater, container, false)
    }

    override fun initObserver() {
        viewModel.orderListLiveData.observe(this) {
            if (it is Resource.Success) {
                // A success carrying null data changes nothing on screen.
                val data = it.data ?: return@observe
                // The empty view shows only when both the reply and the list are empty; an empty
                // later page keeps the content shown.
                if (data.isNullOrEmpty() && adapter.data.isNullOrEmpty()) {
                    binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                } else {
                    binding.multiView.viewState = MultiStateView.ViewState.CONTENT

                    // A reply of 20 items keeps load-more open; a reply of 7 marks the list
                    // finished.
                    if (data.size == PAGE_COUNT) {
                        // 可以上滑加载
                        binding.recyclerView.loadMoreFinish(false, true)
                    } else {
                        // 不可以上滑加载
                        binding.recyclerView.loadMoreFinish(true, false)
                    }

                    // The first page replaces the list, and later pages are added after the last
                    // item.
                    if (adapter.data.isNullOrEmpty()) {
                        adapter.setList(data)
                    } else {
                        adapter.addData(data)
                    }
                }
            } else if (it is Resource.Error) {
                binding.multiView.viewState = MultiStateView.ViewState.ERROR
            } else if (it is Resource.Loading) {
                binding.multiView.viewState = MultiStateView.ViewState.LOADING
            }
        }
        // The first request switches the view to its loading state.
        getOrderList(true)
    }

    private fun getOrderList(isShowLoading: Boolean) {
        if (isShowLoading) {
            binding.multiView.viewState = MultiStateView.ViewState.LOADING
        }

        // The start time stays at the current time when there are no items, when the last item has
        // no createTime, or when parsing that time throws.
        var startTime = System.currentTimeMillis()
        val lastItem = adapter.data.lastOrNull()
        if (lastItem != null) {
            lastItem.createTime?.apply {
                try {
                    startTime = TimeUtils.string2Millis(this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        viewModel.getOrderList(yid, startTime, PAGE_COUNT)
    }

    override fun initView() {
        AppContext.doShowStatistics(null, "integral_myOrder_page_view")
        // The `!!` throws if the fragment was created without an "integral_yid" argument.
        yid = arguments?.getString("integral_yid")!!
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Load-more requests leave the view state unchanged, so the rows already shown stay
        // visible.
        binding.recyclerView.setLoadMoreListener {
            getOrderList(false)
        }
        binding.recyclerView.useDefaultLoadMore()

        binding.recyclerView.addItemDecoration(CommonItemDecoration().apply {
            topHeight = UIUtils.dip2px(requireContext(), 24F)
            verticalSpace = UIUtils.dip2px(requireContext(), 24F)
        })

        // The retry button in the error view reloads and shows the loading state.
        binding.multiView.getView(MultiStateView.ViewState.ERROR)?.run {
            this.findViewById<AppCompatTextView>(R.id.tvRetry)?.apply {
                setOnClickListener {
                    getOrderList(true)
                }
            }
        }

        adapter.setOnItemClickListener { clickedAdapter, _, position ->
            val item = clickedAdapter.getItemOrNull(position)
            // Only OrderInfoData items open the detail screen and log the click event.
            if (item != null && item is OrderInfoResult.OrderInfoData) {
                IntegralSystemProductDetailActivity.startActivity4OrderDetail(
                    requireContext(),
                    GsonUtils.toJson(item)
                )
                AppContext.doActionStatistics(
                    null,
                    "integral_myOrder_page_order_click"
                )
            }
        }
    }
}

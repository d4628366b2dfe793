/*
 * Shows a paged list of credit expense records for the account yid passed in the "integral_yid"
 * argument. Each request sends the timestamp of the last loaded record as a cursor, or the current
 * time when the list is empty, with a page size of PAGE_COUNT. The observer replaces or appends
 * records and judges from the page size whether more pages exist. The first load is started from
 * initObserver and later pages from the list's load-more listener. loadMoreData reads yid, so
 * initView must set it before any load starts.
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
import com.youdao.wisdom.adapter.IntegralExpandAdapter
import com.youdao.wisdom.databinding.FragmentIntegralSystemIntegralIncomeOrExpandBinding
import com.youdao.wisdom.viewmodel.IntegralDetailViewModel
import com.youdao.wisdom.widget.CommonItemDecoration

/**
 * Discription: 积分详情（系统）-支出
 */
class IntegralSystemCreditsExpandFragment :
    MvvmFragment<FragmentIntegralSystemIntegralIncomeOrExpandBinding>() {

    /**
     * Set in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var yid: String

    private val adapter by lazy {
        IntegralExpandAdapter()
    }
    private val viewModel by viewModels<IntegralDetailViewModel>()

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIntegralSystemIntegralIncomeOrExpandBinding {
        return FragmentIntegralSystemIntegralIncomeOrExpandBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun initObserver() {
        viewModel.integralExpandChannelDetailLiveData.observe(this) { resource ->

            when {

                // Ignored here: loadMoreData shows the spinner itself only when isShowLoading is
                // true, so load-more pages never cover the loaded list.
                resource is Resource.Loading -> {
                }
                resource is Resource.Success -> {
                    resource.data?.records?.let {
                        // EMPTY is shown only when this page is empty and nothing has loaded yet;
                        // an empty later page goes to the else branch, ends load-more because 0 !=
                        // 20, and adds nothing.
                        if (it.isEmpty() && adapter.data.isEmpty()) {
                            binding.multiView.setViewState(MultiStateView.ViewState.EMPTY)
                        } else {
                            binding.multiView.setViewState(MultiStateView.ViewState.CONTENT)

                            // A short page marks the end: for example, 13 records calls
                            // loadMoreFinish(true, false), while exactly 20 calls (false, true). A
                            // last page of exactly 20 therefore triggers one more request, which
                            // comes back empty.
                            if (it.size != PAGE_COUNT) {
                                binding.recyclerView.loadMoreFinish(true, false)
                            } else {
                                binding.recyclerView.loadMoreFinish(false, true)
                            }
                            // The first page replaces the list and later pages are appended.
                            if (adapter.data.isEmpty()) {
                                adapter.setList(it)
                            } else {
                                adapter.addData(it)
                            }
                        }
                    } ?: run {
                        // Runs when data or records is null, and shows EMPTY even if earlier pages
                        // are already in the adapter.
                        binding.multiView.setViewState(MultiStateView.ViewState.EMPTY)
                    }
                }
                resource is Resource.Error -> {
                    // Any failure, including a failed later page, replaces the view with the error
                    // state.
                    binding.multiView.setViewState(MultiStateView.ViewState.ERROR)
                }
            }
        }

        loadMoreData(true)
    }

    private fun loadMoreData(isShowLoading: Boolean) {
        if (isShowLoading) binding.multiView.setViewState(MultiStateView.ViewState.LOADING)
        // The cursor is the last loaded record's timestamp, so each page continues from the end of
        // the current list.
        viewModel.getIntegralChannelExpandDetail(
            yid,
            null,
            adapter.data.lastOrNull()?.timestamp ?: System.currentTimeMillis(),
            PAGE_COUNT
        )
    }

    override fun initView() {
        // The fragment must be created with a non-null "integral_yid" string argument.
        yid = arguments?.getString("integral_yid")!!

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@IntegralSystemCreditsExpandFragment.context)
            adapter = this@IntegralSystemCreditsExpandFragment.adapter
            setLoadMoreListener {
                // Passes false so the list stays visible while the next page loads.
                loadMoreData(false)
            }
            useDefaultLoadMore()
            addItemDecoration(
                CommonItemDecoration().apply {
                    topHeight = (
                        UIUtils.dip2px(
                            requireContext(),
                            10.0f
                        )
                    )
                    verticalSpace = (
                        UIUtils.dip2px(
                            requireContext(),
                            24.0f
                        )
                    )
                }
            )
        }

        binding.multiView
            .getView(MultiStateView.ViewState.ERROR)
            ?.findViewById<AppCompatTextView>(R.id.tvRetry)?.apply {
                setOnClickListener {
                    // Retry shows LOADING and requests again from the current cursor, so a failed
                    // later page resumes after the last loaded record.
                    loadMoreData(true)
                }
            }
        binding.multiView
            .getView(MultiStateView.ViewState.EMPTY)
            ?.findViewById<AppCompatTextView>(R.id.tvEmptyTip)?.apply {
                text = getString(R.string.integral_expand_empty_text)
            }
    }

    companion object {
        /**
         * Sent as the page size and compared with each page's length to tell when the list has
         * ended.
         */
        private const val PAGE_COUNT = 20
    }
}

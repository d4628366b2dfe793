/*
 * Loads income details for one yid and builds a pager with one
 * IntegralSystemCreditsIncomeSubFragment page per channel, with tabs titled by channel name.
 * initView reads the yid and wires retry. initObserver subscribes to the view model and makes the
 * first request, so it relies on initView having set yid. Each Success with channels replaces the
 * pager adapter and attaches a new tab mediator.
 */
package com.youdao.wisdom.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.youdao.baseapp.views.MultiStateView
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.wisdom.R
import com.youdao.wisdom.adapter.FragmentAdapter
import com.youdao.wisdom.bean.TabInfo
import com.youdao.wisdom.databinding.FragmentIntegralSystemIntegralDetailBinding
import com.youdao.wisdom.databinding.LayoutCreditsSystemMineSubtitleCustomTabBinding
import com.youdao.wisdom.viewmodel.IntegralDetailViewModel

/**
 * 积分详情（系统）-收入: one sub-tab per income channel, each a list of that channel's records.
 */
class IntegralSystemCreditsIncomeFragment :
    MvvmFragment<FragmentIntegralSystemIntegralDetailBinding>() {

    private lateinit var yid: String

    /**
     * Scoped to this fragment, so each instance has its own view model and request state.
     */
    private val viewModel by viewModels<IntegralDetailViewModel>()

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIntegralSystemIntegralDetailBinding {
        return FragmentIntegralSystemIntegralDetailBinding.inflate(inflater, container, false)
    }

    override fun initObserver() {
        viewModel.integralIncomeDetailLiveData.observe(this) { resource ->
            when (resource) {
                is Resource.Loading -> binding.multiView.viewState = MultiStateView.ViewState.LOADING
                is Resource.Error -> binding.multiView.viewState = MultiStateView.ViewState.ERROR
                is Resource.Success -> {
                    // Null data and null channels both lead to the EMPTY state.
                    val channels = resource.data?.channels.orEmpty()
                    if (channels.isEmpty()) {
                        binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                    } else {
                        binding.multiView.viewState = MultiStateView.ViewState.CONTENT
                        // Null channel ids and names become empty strings, so each pair is
                        // (channel id, tab title).
                        showChannels(channels.map { it.channel.orEmpty() to it.channelName.orEmpty() })
                    }
                }
            }
        }
        viewModel.getIntegralIncomeDetail(yid)
    }

    private fun showChannels(channels: List<Pair<String, String>>) {
        // Each page's arguments carry the shared yid and that page's channel id, in the same order
        // as the channels.
        val tabList = channels.map { (channel, _) ->
            TabInfo(
                IntegralSystemCreditsIncomeSubFragment::class.java,
                0,
                0,
                bundleOf("integral_yid" to yid, "integral_channel" to channel)
            )
        }
        // With one channel, the tab strip is hidden and only that page shows; with two or more,
        // the tab strip appears.
        binding.tabLayoutSubTitle.isVisible = channels.size > 1
        // Pages are created through this fragment's child fragment manager and lifecycle, so they
        // belong to this fragment.
        binding.viewpager2.adapter = FragmentAdapter(childFragmentManager, lifecycle, tabList)
        // attach() builds one tab per adapter page. position indexes the same list that built
        // tabList, so tab 2 is titled with the third channel's name.
        TabLayoutMediator(binding.tabLayoutSubTitle, binding.viewpager2) { tab, position ->
            val tabBinding = LayoutCreditsSystemMineSubtitleCustomTabBinding.inflate(
                LayoutInflater.from(binding.tabLayoutSubTitle.context)
            )
            tabBinding.tvText.text = channels[position].second
            tab.customView = tabBinding.root
        }.attach()
    }

    override fun initView() {
        yid = arguments?.getString("integral_yid")!!
        // Retry repeats the same request, and the observer in initObserver handles its loading,
        // error and success states.
        binding.multiView
            .getView(MultiStateView.ViewState.ERROR)
            ?.findViewById<AppCompatTextView>(R.id.tvRetry)
            ?.setOnClickListener { viewModel.getIntegralIncomeDetail(yid) }
    }
}

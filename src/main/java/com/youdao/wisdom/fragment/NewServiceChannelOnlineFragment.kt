/*
 * Loads a list of online channel stores through the view model and lets the user narrow it to one
 * channel picked in a dialog. getOnlineStoreData moves the page-wide MultiStateView through
 * loading, error, empty and content states, and keeps the full result in mChannelList. The dialog
 * callback filters that saved copy locally without a new request. It then updates the filter label
 * through setFilter and a separate filter-empty panel through refreshEmptyViewState.
 */
package com.youdao.wisdom.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.wisdom.R
import com.youdao.wisdom.adapter.OnlineChannelAdapter
import com.youdao.wisdom.bean.OnLineChannelResult
import com.youdao.wisdom.bean.OnlineChannelStoreResult
import com.youdao.wisdom.databinding.FragmentChannelBinding
import com.youdao.wisdom.databinding.ItemCitySelectNavigationBinding
import com.youdao.wisdom.viewmodel.NewServiceViewModel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch

class NewServiceChannelOnlineFragment: MvvmFragment<FragmentChannelBinding>() {

    /**
     * Holds the last non-empty load result. It stays null until then, so a channel chosen before
     * any data arrives filters to null and shows the filter-empty panel.
     */
    private var mChannelList: List<OnlineChannelStoreResult.OnlineChannelStoreData>? = null

    private val viewModel: NewServiceViewModel by viewModels<NewServiceViewModel>()

    /**
     * One lazy instance serves both the load path and the dialog's filter path.
     */
    private val adapter: OnlineChannelAdapter by lazy {
        OnlineChannelAdapter()
    }

    override fun bind(inflater: LayoutInflater, container: ViewGroup?): FragmentChannelBinding {
        return FragmentChannelBinding.inflate(inflater, container, false)
    }

    override fun initObserver() {
        getOnlineStoreData()
    }

    override fun initView() {
        super.initView()
        // Starts with the default label before the user picks any channel.
        setFilter(null)
        binding.lChannelFilter.tvFilter.setOnClickListener {
            val selectDialog = OnlineChannelSelectDialogFragment()
            selectDialog.onOnlineChannelSelectListener = object: OnlineChannelSelectDialogFragment.OnOnlineChannelSelectListener {
                override fun onSelect(channel: OnLineChannelResult.OnLineChannelData?) {
                    var list: List<OnlineChannelStoreResult.OnlineChannelStoreData>? = null
                    // A null selection or the channel value "-1" restores the saved full list
                    // instead of filtering.
                    if (channel == null || channel?.channel == "-1") {
                        setFilter(null)
                        adapter.setList(mChannelList)
                        refreshEmptyViewState(true)
                    } else {
                        setFilter(channel)
                        // Matches by exact channel string. For example, if three stores are saved
                        // and one matches, the adapter gets one item and the empty panel is
                        // hidden. If none match, the panel shows the filter-empty tip.
                        list = mChannelList?.filter { it.channel == channel.channel }
                        adapter.setList(list)
                        if (list.isNullOrEmpty()) {
                            refreshEmptyViewState(true)
                        } else {
                            refreshEmptyViewState(false)
                        }
                    }
                }
            }
            selectDialog.show(childFragmentManager)
        }
        // recyclerView
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).also {
            it.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_item_divider_line)!!)
        })
        // The retry button on the error view repeats the initial load with no channel argument.
        binding.multiView.getView(MultiStateView.ViewState.ERROR)?.let {
            it.findViewById<AppCompatTextView>(R.id.tvRetry)?.let {
                it.setOnClickListener {
                    this@NewServiceChannelOnlineFragment.getOnlineStoreData()
                }
            }
        }
        // Sets the tip for the whole-page EMPTY state, which is separate from the filter-empty
        // panel.
        binding.multiView.getView(MultiStateView.ViewState.EMPTY)?.let {
            it.findViewById<AppCompatTextView>(R.id.tvEmptyTip)?.let {
                it.text = getString(R.string.channel_empty)
            }
        }
    }

    /**
     * Controls only the filter-empty overlay. The load result's own emptiness is shown through
     * multiView instead.
     */
    private fun refreshEmptyViewState(isVisible: Boolean) {
        if (isVisible) {
            with(binding.clFilterEmpty) {
                root.isVisible = true
                tvEmptyTip.text = getString(R.string.channel_filter_empty)
            }
        } else {
            with(binding.clFilterEmpty) {
                root.isVisible = false
            }
        }
    }

    /**
     * Both branches clear the container first so exactly one label is shown. Inflating attached,
     * or detached and then added, gives the same single child.
     */
    private fun setFilter(data: OnLineChannelResult.OnLineChannelData?) {
        if (data == null) {
            with(binding.lChannelFilter) {
                llChannelContainer.removeAllViews()
                val itemBinding = ItemCitySelectNavigationBinding.inflate(LayoutInflater.from(context), llChannelContainer, true)
                itemBinding.tvName.text = getString(R.string.channel_online_default)
                itemBinding.tvFlag.isVisible = false
            }
        } else {
            with(binding.lChannelFilter) {
                llChannelContainer.removeAllViews()
                val itemBinding = ItemCitySelectNavigationBinding.inflate(LayoutInflater.from(context), llChannelContainer, false)
                itemBinding.tvName.text = data.channel
                itemBinding.tvFlag.isVisible = false
                llChannelContainer.addView(itemBinding.root)
            }
        }
    }

    /**
     * Every caller in this class passes no channel, so the request is always made with null.
     */
    private fun getOnlineStoreData(channel: String? = null) {
        lifecycleScope.launch {
            val result =  kotlin.runCatching {
                // Loading is set inside runCatching, so an exception thrown here is handled the
                // same way as a failed request.
                binding.multiView.viewState = MultiStateView.ViewState.LOADING
                viewModel.getOnLineStoreList(channel)
            }.onFailure {
                // Cancellation caught by runCatching when the lifecycle scope ends is ignored, so
                // no toast or error view appears.
                if (it !is CancellationException) {
                    ToastUtils.show(AppContext.context(), getString(R.string.network_error))
                    binding.multiView.viewState = MultiStateView.ViewState.ERROR
                }
            }.onSuccess {
                // Null and empty results both show EMPTY and leave mChannelList at its previous
                // value.
                if (it == null) {
                    binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                } else {
                    if (it.isEmpty()) {
                        binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                    } else {
                        mChannelList = it
                        adapter.setList(it)
                        binding.multiView.viewState = MultiStateView.ViewState.CONTENT
                    }

                }
            }

        }
    }
}

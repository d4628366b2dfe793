/*
 * Shows a dialog listing online channels that are fetched through NewServiceViewModel, and lets
 * the user pick one and confirm it. initObserver starts the fetch, which puts a synthetic "全部"
 * entry with an empty code in front of the result. The adapter reports each selection change into
 * mSelectChannel. The submit button passes that value to onOnlineChannelSelectListener and then
 * closes the dialog. setLastSelect should be called before the fetch finishes so the previous
 * choice is preselected.
 */
package com.youdao.wisdom.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.wisdom.R
import com.youdao.wisdom.bean.OnLineChannelResult.OnLineChannelData
import com.youdao.wisdom.databinding.LayoutDialogOnlineChannelSelectBinding
import com.youdao.wisdom.viewmodel.NewServiceViewModel
import com.youdao.wisdom.widget.BaseDialogFragment
import com.youdao.wisdom.widget.channelselect.adapter.OnlineChannelSelectAdapter
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class OnlineChannelSelectDialogFragment :
    BaseDialogFragment<LayoutDialogOnlineChannelSelectBinding>() {
    var onOnlineChannelSelectListener: OnOnlineChannelSelectListener? = null

    /**
     * Channel to preselect once the list loads; when null, the synthetic "全部" entry is preselected
     * instead.
     */
    private var lastSelect: OnLineChannelData? = null

    fun setLastSelect(lastSelect: OnLineChannelData) {
        this.lastSelect = lastSelect
    }

    private val viewModel: NewServiceViewModel by viewModels()

    private val adapter: OnlineChannelSelectAdapter by lazy {
        OnlineChannelSelectAdapter()
    }

    /**
     * Latest selection reported by the adapter; it stays null until the adapter calls onSelect,
     * and in that case submit delivers null.
     */
    private var mSelectChannel: OnLineChannelData? = null

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LayoutDialogOnlineChannelSelectBinding {
        return LayoutDialogOnlineChannelSelectBinding.inflate(inflater, container, false)
    }

    override fun initObserver() {
        getOnlineChannelList()
    }

    /**
     * 获取渠道列表数据
     */
    private fun getOnlineChannelList() {
        lifecycleScope.launch {
            runCatching {
                // The loading state is set inside runCatching, so an exception thrown here is also
                // routed to onFailure.
                binding.multiView.setViewState(MultiStateView.ViewState.LOADING)
                viewModel.getOnlineChannelList()
            }.onSuccess {
                // A null result is treated as a network error; only a toast is shown and the list
                // is left untouched.
                if (it == null) {
                    ToastUtils.show(AppContext.context(), R.string.network_error)
                    return@onSuccess
                }

                // An empty but non-null result still shows a list with the single "全部" entry, and
                // no default selection is set.
                if (it.isEmpty()) {
                    binding.multiView.setViewState(MultiStateView.ViewState.CONTENT)
                    adapter.setList(mutableListOf(OnLineChannelData("全部", "")))
                    return@onSuccess
                }

                binding.multiView.setViewState(MultiStateView.ViewState.CONTENT)
                val allChannel = OnLineChannelData("全部", "")
                // The "全部" entry is placed first, so the fetched channels start at adapter index
                // 1.
                val list: MutableList<OnLineChannelData> =
                    mutableListOf(allChannel)
                list.addAll(it)
                adapter.setList(list)
                if (lastSelect == null) {
                    adapter.setDefaultSelect(allChannel)
                } else {
                    adapter.setDefaultSelect(lastSelect!!)
                }

            }.onFailure {
                // Cancellation, such as the lifecycle scope ending when the dialog is destroyed,
                // is not an error, so no toast is shown.
                if (it is CancellationException) {
                    return@onFailure
                }
                ToastUtils.show(AppContext.context(), R.string.network_error)
            }
        }
    }

    override fun initView() {
        super.initView()

        binding.titleView.ivClose.setOnClickListener {
            dismiss()
        }
        binding.titleView.tvTitle.text = getString(R.string.city_select_title)

        // 直接消关闭
        binding.clBottomContainer.tvCancel.setOnClickListener {
            dismiss()
        }

        // 点击空白区域取消
        binding.vPlaceHolder.setOnClickListener {
            dismiss()
        }

        // 监听选中变化
        adapter.setOnOnlineChannelSelectListener(object :
            OnlineChannelSelectAdapter.OnOnlineChannelSelectChangeListener {
            override fun onSelect(channel: OnLineChannelData) {
                mSelectChannel = channel
            }

        })

        // Submit forwards whatever mSelectChannel currently holds, possibly null, and always
        // dismisses the dialog afterwards.
        binding.clBottomContainer.tvSubmit.setOnClickListener {
            onOnlineChannelSelectListener?.onSelect(mSelectChannel)
            dismiss()
        }

        binding.recyclerView.adapter = adapter
        // With no item animator, selection changes redraw rows immediately without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

    }

    interface OnOnlineChannelSelectListener {
        fun onSelect(channel: OnLineChannelData?)
    }
}

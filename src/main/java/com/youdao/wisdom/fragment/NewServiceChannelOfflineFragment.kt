/*
 * Shows a list of offline stores loaded from the view model, with a location filter bar that
 * narrows the list on the client. The first observer setup runs one unfiltered load through
 * getOfflineStoreData, which moves the multi-state view through loading, empty, content or error
 * and caches a non-empty result in storeData. Tapping the filter opens a city selection dialog.
 * The chosen levels are kept in lastFilterList, drawn as breadcrumb items by setFilter, and
 * applied to the cached list by refreshData. A separate overlay appears when the filter matches
 * nothing, and the error view's retry button runs the unfiltered load again.
 */
package com.youdao.wisdom.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.wisdom.R
import com.youdao.wisdom.adapter.OfflineChannelAdapter
import com.youdao.wisdom.bean.OfflineChannelStoreResult
import com.youdao.wisdom.databinding.FragmentChannelBinding
import com.youdao.wisdom.databinding.ItemCitySelectNavigationBinding
import com.youdao.wisdom.viewmodel.NewServiceViewModel
import com.youdao.wisdom.widget.cityselect.bean.CityData

import java.util.concurrent.CancellationException

import kotlinx.coroutines.launch

class NewServiceChannelOfflineFragment : MvvmFragment<FragmentChannelBinding>() {
    private val viewModel: NewServiceViewModel by viewModels()
    private val adapter: OfflineChannelAdapter by lazy {
        OfflineChannelAdapter()
    }
    /**
     * Holds the list from the last successful non-empty load. refreshData filters this in memory
     * and makes no new request, so filtering does nothing while it is still null.
     */
    private var storeData: List<OfflineChannelStoreResult.OfflineChannelStoreData>? = null
    /**
     * Holds the last selection from the dialog. Its display values are passed back to the dialog
     * so that reopening it starts from the current filter.
     */
    var lastFilterList: List<CityData>? = null

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChannelBinding = FragmentChannelBinding.inflate(inflater, container, false)

    /**
     * No filter arguments are passed here, so the province, city and district codes all reach the
     * view model as null.
     */
    override fun initObserver() {
        getOfflineStoreData()
    }

    override fun initView() {
        super.initView()
        // Draws the single default breadcrumb before the user has made any selection.
        setFilter(null)
        binding.lChannelFilter.tvFilter.setOnClickListener {
            CitySelectDialogFragment().apply {
                lastFilterList?.let { setDefSelectAreaData(it.map { it.value }) }
                onAreaSelectListener = object : CitySelectDialogFragment.OnAreaSelectListener {
                    override fun onSelect(list: List<CityData>) {
                        lastFilterList = list
                        // The selection is stored first, then the breadcrumbs are redrawn, and
                        // only then is the cached list filtered.
                        setFilter(list)
                        refreshData(list)
                    }
                }
            }.show(childFragmentManager)
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            ).apply {
                // The !! throws if the divider drawable cannot be resolved.
                setDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_item_divider_line
                    )!!
                )
            }
        )
        binding.multiView.getView(MultiStateView.ViewState.ERROR)?.apply {
            findViewById<AppCompatTextView>(R.id.tvRetry)?.setOnClickListener {
                getOfflineStoreData()
            }
        }

        binding.multiView.getView(MultiStateView.ViewState.EMPTY)?.apply {
            findViewById<AppCompatTextView>(R.id.tvEmptyTip)?.text =
                getString(R.string.channel_empty)
        }

    }

    /**
     * An empty selection, or a single entry whose key is "-1", counts as no filter: the whole
     * cached list is shown and the overlay is hidden. Otherwise the entries are matched in order:
     * entry 0 against provinceCode, entry 1 against cityCode and entry 2 against deptCode, and any
     * further entries are ignored. For example, a selection [P1, C2] keeps stores with
     * provinceCode P1 and cityCode C2, whatever their deptCode.
     */
    fun refreshData(list: List<CityData>) {
        if (list.isEmpty() || (list.size == 1 && list[0].key == "-1")) {
            adapter.setList(storeData)
            refreshEmptyViewState(false)
        } else {
            // When storeData is null, the adapter and the overlay keep their previous state.
            storeData?.apply {
                val dataList = filter {
                    // 第一级
                    var param = if (list.size > 0) it.provinceCode == list[0].key else true
                    // 第二级
                    if (param && list.size > 1) {
                        param = param && it.cityCode == list[1].key
                    }
                    // 第三级
                    if (param && list.size > 2) {
                        param = param && it.deptCode == list[2].key
                    }
                    param
                }
                adapter.setList(dataList)
                refreshEmptyViewState(dataList.isEmpty())
            }

        }
    }

    /**
     * This overlay is separate from the multiView EMPTY state, which is used only when the load
     * itself returns nothing.
     */
    private fun refreshEmptyViewState(isVisible: Boolean) {
        if (isVisible) {
            binding.clFilterEmpty.root.visibility = View.VISIBLE
            binding.clFilterEmpty.tvEmptyTip.text = getString(R.string.channel_filter_empty)
        } else {
            binding.clFilterEmpty.root.visibility = View.GONE
        }
    }

    /**
     * Both branches clear the container first, so repeated calls replace the breadcrumbs instead
     * of stacking them. A null or empty list shows one default item without a separator flag.
     */
    fun setFilter(list: List<CityData>?) {
        if (list.isNullOrEmpty()) {
            binding.lChannelFilter.llChannelContainer.removeAllViews()
            ItemCitySelectNavigationBinding.inflate(
                LayoutInflater.from(context),
                binding.lChannelFilter.llChannelContainer,
                true
            ).apply {
                tvName.text = getString(R.string.channel_offline_default)
                tvFlag.visibility = View.GONE
            }
        } else {
            binding.lChannelFilter.llChannelContainer.removeAllViews()
            // Each selected level becomes one item, and tvFlag appears on every item except the
            // last. With three levels, for example, the first two show the flag.
            list.forEachIndexed { index, cityData ->
                val itemBinding = ItemCitySelectNavigationBinding.inflate(
                    LayoutInflater.from(context),
                    binding.lChannelFilter.llChannelContainer,
                    false
                ).apply {
                    tvName.text = cityData.value
                    if (index == list.size - 1) {
                        tvFlag.visibility = View.GONE
                    } else {
                        tvFlag.visibility = View.VISIBLE
                    }
                }
                binding.lChannelFilter.llChannelContainer.addView(itemBinding.root)
            }
        }


    }

    /**
     * The codes are forwarded to the view model, but both callers pass none, so every request is
     * unfiltered.
     */
    private fun getOfflineStoreData(
        provinceCode: String? = null,
        cityCode: String? = null,
        districtCode: String? = null
    ) {
        lifecycleScope.launch {
            // runCatching covers both the switch to LOADING and the suspend call. A null or empty
            // result shows EMPTY and leaves storeData and the adapter unchanged.
            runCatching {
                binding.multiView.viewState = MultiStateView.ViewState.LOADING
                viewModel.getOfflineStoreList(
                    provinceCode = provinceCode,
                    cityCode = cityCode,
                    districtCode = districtCode
                )
            }.onSuccess {
                if (it == null) {
                    binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                } else {
                    if (it.isEmpty()) {
                        binding.multiView.viewState = MultiStateView.ViewState.EMPTY
                    } else {
                        storeData = it
                        adapter.setList(it)
                        binding.multiView.viewState = MultiStateView.ViewState.CONTENT

                    }
                }
            }.onFailure {
                // Cancellation is not reported as a network error. On the JVM, coroutine
                // cancellation uses this same java.util.concurrent type.
                if (it !is CancellationException) {
                    ToastUtils.show(
                        AppContext.context(),
                        getString(R.string.network_error)
                    )
                    binding.multiView.viewState = MultiStateView.ViewState.ERROR
                }
            }
        }
    }
}

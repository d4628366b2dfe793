/*
 * Shows the avatar frames fetched for one yid in a two-column grid, switching between loading,
 * error, empty and content states. initView reads the yid from the arguments and wires the grid,
 * retry and item clicks. initObserver subscribes to the list LiveData and makes the first request,
 * so initView must have run first. The same reload runs on retry and whenever the detail page
 * returns. The view model belongs to the activity, so other fragments of that activity share its
 * LiveData.
 */
package com.youdao.wisdom.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.youdao.baseapp.utils.UIUtils
import com.youdao.baseapp.views.MultiStateView
import com.youdao.luna.appbase.ui.mvvm.MvvmFragment
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.wisdom.IntegralSystemProductDetailActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.adapter.IntegralSystemAvatarAdapter
import com.youdao.wisdom.databinding.FragmentIntegralSystemAvatarBinding
import com.youdao.wisdom.services.bean.ExchangeBorderResult
import com.youdao.wisdom.viewmodel.IntegralMineViewModel
import com.youdao.wisdom.widget.CommonItemDecoration

/**
 * 我的商品-头像框: the avatar frames the child owns, two to a row; a frame opens its detail page,
 * where it can be worn or taken off. The list is reloaded on return.
 */
class IntegralSystemAvatarFragment : MvvmFragment<FragmentIntegralSystemAvatarBinding>() {

    /**
     * Set from the "integral_yid" argument in initView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var yid: String
    private val viewModel by activityViewModels<IntegralMineViewModel>()
    private val adapter by lazy { IntegralSystemAvatarAdapter() }

    /**
     * Registered as a field initializer, because the result API must be registered before the
     * fragment is created. Any result code, a cancel included, triggers a reload.
     */
    private val detailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { loadAvatars() }

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIntegralSystemAvatarBinding {
        return FragmentIntegralSystemAvatarBinding.inflate(inflater, container, false)
    }

    override fun initObserver() {
        viewModel.avatarListLiveData.observe(this) {
            when (it) {
                is Resource.Loading -> binding.multiView.viewState = MultiStateView.ViewState.LOADING
                is Resource.Error -> binding.multiView.viewState = MultiStateView.ViewState.ERROR
                is Resource.Success -> {
                    // A null list counts as empty: the EMPTY state is shown and the adapter
                    // receives an empty list.
                    val data = it.data.orEmpty()
                    binding.multiView.viewState =
                        if (data.isEmpty()) MultiStateView.ViewState.EMPTY else MultiStateView.ViewState.CONTENT
                    adapter.setList(data)
                }
            }
        }
        loadAvatars()
    }

    private fun loadAvatars() {
        viewModel.getAvatarList(yid)
    }

    override fun initView() {
        // Throws NullPointerException when the argument is absent, so the fragment must be created
        // with "integral_yid".
        yid = arguments?.getString("integral_yid")!!
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(CommonItemDecoration().apply {
            topHeight = UIUtils.dip2px(requireContext(), 16F)
            verticalSpace = UIUtils.dip2px(requireContext(), 16F)
        })
        // If the error view or its tvRetry is absent, no retry listener is set.
        binding.multiView.getView(MultiStateView.ViewState.ERROR)
            ?.findViewById<AppCompatTextView>(R.id.tvRetry)
            ?.setOnClickListener { loadAvatars() }
        adapter.setOnItemClickListener { clickedAdapter, _, position ->
            val item = clickedAdapter.getItemOrNull(position)
            // Items of other types are ignored. The chosen frame travels to the detail page as
            // JSON.
            if (item is ExchangeBorderResult.BorderInfo) {
                detailLauncher.launch(
                    IntegralSystemProductDetailActivity.getProductDetailIntent(requireContext(), GsonUtils.toJson(item))
                )
            }
        }
    }
}

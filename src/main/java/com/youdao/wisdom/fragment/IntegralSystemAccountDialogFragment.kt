/*
 * Shows a bottom dialog listing the user's credit accounts and lets them pick one. On observer
 * setup it requests the list from the view model and moves the multi-state view between loading,
 * content and error. On success it fills the adapter and marks the account whose yid was stored by
 * setDefYid. Tapping a row dismisses the dialog and passes that row's yid to itemSelectListener.
 */
package com.youdao.wisdom.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.youdao.baseapp.views.MultiStateView
import com.youdao.luna.appbase.ui.mvvm.Resource
import com.youdao.wisdom.R
import com.youdao.wisdom.adapter.IntegralAccountAdapter
import com.youdao.wisdom.base.fragment.BaseBottomDialogFragment
import com.youdao.wisdom.databinding.DialogIntegralSystemAccountSwitchBinding
import com.youdao.wisdom.services.bean.IntegralSystemAccountListResult
import com.youdao.wisdom.viewmodel.IntegralSystemAccountViewModel

/**
 * Discription: 积分账户切换弹窗
 */
class IntegralSystemAccountDialogFragment :
    BaseBottomDialogFragment<DialogIntegralSystemAccountSwitchBinding>() {
    // 当前选择账户
    private var defSelectedYid: String? = null

    /**
     * Gets the yid of the tapped account right after the dialog is dismissed; if it is null, a tap
     * only closes the dialog.
     */
    var itemSelectListener: ((String) -> Unit)? = null

    private val adapter = IntegralAccountAdapter()

    private val viewModel by viewModels<IntegralSystemAccountViewModel>()

    override val title: String
        get() = getString(R.string.credits_system_account_switch_title)

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogIntegralSystemAccountSwitchBinding {
        return DialogIntegralSystemAccountSwitchBinding.inflate(inflater, container, false)
    }

    override fun initObserver() {
        viewModel.accountListLiveData.observe(this) { resource ->
            when {
                resource is Resource.Loading -> {
                    contentBinding?.multiView?.setViewState(MultiStateView.ViewState.LOADING)
                }
                resource is Resource.Success -> {
                    contentBinding?.multiView?.setViewState(MultiStateView.ViewState.CONTENT)
                    adapter.setList(resource.data!!)
                    // Runs after setList so the mark applies to the rows just loaded; it uses
                    // whatever yid setDefYid stored before this response arrived.
                    adapter.setDefSelectItem(defSelectedYid)
                }
                resource is Resource.Error -> {
                    contentBinding?.multiView?.setViewState(MultiStateView.ViewState.ERROR)
                }
            }
        }
        // The request is made only after the observer is registered, so the Loading state reaches
        // it.
        getAccountList()
    }

    private fun getAccountList() {
        viewModel.getAccountList()
    }

    /**
     * Takes effect only if called before the list response is delivered, because the stored yid is
     * read only in the Success branch.
     */
    fun setDefYid(yid: String?) {
        defSelectedYid = yid
    }

    override fun initView() {
        super.initView()
        contentBinding?.apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(context)
            adapter.setOnItemClickListener { adapter, _, position ->
                dismiss()
                // Adapter items are cast to AccountData and their yid is asserted non-null.
                itemSelectListener?.invoke((adapter.getItem(position) as IntegralSystemAccountListResult.AccountData).yid!!)
            }
            multiView.getView(MultiStateView.ViewState.ERROR)
                ?.findViewById<AppCompatTextView>(R.id.tvRetry)?.apply {
                    // Retry repeats the same request; the observer from initObserver moves the
                    // view back through loading to content or error.
                    setOnClickListener { getAccountList() }
                }
        }
    }
}

/*
 * Lists points-system accounts by nickname and highlights the one marked selected. convert picks
 * the text color from isSelected. setDefSelectItem marks an account by yid by swapping in a
 * selected copy, which makes the base adapter rebind that row.
 */
package com.youdao.wisdom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ItemCreditsSystemAccountBinding
import com.youdao.wisdom.services.bean.IntegralSystemAccountListResult

class IntegralAccountAdapter : BaseQuickAdapter<IntegralSystemAccountListResult.AccountData, IntegralAccountAdapter.AccountViewHolder>(R.layout.item_credits_system_account) {
    class AccountViewHolder(val binding: ItemCreditsSystemAccountBinding) : BaseViewHolder(binding.root)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        return AccountViewHolder(ItemCreditsSystemAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun convert(holder: AccountViewHolder, item: IntegralSystemAccountListResult.AccountData) = with(holder.binding) {
        // Both branches set a color, so a recycled row does not carry over the highlight of the
        // item it showed before.
        if (item.isSelected) {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.c_FFFF333A))
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.color_neutral_g100))
        }
        tvName.text = item.nickname
    }

    fun setDefSelectItem(yid: String?) {
        // Only the first account with a matching yid is marked, and other accounts keep their
        // current isSelected. A null argument matches only an account whose yid is also null.
        val index = data.indexOfFirst {
            it.yid == yid
        }
        if (index != -1) {
            // A copy is stored instead of changing the item in place. setData replaces the entry
            // at index and notifies that row so convert runs again.
            val temp = data[index].copy(isSelected = true)
            setData(index, temp)
        }
    }
}

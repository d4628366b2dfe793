/*
 * Shows point records as rows with the amount, the time and a description, and hides the avatar on
 * every row. Each view holder is built from view binding, and convert fills it straight from the
 * record using the integral_expand template.
 */
package com.youdao.wisdom.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ItemIntegralSystemIntegralDetailBinding
import com.youdao.wisdom.services.bean.IntegralDetailResult

class IntegralExpandAdapter : BaseQuickAdapter<IntegralDetailResult.IntegralDetail.Record, IntegralExpandAdapter.IntegralExpandViewHolder>(R.layout.item_integral_system_mine_order) {
    class IntegralExpandViewHolder(val binding: ItemIntegralSystemIntegralDetailBinding) : BaseViewHolder(binding.root)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): IntegralExpandViewHolder {
        return IntegralExpandViewHolder(ItemIntegralSystemIntegralDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun convert(holder: IntegralExpandViewHolder, item: IntegralDetailResult.IntegralDetail.Record) {
        // The integral value is inserted into the integral_expand string resource, so the row's
        // wording comes from that template.
        holder.binding.tvCredits.text = context.getString(R.string.integral_expand, item.integral)
        item.timestamp?.let {
            // The timestamp is read as epoch milliseconds and formatted as year.month.day
            // hour:minute:second. When it is null, the time view is not written for this row.
            holder.binding.tvTime.text = TimeUtils.millis2String(it.toLong(), "yyyy.MM.dd HH:mm:ss")
        }
        holder.binding.tvProductName.text = item.info
        // The avatar view is set to GONE on every bind, so no row of this list ever shows it.
        holder.binding.ivAvatar.visibility = View.GONE
    }
}

/*
 * Binds each order entry to a row. The paid price goes into a formatted credits label that carries
 * a 15dp right arrow, and the creation time and goods name fill their text fields. The goods icon
 * is loaded with Glide. Holders wrap the generated binding and are created in
 * onCreateDefViewHolder.
 */
package com.youdao.wisdom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.baseapp.utils.UIUtils
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ItemIntegralSystemMineOrderBinding
import com.youdao.wisdom.services.bean.OrderInfoResult

class IntegralSystemMineOrderAdapter :
    BaseQuickAdapter<OrderInfoResult.OrderInfoData, IntegralSystemMineOrderAdapter.OrderViewHolder>(
        R.layout.item_integral_system_mine_order
    ) {

    override fun convert(holder: OrderViewHolder, item: OrderInfoResult.OrderInfoData) {
        val binding = holder.binding
        // A fresh drawable is fetched on every bind and needs explicit bounds because
        // setCompoundDrawables does not size it. If the resource resolves to null, the arrow is
        // skipped.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_right_arrow)
        drawable?.let {
            drawable.setBounds(
                0, 0,
                UIUtils.dip2px(context, 15f),
                UIUtils.dip2px(context, 15f),
            )
            binding.tvCredits.setCompoundDrawables(null, null, drawable, null)
        }
        // payedPrice fills the placeholder in the integral_expand string.
        binding.tvCredits.text = context.getString(R.string.integral_expand, item.payedPrice)
        // When createTime is null the time text is left unchanged rather than cleared.
        if (null != item.createTime) {
            binding.tvTime.text = item.createTime
        }
        binding.tvProductName.text = item.goodsName
        Glide.with(binding.ivAvatar)
            .load(item.goodsIcon)
            .into(binding.ivAvatar)
    }

    class OrderViewHolder(val binding: ItemIntegralSystemMineOrderBinding) :
        BaseViewHolder(binding.root)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val binding = ItemIntegralSystemMineOrderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OrderViewHolder(binding)
    }
}

/*
 * Binds each online store to a row: the store name, the channel name and the channel icon, which
 * Glide loads from the icon address. Holders wrap the generated binding and are created in
 * onCreateDefViewHolder.
 */
package com.youdao.wisdom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.wisdom.R
import com.youdao.wisdom.bean.OnlineChannelStoreResult
import com.youdao.wisdom.databinding.ItemOnlineChannelStoreBinding

class OnlineChannelAdapter :
    BaseQuickAdapter<OnlineChannelStoreResult.OnlineChannelStoreData, OnlineChannelAdapter.OnlineChannelViewHolder>(
        R.layout.item_online_channel_store
    ) {

    class OnlineChannelViewHolder(val binding: ItemOnlineChannelStoreBinding) : BaseViewHolder(binding.root)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): OnlineChannelViewHolder {
        val binding = ItemOnlineChannelStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnlineChannelViewHolder(binding)
    }

    override fun convert(holder: OnlineChannelViewHolder, item: OnlineChannelStoreResult.OnlineChannelStoreData) {
        holder.binding.tvStoreName.text = item.storeName
        holder.binding.tvChannelName.text = item.channel

        // Glide.with on the view ties the request to that view's lifecycle, and into() cancels any
        // earlier request on the same ImageView when a holder is rebound.
        Glide.with(holder.binding.ivChannelIcon)
            .load(item.channelIcon)
            .into(holder.binding.ivChannelIcon)
    }
}

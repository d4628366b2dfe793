/*
 * Binds each offline store to a row with its name and address. When a phone number is present, it
 * shows a phone icon, the number and a call button that opens the dialer with that number. When
 * the number is null, all three phone views are hidden. Visibility is set in both branches, so a
 * recycled holder never keeps the previous row's phone views.
 */
package com.youdao.wisdom.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.wisdom.R
import com.youdao.wisdom.bean.OfflineChannelStoreResult
import com.youdao.wisdom.databinding.ItemOfflineChannelStoreBinding

class OfflineChannelAdapter :
    BaseQuickAdapter<OfflineChannelStoreResult.OfflineChannelStoreData, OfflineChannelAdapter.OfflineChannelViewHolder>(
        R.layout.item_offline_channel_store
    ) {

    class OfflineChannelViewHolder(val binding: ItemOfflineChannelStoreBinding) :
        BaseViewHolder(binding.root)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): OfflineChannelViewHolder {
        val binding =
            ItemOfflineChannelStoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OfflineChannelViewHolder(binding)
    }

    override fun convert(holder: OfflineChannelViewHolder, item: OfflineChannelStoreResult.OfflineChannelStoreData) {
        holder.binding.tvStoreName.text = item.storeName
        holder.binding.tvAddr.text = item.storeAddress

        // The local lets the null check smart-cast and fixes the number that the click handler
        // captures.
        val storePhone = item.storePhone
        // Only null hides the phone views; an empty string still shows them.
        if (storePhone == null) {
            holder.binding.ivPhone.visibility = View.GONE
            holder.binding.tvPhoneNum.visibility = View.GONE
            holder.binding.ivCallPhone.visibility = View.GONE
        } else {
            holder.binding.ivPhone.visibility = View.VISIBLE
            holder.binding.tvPhoneNum.visibility = View.VISIBLE
            holder.binding.ivCallPhone.visibility = View.VISIBLE
            holder.binding.tvPhoneNum.text = storePhone

            holder.binding.ivCallPhone.setOnClickListener {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$storePhone"))
                context.startActivity(intent)
            }
        }
    }
}

/*
 * Lists customer-service entries, each with a name and an optional remote icon, and hands taps
 * back to the owning screen through ClientServiceItemAction. Rows come from view binding. convert
 * fills the text, loads the icon with Glide when a URL exists, and forwards each click with the
 * item and its current index.
 */
package com.youdao.wisdom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.wisdom.R
import com.youdao.wisdom.bean.ClientServiceData
import com.youdao.wisdom.databinding.ItemMineClientServiceBinding

/**
 * 客户服务信息列表适配器
 */
class ClientServiceAdapter(private val clientServiceItemAction: ClientServiceItemAction) : BaseQuickAdapter<ClientServiceData.Config, ClientServiceAdapter.ServiceItemViewHolder>(R.layout.item_mine_client_service) {

    inner class ServiceItemViewHolder(val binding: ItemMineClientServiceBinding) : BaseViewHolder(binding.root)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ServiceItemViewHolder {
        val binding = ItemMineClientServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ServiceItemViewHolder(binding)
    }

    override fun convert(holder: ServiceItemViewHolder, item: ClientServiceData.Config): Unit = with(holder.binding) {
        tvServiceName.text = item.dataName
        // When data or iconUrl is null, no image load is started for this row.
        item.data?.iconUrl?.also { url ->
            Glide.with(context)
                .load(url)
                    .into(ivIcon)
        }

        this.root.setOnClickListener {
            // The position is looked up when the tap happens rather than at bind time, so it
            // follows later changes to the list. getItemPosition gives -1 if the item is no longer
            // in the data.
            clientServiceItemAction.onItemClick(getItemPosition(item), item)
        }
    }

    interface ClientServiceItemAction {
        fun onItemClick(position: Int, item: ClientServiceData.Config)
    }
}

/*
 * Shows online channels as selectable rows, each with a name, an icon loaded by Glide and a check
 * mark. Each item's isSelected flag holds the selection, and the row root's selected state mirrors
 * it. Tapping an unselected row clears the first previously selected item, marks the tapped one
 * and reports it to the registered listener. setDefaultSelect lets the host mark an entry by
 * channel name.
 */
package com.youdao.wisdom.widget.channelselect.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.wisdom.R
import com.youdao.wisdom.bean.OnLineChannelResult.OnLineChannelData
import com.youdao.wisdom.databinding.ItemOnlineChannelSelectBinding

class OnlineChannelSelectAdapter : BaseQuickAdapter<OnLineChannelData, OnlineChannelSelectAdapter.OnlineChannelSelectViewHolder>(
    R.layout.item_online_channel_select, null
) {

    private var onOnlineChannelSelectListener: OnOnlineChannelSelectChangeListener? = null
    fun getOnOnlineChannelSelectListener(): OnOnlineChannelSelectChangeListener? {
        return onOnlineChannelSelectListener
    }

    fun setOnOnlineChannelSelectListener(
        listener: OnOnlineChannelSelectChangeListener?
    ) {
        onOnlineChannelSelectListener = listener
    }

    /**
     * Rows are inflated through view binding, so the holder carries the binding instead of looking
     * views up by id.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): OnlineChannelSelectViewHolder {
        return OnlineChannelSelectViewHolder(
            ItemOnlineChannelSelectBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun convert(holder: OnlineChannelSelectViewHolder, item: OnLineChannelData) {
        val binding = holder.binding
        binding.tvChannelName.text = item.channel
        // Both branches set visibility explicitly because a recycled row keeps whatever the
        // previous item left; the "全部" entry loads no image.
        if (item.channel == "全部") {
            binding.ivChannelIcon.isVisible = false
            binding.vFlag.isVisible = false
        } else {
            binding.ivChannelIcon.isVisible = true
            binding.vFlag.isVisible = true
            Glide.with(binding.ivChannelIcon).load(item.channelIcon)
                .into(binding.ivChannelIcon)
        }
        if (item.isSelected) {
            binding.ivCheck.isVisible = true
        } else {
            binding.ivCheck.isVisible = false
        }
        // The click handler tests the root's selected state, so every bind must make it match
        // item.isSelected.
        if (item.isSelected) {
            binding.ivCheck.isVisible = true
            binding.root.isSelected = true
        } else {
            binding.ivCheck.isVisible = false
            binding.root.isSelected = false
        }
        // The listener is reattached on each bind so it captures the item currently shown in this
        // holder. Taps on an already selected row do nothing.
        binding.root.setOnClickListener {
            if (!it.isSelected) {
                // This must run before the tapped item is flagged. Otherwise indexOfFirst could
                // find the tapped item itself when it sits earlier in the list.
                unSelectLastItem()
                // The tapped item is changed in place and its views are updated directly, while
                // the old one is replaced by a copy.
                item.isSelected = true
                it.isSelected = true
                binding.ivCheck.isVisible = true
                onOnlineChannelSelectListener?.onSelect(item)
            }
        }
    }

    /**
     * 取消上一次选中的类型
     */
    private fun unSelectLastItem() {
        // Replaces the first selected entry with an unselected copy, and setData rebinds that row.
        // Nothing happens when no entry is selected.
        val index = data.indexOfFirst {
            it.isSelected
        }
        if (index == -1) return
        setData(index, getItem(index).copy(isSelected = false))
    }

    /**
     * Matches by channel name only and flags the first match through a copy. Other entries keep
     * their flags, and an unknown name is ignored.
     */
    fun setDefaultSelect(select: OnLineChannelData) {
        val index = data.indexOfFirst {
            it.channel == select.channel
        }
        if (index == -1) return
        setData(index, getItem(index).copy(isSelected = true))
    }

    class OnlineChannelSelectViewHolder(val binding: ItemOnlineChannelSelectBinding) : BaseViewHolder(binding.root)

    interface OnOnlineChannelSelectChangeListener {
        fun onSelect(channel: OnLineChannelData)
    }
}

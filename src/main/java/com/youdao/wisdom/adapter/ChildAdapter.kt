/*
 * Shows each child account as a row with its nickname and opens that child's profile screen when
 * the row is tapped. Rows are inflated through view binding in onCreateDefViewHolder, and convert
 * fills and wires each bound row. The adapter keeps no state of its own beyond the list the base
 * adapter holds.
 */
package com.youdao.wisdom.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.Utils
import com.youdao.wisdom.ChildProfileInfoActivity
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.ItemChildBinding
import com.youdao.wisdom.services.bean.UserProfileInfoResult

class ChildAdapter : BaseQuickAdapter<UserProfileInfoResult.Data.ChildYid, ChildAdapter.ChildItemViewHolder>(R.layout.item_child) {

    inner class ChildItemViewHolder(val binding: ItemChildBinding) : BaseViewHolder(binding.root)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ChildItemViewHolder {
        val binding = ItemChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChildItemViewHolder(binding)
    }

    override fun convert(holder: ChildItemViewHolder, item: UserProfileInfoResult.Data.ChildYid) = with(holder.binding) {
        tvChildName.text = item.nickname
        root.setOnClickListener {
            // The yid and nickname come from the item captured when the row was bound, so a
            // recycled row opens the child it was last bound to. The profile screen is started
            // before the statistics event is sent.
            ChildProfileInfoActivity.goChildInfoActivity(context, item.yid, item.nickname)
            AppContext.stats().doStatistics(Utils.ofMap("action", "profile_page_device_click"))
        }
    }
}

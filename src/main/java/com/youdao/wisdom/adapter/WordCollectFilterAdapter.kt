/*
 * Shows one row per filter group, each with an order label and a flow layout of selectable tags.
 * The selected tag codes across all groups are kept in allSelectedItem. That set survives rebinds,
 * because each bind builds a new tag adapter and restores its checked indices from the set. reset
 * and initSelectedList change the set and then rebind every row.
 */
package com.youdao.wisdom.adapter

import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.wisdom.R
import com.youdao.wisdom.services.bean.WordCollectFilterResultData
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class WordCollectFilterAdapter(
)  : BaseQuickAdapter<WordCollectFilterResultData, BaseViewHolder>(R.layout.item_rv_word_collect_word_filter) {


    // 是否重置
    var isReset = false

    // 记录当前所有item所有被选择状态
    val allSelectedItem: MutableSet<String> = mutableSetOf()

    override fun convert(holder: BaseViewHolder, item: WordCollectFilterResultData) {
        holder.setText(R.id.tvOrder, item.order)
        holder.getViewOrNull<TagFlowLayout>(R.id.flowLayout)?.let { flowLayout ->

            flowLayout.adapter = object : TagAdapter<WordCollectFilterResultData.Content>(item.content) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    t: WordCollectFilterResultData.Content?
                ): View {
                    val inflate = LayoutInflater.from(flowLayout.context).inflate(R.layout.item_word_collect_book_textview, parent, false)
                    t?.chName?.let {
                        (inflate as AppCompatTextView).text = it
                    }
                    return inflate
                }

                override fun onSelected(position: Int, view: View?) {
                    (view as? AppCompatTextView)?.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.c_FFFFFFFF))
                        background = ContextCompat.getDrawable(context, R.drawable.red_corner_bg)
                    }
                    isReset = false
                    // getItem returns the tag content at this position, and its code is what gets
                    // recorded.
                    allSelectedItem.add(getItem(position).code)
                }

                override fun unSelected(position: Int, view: View?) {
                    (view as? AppCompatTextView)?.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.c_FFBFBFBF))
                        background = ContextCompat.getDrawable(context, R.drawable.gray_corner_stroke_bg)
                    }
                    allSelectedItem.remove(getItem(position).code)
                }

            }
            // In reset mode, the group's checked indices are cleared and the shared set is emptied
            // again.
            if (isReset) {
                flowLayout.adapter.setSelectedList(null as Set<Int>?)
                allSelectedItem.clear()
            } else {
                // Maps stored codes to this group's indices. For content codes [a, b, c] and a
                // stored set {c}, the selected set becomes {2}.
                val set = mutableSetOf<Int>()
                item.content?.forEachIndexed { index, content ->
                    if (allSelectedItem.contains(content.code)) {
                        set.add(index)
                    }
                }
                flowLayout.adapter.setSelectedList(set)
            }
        }
    }

    fun reset() {
        isReset = true
        allSelectedItem.clear()
        notifyDataSetChanged()
    }

    /**
     * Adds to any codes already stored and does not clear them first.
     */
    fun initSelectedList(list: List<String>) {
        allSelectedItem.addAll(list)
        notifyDataSetChanged()
    }
}

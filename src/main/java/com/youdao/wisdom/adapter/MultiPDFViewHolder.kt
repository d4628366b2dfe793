package com.youdao.wisdom.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.wisdom.databinding.ItemTransportChildViewBinding

/**
 * A row of the PDF download list, holding its binding.
 */
class MultiPDFViewHolder(val binding: ItemTransportChildViewBinding) : BaseViewHolder(binding.root)

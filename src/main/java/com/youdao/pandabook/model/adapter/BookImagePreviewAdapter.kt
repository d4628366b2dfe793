/*
 * Shows one preview row per page. Holders are built from a view binding instead of from the layout
 * id. Binding a row loads the page's corrected image with Glide and labels the row with the page
 * sequence.
 */
package com.youdao.pandabook.model.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youdao.pandabook.R
import com.youdao.pandabook.databinding.PandaItemImgPreviewBinding
import com.youdao.pandabook.model.BookDetailInfoResult

class BookImagePreviewAdapter :
    BaseQuickAdapter<BookDetailInfoResult.UnitPage.SimpleClinkReadPage, BookImagePreviewAdapter.PandaItemImagePreview>(R.layout.panda_item_img_preview) {


    /**
     * Overridden so each holder keeps its inflated binding. Inflating with attachToRoot false
     * leaves attaching the view to the RecyclerView.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): PandaItemImagePreview {
        val viewBind= PandaItemImgPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PandaItemImagePreview(viewBind)
    }

    override fun convert(holder: PandaItemImagePreview, item: BookDetailInfoResult.UnitPage.SimpleClinkReadPage) {
        holder.viewBinding.apply {
            Glide.with(context).load(item.correctImg).into(svImg)
            // The page sequence is filled into a formatted string resource.
            tvImgSeq.text = context.getString(R.string.panda_book_info_page_seq, item.pageSeq)
        }
    }

    /**
     * Holds the binding so convert can reach the row's views directly.
     */
    class PandaItemImagePreview(val viewBinding: PandaItemImgPreviewBinding) : BaseViewHolder(viewBinding.root)
}

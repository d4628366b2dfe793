/*
 * Binds each history record to a list row. The cover is loaded with Glide, and the version and
 * record time are shown as text. A row click opens the book detail screen and logs a statistics
 * event.
 */
package com.youdao.pandabook.model.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.youdao.baseapp.AppContext
import com.youdao.pandabook.R
import com.youdao.pandabook.activity.BookDetailInfoActivity
import com.youdao.pandabook.model.HistoryBookInfo
import com.youdao.pandabook.util.isFastClick
import java.text.SimpleDateFormat

class Book2ImageConfigHistoryAdapter :BaseQuickAdapter<HistoryBookInfo, BaseViewHolder>(R.layout.panda_layout_book_config_history_item) {

    override fun convert(holder: BaseViewHolder, item: HistoryBookInfo) {
        holder.getViewOrNull<ShapeableImageView>(R.id.ivCover)?.apply {
            Glide.with(this)
                .load(item.cover)
                .into(this)
        }
        holder.apply {
            setText(R.id.tvVersion, item.versionInfo)
            // A new formatter is built on every bind, so recordTime is shown in the device's
            // default locale and time zone.
            setText(
                R.id.tvTime,
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.recordTime)
            )
        }
        holder.itemView.setOnClickListener {
            // Repeated taps that isFastClick flags are dropped before any navigation or logging.
            if (isFastClick(it)){
                return@setOnClickListener
            }
            // The detail screen opens only when both versionInfo and textbookId are non-null. The
            // statistics event below is logged either way.
            item.versionInfo?.run version@{
                item.textbookId?.run {
                    BookDetailInfoActivity.start(context,this@version,this.toLong())
                }
            }
            AppContext.doActionStatistics(null, "panda_bookScreen_page_history_click")
        }
    }
}

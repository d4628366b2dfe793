/*
 * Pages a list of share targets. The items are cut into chunks of col, each chunk is bound to one
 * page layout holding a GridView, and a click in any grid is forwarded to itemClickListener.
 */
package com.youdao.ydshare.adapter

import android.widget.GridView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youdao.ydshare.R
import com.youdao.ydshare.umshare.UMShareItem

class SharePageAdapter(
  private val dataList: List<UMShareItem>,
  private val row: Int = 1,
  private val col: Int = 4, layoutResId: Int
): BaseQuickAdapter<List<UMShareItem>, BaseViewHolder>(layoutResId = layoutResId) {
    var itemClickListener: ((SHARE_MEDIA) -> Unit)? = null

    val pageList: MutableList<List<UMShareItem>> = ArrayList();
    /**
     * col must be positive, because a step of zero throws. For example, 10 items with col 4 give
     * pages of 4, 4 and 2, each a subList view of dataList.
     */
    init {
        // split the items into pages of col items each
        for (i in 0 until dataList.size step col){
            pageList.add(dataList.subList(i, Math.min(dataList.size, i + col)))
        }
        setNewInstance(pageList)
    }

    override fun getDefItemCount(): Int {
        return pageList.size
    }

    override fun convert(holder: BaseViewHolder, item: List<UMShareItem>) {
        holder.getViewOrNull<GridView>(R.id.grid_view)?.let {
            it.numColumns = col
            // A fresh grid adapter is built on each bind, so its listener is attached here every
            // time to relay the chosen media.
            it.adapter = ShareGridItemAdapter(item)
            (it.adapter as ShareGridItemAdapter).gridItemClickListener = object : ShareGridItemAdapter.GridItemClickListener{
                override fun onClick(shareMedia: SHARE_MEDIA) {
                    itemClickListener?.invoke(shareMedia)
                }
            }
        }
    }
}

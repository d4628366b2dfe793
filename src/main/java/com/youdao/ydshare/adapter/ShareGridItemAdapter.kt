/*
 * Backs a grid of share targets. Each cell shows an item's name and icon, and a click on the cell
 * reports that item's SHARE_MEDIA to gridItemClickListener.
 */
package com.youdao.ydshare.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youdao.ydshare.R
import com.youdao.ydshare.umshare.UMShareItem

class ShareGridItemAdapter(val data: List<UMShareItem>): BaseAdapter() {
    var gridItemClickListener:GridItemClickListener?=null
    interface GridItemClickListener{
        fun onClick(shareMedia: SHARE_MEDIA)
    }
    override fun getCount(): Int {
        return data.count()
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = data[position]
        // A new cell is inflated on each call with attachToRoot false, so the parent's layout
        // params apply while the GridView adds the view itself.
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.layout_um_share_item, parent, false)
        itemView.findViewById<AppCompatTextView>(R.id.item_title)?.text = item.name
        itemView.findViewById<AppCompatImageView>(R.id.item_icon)?.setImageResource(item.iconRes)
        // The listener is read when the click happens, so one assigned after the cell is built is
        // still called; with none set, the click does nothing.
        itemView.setOnClickListener { gridItemClickListener?.onClick(item.mediaType) }
        return itemView
    }

}

/*
 * Shows the media chosen for a homework being published as tiles, each loaded through Glide with a
 * shared default image as placeholder and error fallback. Items are either MediaBean or
 * SourceFileBean entries, and only the latter get a play badge. Taps on the tile or its delete
 * icon go by position to one listener set by the caller. The adapter itself never changes its
 * list, so any removal has to happen in the caller's list.
 */
package com.youdao.panda.homework.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youdao.panda.homework.R
import com.youdao.panda.homework.model.bean.Media
import com.youdao.panda.homework.model.bean.MediaBean
import com.youdao.panda.homework.model.bean.SourceFileBean

/**
 * @Description:作业图片adapter
 */
class HomeworkPublishImageAdapter(private val data: List<Media>, var context: Context) :
    RecyclerView.Adapter<HomeworkPublishImageAdapter.HomeworkImageHolder>() {

    /**
     * Null until set; taps before that are ignored.
     */
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkImageHolder {
        return HomeworkImageHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.panda_item_homework_image2, parent, false)
        )
    }

    override fun onBindViewHolder(holder: HomeworkImageHolder, position: Int) {
        val data = data[position]
        // Other Media types skip image and badge setup and only get the click handlers below.
        if (data is MediaBean) {
            // Prefers the full path and falls back to the thumbnail only when path is null.
            if (data.path != null) {
                Glide.with(context).load(data.path)
                    .error(R.drawable.hw_com_pic_default)
                    .placeholder(R.drawable.hw_com_pic_default)
                    .into(holder.ivImage)
            } else {
                Glide.with(context).load(data.thumbnail)
                    .error(R.drawable.hw_com_pic_default)
                    .placeholder(R.drawable.hw_com_pic_default)
                    .into(holder.ivImage)
            }
            // Set explicitly because holders are recycled between both kinds of item.
            holder.ivPlay.visibility = View.GONE
        } else if (data is SourceFileBean) {
            holder.ivPlay.visibility = View.VISIBLE
            // This is the reverse of the MediaBean branch: thumbnail first, and url only when
            // thumbnail is null.
            if (data.thumbnail != null) {
                Glide.with(context).load(data.thumbnail)
                    .error(R.drawable.hw_com_pic_default)
                    .placeholder(R.drawable.hw_com_pic_default)
                    .into(holder.ivImage)
            } else {
                Glide.with(context).load(data.url)
                    .error(R.drawable.hw_com_pic_default)
                    .placeholder(R.drawable.hw_com_pic_default)
                    .into(holder.ivImage)
            }
        }
        // Both handlers send the position this holder was bound with.
        holder.ivDelete.setOnClickListener {
            onItemClickListener?.onItemDeleteClick(position)
        }
        holder.itemView.setOnClickListener {
            onItemClickListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class HomeworkImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        var ivPlay: ImageView = itemView.findViewById(R.id.ivPlay)
        var ivDelete: ImageView = itemView.findViewById(R.id.ivDelete)
    }

    /**
     * Implemented by the caller; onItemClick fires for the whole tile and onItemDeleteClick for
     * the delete icon.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
        fun onItemDeleteClick(position: Int)
    }
}

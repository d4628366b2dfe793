/*
 * Loads a list of image URLs into a RecyclerView of thumbnails with Glide and reports taps by
 * position. An optional listener can be set at any time, because each click reads the current
 * listener field when it fires.
 */
package com.youdao.feedstream.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youdao.feedstream.R
import com.youdao.feedstream.model.ImageData

class ImageAdapter(private var context: Context, private var dataList: List<ImageData>) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.hw_item_image_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // The default picture is shown while loading and also replaces any URL that fails to load.
        Glide.with(context)
            .load(dataList[position].url)
            .placeholder(R.drawable.hw_com_pic_default)
            .error(R.drawable.hw_com_pic_default)
            .into(holder.ivImage)
        holder.itemView.setOnClickListener {
            // The position is captured at bind time. With no listener set, taps do nothing.
            onItemClickListener?.onItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivImage: ImageView = itemView.findViewById(R.id.ivImage)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}

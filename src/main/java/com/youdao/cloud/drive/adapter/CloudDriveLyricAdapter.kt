/*
 * Shows lyric lines in a RecyclerView. Row 0 always uses a header layout, and every later row
 * splits its raw string at "]" into a time label and the lyric text. `refreshData` replaces the
 * whole list, and `clear` empties it.
 */
package com.youdao.cloud.drive.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.youdao.cloud.drive.databinding.CloudDriveItemLyricBinding
import com.youdao.cloud.drive.databinding.CloudDriveItemLyricTopViewBinding

class CloudDriveLyricAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Raw lines of the form "[time]text". The entry at index 0 sits in the header slot, so its
     * text is never displayed.
     */
    private val dataList: ArrayList<String> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The view type from `getItemViewType` picks which binding to inflate and which holder to
        // wrap it in.
        var viewHolder = if (viewType == TYPE_TOP_VIEW) {
            val binding = CloudDriveItemLyricTopViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            CloudDriveItemLyricTopViewHolder(binding)
        } else {
            val binding = CloudDriveItemLyricBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CloudDriveItemLyricViewHolder(binding)
        }
        return viewHolder
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Only lyric rows are bound; the header row shows its layout unchanged.
        if (holder is CloudDriveItemLyricViewHolder) {
            holder.bindData(position)
        }
    }

    inner class CloudDriveItemLyricViewHolder(binding: CloudDriveItemLyricBinding) : RecyclerView.ViewHolder(binding.root) {
        private val viewBinding: CloudDriveItemLyricBinding = binding

        fun bindData(position: Int) {
            val rawString = dataList[position]
            if (rawString.isEmpty()) {
                viewBinding.tvTime.text = ""
                viewBinding.tvLyric.text = ""
                return
            }

            val array = rawString.split("]")
            // A line with no "]" splits into a single piece, so its row is left blank.
            if (array.isEmpty() || array.size < 2) {
                viewBinding.tvTime.text = ""
                viewBinding.tvLyric.text = ""
                return
            }

            // `split` removes the "]", so it is added back here. Only the first two pieces are
            // used: "[01:02.50]Hello" gives "[01:02.50]" and "Hello", and anything after a second
            // "]" is dropped.
            val time = array[0] + "]"
            val lyric =  array[1]
            viewBinding.tvTime.text = time
            viewBinding.tvLyric.text = lyric
        }
    }

    inner class CloudDriveItemLyricTopViewHolder(binding: CloudDriveItemLyricTopViewBinding) : RecyclerView.ViewHolder(binding.root) {}

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list leaves the current rows untouched; a non-null list replaces them completely.
     */
    fun refreshData(lyricList: ArrayList<String>?) {
        if (lyricList != null) {
            dataList.clear()
            dataList.addAll(lyricList)
            notifyDataSetChanged()
        }
    }

    /**
     * Each row's id is simply its position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the header, whatever the list contains.
        return if (position == 0) {
            TYPE_TOP_VIEW
        } else {
            TYPE_ITEM
        }
    }

    companion object {
        const val TOP_CONTENT = "top_content"
        private const val TYPE_ITEM = 1
        private const val TYPE_TOP_VIEW = 2
    }
}

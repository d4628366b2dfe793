/*
 * Binds a fixed list of media items to image tiles and opens a viewer on tap. A video tile plays
 * its own path full screen. A picture tile opens a preview of every picture in the list and passes
 * the tapped adapter position as the starting index. Other media types do nothing on tap.
 */
package com.youdao.panda.homework.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.youdao.hardware.common.activity.PicturesPreviewActivity
import com.youdao.hardware.common.activity.VideoPlayerActivity
import com.youdao.panda.homework.R
import com.youdao.panda.homework.model.bean.ImageBean
import com.youdao.panda.homework.model.bean.MultiMediaType
import com.youdao.panda.homework.widget.ImageItemView

/**
 * @Description:作业图片adapter
 */
class HomeworkImageAdapter(private var data: List<ImageBean>, var context: Context) :
    RecyclerView.Adapter<HomeworkImageAdapter.HomeworkImageHolder>() {

    class HomeworkImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageItemView: ImageItemView = itemView.findViewById(R.id.imageItemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkImageHolder {
        return HomeworkImageHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.panda_item_homework_image, parent, false)
        )
    }

    override fun onBindViewHolder(holder: HomeworkImageHolder, position: Int) {
        // The local val shadows the field, hence the this@ qualifier below to reach the whole
        // list.
        val data = data[position]
        holder.imageItemView.setData(data)
        holder.imageItemView.setOnClickListener {
            if (data.multiMediaType == MultiMediaType.VIDEO) {
                VideoPlayerActivity.start(context, data.path, true)
            } else if (data.multiMediaType == MultiMediaType.PICTURE) {
                // Collects thumbnails, not paths, of picture items in list order and skips videos;
                // [picture, video, picture] yields two entries.
                val list = arrayListOf<String>()
                this@HomeworkImageAdapter.data.forEach {
                    if (it.multiMediaType == MultiMediaType.PICTURE) {
                        list.add(it.thumbnail)
                    }
                }
                PicturesPreviewActivity.start(context, list, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}

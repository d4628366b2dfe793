/*
 * Shows a list of AppInfo entries in a RecyclerView, one inflated row per entry with its icon,
 * name and update time. The view holder looks up its four row views once when it is created, and
 * each bind fills them from the entry at that position. Taps on a row go to the listener given at
 * construction, along with the position and its entry.
 */
package com.youdao.panda.control.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.youdao.panda.control.R
import com.youdao.panda.control.model.bean.AppInfo

class AppDownloadAdapter(var context: Context, var appInfoList: List<AppInfo>, private val onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<AppDownloadAdapter.AppDownloadViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppDownloadViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.panda_layout_app_download, parent, false)
        return AppDownloadViewHolder(view)
    }

    override fun onBindViewHolder(holder: AppDownloadViewHolder, position: Int) {
        val appInfo: AppInfo = appInfoList[position]
        // Glide loads the icon using the adapter's context rather than the row view's context.
        Glide.with(context).load(appInfo.icon).into(holder.ivIcon)
        holder.tvAppName.setText(appInfo.name)
        holder.tvAppTime.setText(appInfo.updateTime)
        holder.layout.setOnClickListener(View.OnClickListener {
            // The entry is read from the list again when the tap happens, using the position
            // captured at bind time.
            onItemClickListener.onItemClick(position,
                    appInfoList[position])
        })
    }

    override fun getItemCount(): Int {
        return appInfoList.size
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, appInfo: AppInfo)
    }

    class AppDownloadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView
        val tvAppName: TextView
        val tvAppTime: TextView
        val layout: RelativeLayout

        init {
            ivIcon = itemView.findViewById(R.id.panda_app_download_image)
            tvAppName = itemView.findViewById(R.id.panda_app_name)
            tvAppTime = itemView.findViewById(R.id.panda_app_time)
            layout = itemView.findViewById(R.id.panda_layout_download)
        }
    }
}

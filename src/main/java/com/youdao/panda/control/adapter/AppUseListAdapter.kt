/*
 * Lists per-app usage rules from AppUseData in a RecyclerView. Each row shows the app's icon and
 * name, whether it is allowed or forbidden, which time rules are active and how long it was used
 * today. The rule flags in sceneData decide which rule labels and their container appear, and the
 * usage line picks one of three texts. Row taps go to a listener installed through
 * setOnItemClickListener; until one is set, taps are ignored.
 */
package com.youdao.panda.control.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.youdao.panda.control.R
import com.youdao.panda.control.model.bean.AppUseData

class AppUseListAdapter(
    private val appList: List<AppUseData>,
    var context: Context
) : RecyclerView.Adapter<AppUseListAdapter.AppInfoViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, appUseData: AppUseData)
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    class AppInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val tvAllow: TextView = itemView.findViewById(R.id.tvAllow)
        val tvAppName: TextView = itemView.findViewById(R.id.tvAppName)
        val llContent: LinearLayout = itemView.findViewById(R.id.llContent)
        val tvTimeoutReminder: TextView = itemView.findViewById(R.id.tvTimeoutReminder)
        val tvTimeLimit: TextView = itemView.findViewById(R.id.tvTimeLimit)
        val tvTimeIntervalLimit: TextView = itemView.findViewById(R.id.tvTimeIntervalLimit)
        val tvUsage: TextView = itemView.findViewById(R.id.tvUsage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppInfoViewHolder {
        return AppInfoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.panda_item_app_use_list_view, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AppInfoViewHolder, position: Int) {
        val data = appList[position]
        holder.tvAppName.text = data.appName
        // The default icon is shown both while loading and when loading fails.
        Glide.with(context).load(data.appIcon)
            .placeholder(R.drawable.panda_ic_icon_default)
            .error(R.drawable.panda_ic_icon_default)
            .into(holder.ivIcon)

        // Any status other than 1 counts as forbidden here, whereas the usage text further down
        // treats only 0 as forbidden.
        if (data.sceneData.`status` == 1) {
            holder.tvAllow.setText(context.getString(R.string.panda_control_allow))
        } else {
            holder.tvAllow.setText(context.getString(R.string.panda_control_forbid))
        }

        // This is reset on every bind because holders are reused. Each rule block below makes the
        // container visible again only when its rule is on and the app is allowed.
        holder.llContent.visibility = View.GONE

        // All three rule blocks follow the same pattern: a label shows only when both its own
        // status and the app status are 1, and otherwise it is hidden.
        if (data.sceneData.availableTimePeriods.status == 1 ) {
            if (data.sceneData.status == 1) {
                holder.llContent.visibility = View.VISIBLE
                holder.tvTimeIntervalLimit.visibility = View.VISIBLE
            }else{

                holder.tvTimeIntervalLimit.visibility = View.GONE
            }

        } else {
            holder.tvTimeIntervalLimit.visibility = View.GONE
        }

        if (data.sceneData.overAvailableTimeNotice.status == 1) {
            if (data.sceneData.status == 1){
                holder.llContent.visibility = View.VISIBLE
                holder.tvTimeoutReminder.visibility = View.VISIBLE
            }else{

                holder.tvTimeoutReminder.visibility = View.GONE
            }

        } else {
            holder.tvTimeoutReminder.visibility = View.GONE
        }

        if (data.sceneData.totalAvailableTime.status == 1) {
            if (data.sceneData.status == 1){
                holder.llContent.visibility = View.VISIBLE
                holder.tvTimeLimit.visibility = View.VISIBLE
            }else{

                holder.tvTimeLimit.visibility = View.GONE
            }

        } else {
            holder.tvTimeLimit.visibility = View.GONE
        }

        if (data.sceneData.status == 0) {
            holder.tvUsage.setText(context.getString(R.string.panda_control_app_forbid_describe))
        } else {
            // Zero or negative minutes show the not-used text, so getTimeText receives only
            // positive values from here.
            if (data.sceneData.totalAvailableTime.usedMinutes <= 0) {
                holder.tvUsage.setText(context.getString(R.string.panda_control_app_not_used))
            } else {
                holder.tvUsage.setText("${getTimeText(data.sceneData.totalAvailableTime.usedMinutes)}")
            }

        }


        // The click callback passes the position and data captured at bind time.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(position, data) }
    }

    override fun getItemCount(): Int {
        return appList.size
    }

    /**
     * Builds the usage label. Under an hour gives minutes only, so 45 gives 今日使用45分钟. Otherwise it
     * gives hours and remaining minutes, so 125 gives 今日使用2小时5分钟 and 60 gives 今日使用1小时0分钟.
     */
    fun getTimeText(minute: Int): String {
        var str = ""
        if (minute in 0..59) {
            str = "今日使用$minute" + "分钟"
        } else {
            str = "今日使用${minute / 60}" + "小时" + "${minute % 60}" + "分钟"
        }
        return str
    }
}

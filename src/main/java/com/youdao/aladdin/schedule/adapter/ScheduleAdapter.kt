/*
 * Shows each day's group of schedule items as one RecyclerView row. Items with status 0 go into
 * the ready list and all other statuses go into the finish list. Rows are recycled, so each bind
 * first hides both lists and the empty text and removes detail views left from an earlier bind. It
 * then adds a fresh ScheduleItemDetailView for every item. Only the last position shows the empty
 * text view.
 */
package com.youdao.aladdin.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.youdao.aladdin.schedule.R
import com.youdao.aladdin.schedule.model.bean.ScheduleItem
import com.youdao.aladdin.schedule.widget.ScheduleItemDetailView

class ScheduleAdapter(private var mDisplayData: List<List<ScheduleItem>>, var context: Context) :
    RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.ala_item_schedule_detail, parent, false)
        return ScheduleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        mDisplayData[position].apply {
            holder.empty.visibility = View.GONE
            holder.llReady.visibility = View.GONE
            // Index 0 is kept and only views added by earlier binds are removed, so a recycled row
            // does not pile up old items; with 4 children, 3 are removed and 1 stays.
            if (holder.llReady.childCount > 1) {
                holder.llReady.removeViews(1, holder.llReady.childCount - 1)
            }
            holder.llFinish.visibility = View.GONE
            if (holder.llFinish.childCount > 1) {
                holder.llFinish.removeViews(1, holder.llFinish.childCount - 1)
            }
            // A list only becomes visible when at least one item lands in it, so an empty day
            // shows neither list.
            forEach {
                val view = ScheduleItemDetailView(context)
                view.setData(it)
                if (it.status == 0) {
                    holder.llReady.visibility = View.VISIBLE
                    holder.llReady.addView(view)
                } else {
                    holder.llFinish.visibility = View.VISIBLE
                    holder.llFinish.addView(view)
                }
            }
            // The empty text was hidden above, so a recycled view that was last before does not
            // keep showing it at another position.
            if (position == mDisplayData.size - 1) {
                holder.empty.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return mDisplayData.size
    }

    class ScheduleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llReady: LinearLayout = itemView.findViewById(R.id.ll_ready)
        var llFinish: LinearLayout = itemView.findViewById(R.id.ll_finish)
        var empty: TextView = itemView.findViewById(R.id.tvEmpty)

    }
}

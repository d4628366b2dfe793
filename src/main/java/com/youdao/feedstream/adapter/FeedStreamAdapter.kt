/*
 * Shows a day-grouped feed of study records in a RecyclerView, each row being one time span with
 * its cards built from the row's records. getItemViewType picks a row kind from the record's type
 * string. onCreateViewHolder inflates one of two layouts, and onBindViewHolder rebuilds the row's
 * card list. It then asks setDateGuide and setDividerViewVisible, which compare neighbouring rows'
 * start days, whether to show a date header and a divider. Grouping only works when same-day
 * records sit next to each other in dataList.
 */
package com.youdao.feedstream.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.youdao.feedstream.R
import com.youdao.feedstream.model.StudyRecord
import com.youdao.feedstream.util.CardDeeplinkHelper
import com.youdao.feedstream.view.BaseFeedCardFromView
import com.youdao.feedstream.view.BaseFeedCardView
import com.youdao.feedstream.view.DividerView
import com.youdao.hardware.common.utils.dp2px
import com.youdao.hardware.common.utils.stamp2Date
import com.youdao.luna.businessbase.utils.LogUtils

class FeedStreamAdapter(private var context: Context, private var dataList: List<StudyRecord>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_TIME_POINT = 0
        const val TYPE_SINGLE_SOURCE = 1
        const val TYPE_AGGREGATION = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Any type other than the two strings, including an unexpected value, is drawn as a time
        // point.
        return when (dataList[position].type) {
            // 一个时间段的单来源
            "single" -> TYPE_SINGLE_SOURCE
            // 时间段聚合
            "aggregation" -> TYPE_AGGREGATION
            // 时间点
            else -> TYPE_TIME_POINT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Time points and single-source spans share the same layout and holder. They differ
            // only in the data bound into them.
            TYPE_TIME_POINT -> {
                TimePeriodViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.hw_item_time_period_layout, parent, false)
                )
            }
            TYPE_SINGLE_SOURCE -> {
                TimePeriodViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.hw_item_time_period_layout, parent, false)
                )
            }
            TYPE_AGGREGATION -> {
                AggregationViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.hw_item_aggregation_layout, parent, false)
                )
            }
            else -> {
                // Unknown view types fall back to the time-period layout so creation never fails.
                TimePeriodViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.hw_item_time_period_layout, parent, false)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]
        if (holder is TimePeriodViewHolder) {
            // A zero-length span shows one time, e.g. "09:30". Otherwise it shows a range such as
            // "09:30-10:15".
            if (item.startTime == item.endTime) {
                holder.tvTime.text = "${stamp2Date("HH:mm", item.startTime)}"
            } else {
                holder.tvTime.text = stamp2Date("HH:mm", item.startTime) + "-" + stamp2Date("HH:mm", item.endTime)
            }
            holder.tvProduct.text = "来自 ${item.resource.deviceName}"
            holder.tvFunction.text = item.resource.resource

            // Holders are recycled, so cards from the previously bound item must be cleared before
            // adding this item's records, or they would pile up.
            holder.llContainer.removeAllViews()
            for (i in 0 until item.records.size) {
                LogUtils.i("devuser", item.records[i].eventInfo.format)
                val itemView = BaseFeedCardView(context)
                itemView.setData(item.records[i])
                itemView.setOnClickListener {
                    // The lambda captures this item's record, so a recycled holder still
                    // dispatches the record it was bound with.
                    CardDeeplinkHelper.dispatchClickEvent(context, item.records[i])
                }
                holder.llContainer.addView(itemView)
                if (i == item.records.size - 1) {
                    // Only the last card gets extra bottom space, 20dp here against 10dp in
                    // aggregation rows. This separates the row from the next one.
                    setBottomMargin(itemView, 20)
                }
            }
            // Header and divider run after the cards so every bind resets both visibilities left
            // over from the holder's previous position.
            setDateGuide(position, holder)
            setDividerViewVisible(position, holder)
        } else if (holder is AggregationViewHolder) {
            holder.tvTime.text = stamp2Date("HH:mm", item.startTime) + "-" + stamp2Date("HH:mm", item.endTime)
            holder.llContainer.removeAllViews()
            for (i in 0 until item.records.size) {
                val itemView = BaseFeedCardFromView(context)
                itemView.setData(item.records[i])
                itemView.setOnClickListener {
                    CardDeeplinkHelper.dispatchClickEvent(context, item.records[i])
                }
                holder.llContainer.addView(itemView)
                if (i == item.records.size - 1) {
                    setBottomMargin(itemView, 10)
                }
            }
            setDateGuide(position, holder)
            setDividerViewVisible(position, holder)
        }
    }

    private fun setDateGuide(
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        // The first row shows a header only when its day is not today. Later rows show one
        // whenever their day differs from the row above. If rows 3 and 4 share a day, row 4 hides
        // its header.
        if (position == 0) {
            if (stamp2Date("yyyyMMdd", dataList[position].startTime) == stamp2Date("yyyyMMdd", System.currentTimeMillis())) {
                showDataView(View.GONE, position, holder)
            } else {
                showDataView(View.VISIBLE, position, holder)
            }
        } else if (stamp2Date("yyyy/MM/dd", dataList[position].startTime) != stamp2Date(
                "yyyy/MM/dd",
                dataList[position - 1].startTime
            )) {
            showDataView(View.VISIBLE, position, holder)
        } else {
            showDataView(View.GONE, position, holder)
        }
    }

    private fun setDividerViewVisible(
        position: Int,
        holder: RecyclerView.ViewHolder
    ) {
        // The divider is hidden after the last row and after the last row of each day, so lines
        // appear only between rows of the same day.
        if (position == dataList.size - 1) {
            dividerLineIsVisible(View.GONE, holder)
        } else if (stamp2Date("yyyy/MM/dd", dataList[position].startTime) != stamp2Date(
                "yyyy/MM/dd",
                dataList[position + 1].startTime
            )) {
            dividerLineIsVisible(View.GONE, holder)
        } else {
            dividerLineIsVisible(View.VISIBLE, holder)
        }
    }

    private fun showDataView(visibility: Int, position: Int, holder: RecyclerView.ViewHolder) {
        if (holder is TimePeriodViewHolder) {
            holder.tvDate.visibility = visibility
            // The text is set even when the header is hidden, keeping the label current for the
            // next visibility change.
            holder.tvDate.text = getDateText(position)
        } else if (holder is AggregationViewHolder) {
            holder.tvDate.visibility = visibility
            holder.tvDate.text = getDateText(position)
        }
    }

    private fun getDateText(position: Int): String {
        val currentDate = dataList[position].startTime
        return when {
            // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, which still fits in an Int before
            // being subtracted from the Long clock. The result is "今天" for today, "昨天" for the day
            // before, and a yyyy/MM/dd date otherwise.
            stamp2Date("yyyyMMdd", currentDate) == stamp2Date("yyyyMMdd", System.currentTimeMillis())  -> {
                "今天"
            }
            stamp2Date("yyyyMMdd", currentDate) == stamp2Date("yyyyMMdd", System.currentTimeMillis() - 1000 * 60 * 60 * 24)  -> {
                "昨天"
            }
            else -> {
                stamp2Date("yyyy/MM/dd", currentDate)!!
            }
        }
    }

    private fun dividerLineIsVisible(visibility: Int, holder: RecyclerView.ViewHolder) {
        if (holder is TimePeriodViewHolder) {
            holder.dvLine.visibility = visibility
        } else if (holder is AggregationViewHolder) {
            holder.dvLine.visibility = visibility
        }
    }

    private fun setBottomMargin(view: View, dp: Int) {
        // The cast assumes the view is already inside the LinearLayout container. Callers invoke
        // this only after addView, which gives the view its params.
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.bottomMargin = dp2px(dp)
        view.layoutParams = params
    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Child views are looked up once when the holder is created, so binding only sets their
     * content.
     */
    class TimePeriodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvDate: TextView = itemView.findViewById(R.id.tvTimePeriodDate)
        var tvTime: TextView = itemView.findViewById(R.id.tvPeriodTime)
        var tvFunction: TextView = itemView.findViewById(R.id.tvPeriodFunction)
        var tvProduct: TextView = itemView.findViewById(R.id.tvPeriodProduct)
        var llContainer: LinearLayout = itemView.findViewById(R.id.llTimePeriodContainer)
        var dvLine: DividerView = itemView.findViewById(R.id.dvLineTimePeriod)
    }

    class AggregationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvDate: TextView = itemView.findViewById(R.id.tvAggregationDate)
        var tvTime: TextView = itemView.findViewById(R.id.tvAggregationTime)
        var llContainer: LinearLayout = itemView.findViewById(R.id.llAggregationContainer)
        var dvLine: DividerView = itemView.findViewById(R.id.dvLineAggregation)
    }
}

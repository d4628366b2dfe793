/*
 * A RecyclerView adapter that renders IM messages as call-history rows, and shows a footer row for
 * paging state. Each bind parses the message's attachStr JSON into a CallRecordStatusBean. The
 * bean's type and status, together with the message direction, pick the icon, the status text and
 * the colour. In selection mode, tapping a row toggles its checkbox, writes the new value into the
 * caller-owned callRecordSelectMap and passes that map to the listener. The public toggles
 * (loadNoMore, hideFooter, showFooter, setCheckBoxVisible) each change one flag and call
 * notifyDataSetChanged, so every visible row is rebound with the new state.
 */
package com.youdao.aladdin.im.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.youdao.aladdin.im.R
import com.youdao.aladdin.im.model.bean.CallRecordStatusBean
import com.youdao.hardware.common.utils.stamp2Date

import java.util.Calendar

/**
 * 音视频通话记录列表Adapter
 */
class CallRecordAdapter(
    var context: Context,
    var callRecordList: List<IMMessage>, // 通话记录列表数据集
    var callRecordSelectMap: MutableMap<IMMessage, Boolean>,
    var listener: OnItemSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder checks to choose a
     * layout.
     */
    companion object {
        const val NORMAL_TYPE = 0x01
        const val FOOTER_TYPE = 0x02
    }

    /**
     * Compared against CallRecordStatusBean.type; any other type value leaves the row's type icon
     * untouched.
     */
    val ALA_TYPE_AUDIO = 1 // 语音通话
    val ALA_TYPE_VIDEO = 2  // 视频通话

    /**
     * Compared against CallRecordStatusBean.status; together with direction these pick the status
     * text, icon and colour in onBindViewHolder.
     */
    val ALA_STATUS_CALL = 1  // 通话中
    val ALA_STATUS_CANCEL = 2  // 呼叫取消
    val ALA_STATUS_REJECT = 3  // 呼叫拒绝
    val ALA_STATUS_MISSED_CALL = 4  // 未接通
    val ALA_STATUS_MISSED_BUSY = 5   // 对方忙线
    val ALA_STATUS_DISCONNECT = 6  // 通话断开

    /**
     * Compared against the message's direct.value; only the binding code reads these two values.
     */
    var ALA_DIRECTION_CALL = 0  // 主叫
        private set
    val ALA_DIRECTION_CALLED = 1 // 被叫

    // 需要呈现的日期的格式
    private val dateFormat = "MM-dd"
    private val dateFormat2 = "yyyy-MM-dd"
    private val timeFormat = "HH:mm"
    /**
     * Selection mode flag: when true, checkboxes are shown and row clicks toggle selection; when
     * false, clicks do nothing.
     */
    private var checkedBoxVisible = false
    /**
     * Footer text switch: true shows the loading text with a spinner, false shows the no-more text
     * without it.
     */
    private var loadMore = true
    private var footer = true

    /**
     * Rows typed FOOTER_TYPE get the no-more/loading layout; every other type gets the call-record
     * item layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == FOOTER_TYPE) { // 底布局
            FooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.ala_layout_no_more, parent, false)
            )
        } else { // 正常显示布局
            CallRecordViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.ala_item_call_reocrd, parent, false)
            )
        }
    }

    /**
     * 通知已经没有更多数据了
     */
    fun loadNoMore() {
        // After this the footer shows the no-more text and hides the spinner until the adapter is
        // recreated, because nothing here sets loadMore back to true.
        loadMore = false
        notifyDataSetChanged()
    }

    /**
     * Collapses the footer layout to GONE on the next bind without changing the item count.
     */
    fun hideFooter() {
        footer = false
        notifyDataSetChanged()
    }

    fun showFooter() {
        footer = true
        notifyDataSetChanged()
    }

    /**
     * Changing this rebinds all rows so the checkbox visibility and click behaviour switch
     * together.
     */
    fun setCheckBoxVisible(visible: Boolean) {
        checkedBoxVisible = visible
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CallRecordViewHolder) {
            // A new Gson is built on every bind; the bean fields drive all branching below.
            val bean = Gson().fromJson(
                callRecordList[position].attachStr,
                CallRecordStatusBean::class.java
            )
            if (checkedBoxVisible) {
                holder.checkBox.visibility = View.VISIBLE
            } else {
                holder.checkBox.visibility = View.GONE
            }
            // Messages missing from the map show as unchecked, so the map only needs entries for
            // rows the user has touched.
            holder.checkBox.isChecked = if (callRecordSelectMap[callRecordList[position]] != null) {
                callRecordSelectMap[callRecordList[position]] as Boolean
            } else {
                false
            }
            // The lambda captures the bound position; the map is keyed by the IMMessage at that
            // position, and the listener receives the whole shared map, not just the changed
            // entry.
            holder.layout.setOnClickListener {
                if (!checkedBoxVisible) {
                    return@setOnClickListener
                }
                holder.checkBox.isChecked = !holder.checkBox.isChecked
                callRecordSelectMap[callRecordList[position]] = holder.checkBox.isChecked
                listener.onItemSelected(position, callRecordSelectMap)
            }
            // Incoming calls with status missed or cancelled get one drawable per call type; every
            // other status and direction gets the other drawable.
            if (bean.type == ALA_TYPE_AUDIO) {
                if ((bean.status == ALA_STATUS_MISSED_CALL || bean.status == ALA_STATUS_CANCEL)
                    && callRecordList[position].direct.value == ALA_DIRECTION_CALLED
                ) {
                    holder.callImage.setImageResource(R.drawable.ala_ic_audio_call)
                } else {
                    holder.callImage.setImageResource(R.drawable.ala_ic_audio_missed_call)
                }
            } else if (bean.type == ALA_TYPE_VIDEO) {
                if ((bean.status == ALA_STATUS_MISSED_CALL || bean.status == ALA_STATUS_CANCEL)
                    && callRecordList[position].direct.value == ALA_DIRECTION_CALLED
                ) {
                    holder.callImage.setImageResource(R.drawable.ala_ic_video_call)
                } else {
                    holder.callImage.setImageResource(R.drawable.ala_ic_video_missed_call)
                }
            }
            holder.date.text = getTime(callRecordList[position].time)
            holder.time.text = stamp2Date(timeFormat, callRecordList[position].time)
            // Duration is shown only for connected or disconnected calls; an empty durations list
            // shows 0.
            if (bean.status == ALA_STATUS_CALL || bean.status == ALA_STATUS_DISCONNECT) {
                val duration = if (bean.durations.isNotEmpty()) {
                    bean.durations[0].duration
                } else {
                    0
                }
                holder.callTime.visibility = View.VISIBLE
                // The value is split as duration/60 and duration%60, each padded to two digits:
                // 125 gives "02:05", and 6000 gives "100:00".
                holder.callTime.text = context.getString(R.string.ala_text_call_time) + " " + String.format(
                    "%02d", duration / 60
                ) + ":" + String.format("%02d", duration % 60)
            } else {
                holder.callTime.visibility = View.GONE
            }
            // Reset to the neutral colour on every bind, because recycled holders may still carry
            // the theme colour that the missed-call branches set.
            holder.callStatus.setTextColor(context.resources.getColor(R.color.color_neutral_g50))
            // Each status branch sets both the compound drawable and the text, so a recycled row
            // keeps nothing from its last use; an unknown status only gets the colour reset above.
            if (bean.status == ALA_STATUS_CALL) {
                if (callRecordList[position].direct.value == ALA_DIRECTION_CALLED) {
                    val drawable =
                        context.resources.getDrawable(R.drawable.ala_ic_called, null)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.callStatus.setCompoundDrawables(drawable, null, null, null)
                    holder.callStatus.text = context.getString(R.string.ala_text_called)
                } else {
                    val drawable = context.resources.getDrawable(R.drawable.ala_ic_call, null)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.callStatus.setCompoundDrawables(drawable, null, null, null)
                    holder.callStatus.text = context.getString(R.string.ala_text_call)
                }
            } else if (bean.status == ALA_STATUS_CANCEL) {
                if (callRecordList[position].direct.value == ALA_DIRECTION_CALLED) {
                    val drawable =
                        context.resources.getDrawable(R.drawable.ala_ic_missed_call)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.callStatus.setCompoundDrawables(drawable, null, null, null)
                    holder.callStatus.text = context.getString(R.string.ala_text_call_missed)
                    holder.callStatus.setTextColor(context.resources.getColor(R.color.color_theme_t50))
                } else {
                    val drawable = context.resources.getDrawable(R.drawable.hw_ic_cancel, null)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.callStatus.setCompoundDrawables(drawable, null, null, null)
                    holder.callStatus.text = context.getString(R.string.ala_text_call_cancel)
                }
            } else if (bean.status == ALA_STATUS_REJECT) {
                holder.callStatus.setCompoundDrawables(null, null, null, null)
                if (callRecordList[position].direct.value == ALA_DIRECTION_CALLED) {
                    holder.callStatus.text = context.getString(R.string.ala_text_call_reject)
                } else {
                    holder.callStatus.text = context.getString(R.string.ala_text_call_rejected)
                }
            } else if (bean.status == ALA_STATUS_MISSED_CALL) {
                // An outgoing missed call is shown as not connected with no icon; an incoming one
                // is shown as missed, with an icon and the theme colour.
                if (callRecordList[position].direct.value == ALA_DIRECTION_CALL) {
                    holder.callStatus.setCompoundDrawables(null, null, null, null)
                    holder.callStatus.text = context.getString(R.string.ala_text_call_no_connect)
                } else {
                    val drawable =
                        context.resources.getDrawable(R.drawable.ala_ic_missed_call)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    holder.callStatus.setCompoundDrawables(drawable, null, null, null)
                    holder.callStatus.text = context.getString(R.string.ala_text_call_missed)
                    holder.callStatus.setTextColor(context.resources.getColor(R.color.color_theme_t50))
                }
            } else if (bean.status == ALA_STATUS_MISSED_BUSY) {
                holder.callStatus.setCompoundDrawables(null, null, null, null)
                holder.callStatus.text = context.getString(R.string.ala_text_call_busy)
            } else if (bean.status == ALA_STATUS_DISCONNECT) {
                holder.callStatus.setCompoundDrawables(null, null, null, null)
                holder.callStatus.text = context.getString(R.string.ala_text_call_disconnect)
            }
        } else if (holder is FooterViewHolder) {
            // Footer visibility is checked first; loadMore only matters while the footer is
            // visible.
            if (footer) {
                holder.layout.visibility = View.VISIBLE
                if (loadMore) {
                    holder.loading.text = context.getString(R.string.ala_text_record_loading)
                    holder.progressBar.visibility = View.VISIBLE
                } else {
                    holder.progressBar.visibility = View.GONE
                    holder.loading.text = context.getString(R.string.ala_text_no_more)
                }
            } else {
                holder.layout.visibility = View.GONE
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is typed as footer only when it is 10 or higher. With 15 records,
        // position 14 is FOOTER_TYPE. With 10 records, the last position is 9, so no footer row
        // appears. The count below does not add an extra slot, so the footer takes the place of
        // the last record's row.
        return if (position >= 10 && position + 1 == itemCount) {
            FOOTER_TYPE
        } else {
            NORMAL_TYPE
        }
    }

    override fun getItemCount(): Int {
        // This is simply the list size, and 0 for an empty list.
        return if (callRecordList.isNotEmpty()) {
            callRecordList.size
        } else {
            0
        }

    }

    /**
     * 获取日期显示
     */
    private fun getTime(date: Long): String {
        // Both calendars use the default time zone and locale, so "today" depends on the device
        // clock.
        val todayCalendar = Calendar.getInstance()
        val otherCalendar = Calendar.getInstance()
        otherCalendar.timeInMillis = date
        var str: String
        // 判断年份
        if (todayCalendar[Calendar.YEAR] == otherCalendar[Calendar.YEAR]) {
            // The difference in day-of-year only picks 今天 or 昨天 within the same calendar year. For
            // example, Jan 1 compared with Dec 31 of the previous year falls to the full
            // yyyy-MM-dd form. A later date in the same year gives a negative difference and falls
            // to MM-dd.
            val temp: Int = todayCalendar[Calendar.DAY_OF_YEAR] -
                    otherCalendar[Calendar.DAY_OF_YEAR]
            str = when (temp) {
                0 -> { // 相差为0天
                    "今天"
                }
                1 -> { // 相差为1天
                    "昨天"
                }
                else -> {  // 相差2天以上
                    stamp2Date(dateFormat, date)
                }
            }
        } else { // 不是同一年的日期
            // Dates from another year include the year, e.g. 2 March of a different year prints in
            // yyyy-MM-dd form rather than MM-dd.
            str = stamp2Date(dateFormat2, date)
        }

        return str
    }

    interface OnItemSelectedListener {
        /**
         * Called after each toggle with the clicked position and the same map instance the adapter
         * mutates.
         */
        fun onItemSelected(position: Int, callRecordList: MutableMap<IMMessage, Boolean>)
    }

    /**
     * Holds the row's views, looked up once per inflated item; the layout view is the click target
     * for selection.
     */
    class CallRecordViewHolder(
        itemView: View // 通话记录列表Item
    ) : RecyclerView.ViewHolder(itemView) {
        var layout: RelativeLayout = itemView.findViewById(R.id.ala_call_record_item_layout)
        var callImage: ImageView = itemView.findViewById(R.id.ala_call_type_image) // 通话类型（语音、视频）图标
        var date: TextView = itemView.findViewById(R.id.ala_call_date) // 通话日期
        var time: TextView = itemView.findViewById(R.id.ala_call_record_time) // 通话时间
        var callStatus: TextView = itemView.findViewById(R.id.ala_call_status) // 通话状态（主动取消、无人接听）
        var callTime: TextView = itemView.findViewById(R.id.ala_call_time) // 通话时长
        var checkBox: CheckBox = itemView.findViewById(R.id.ala_call_record_check)
    }

    /**
     * 底布局
     */
    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding code fills this text, and the progress bar visibility, from loadMore.
         */
        var loading: TextView = itemView.findViewById(R.id.ala_text_loading) // 下一页内容加载提示
        var progressBar: ProgressBar = itemView.findViewById(R.id.ala_progress_bar) // 加载进度
        var layout: LinearLayout = itemView.findViewById(R.id.ala_layout_footer)
    }
}

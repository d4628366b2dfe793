/*
 * Shows a RecyclerView list that mixes String section titles with HomeworkItemBean entries and
 * always adds one footer row after the data. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row; content
 * rows go through refreshView, setListener and refreshSelect in that order. Edit mode, the footer
 * flags and the selection list are read only at bind time, so a change shows only after a rebind.
 * The footer methods call notifyDataSetChanged themselves, but setEdit does not. Clicks are passed
 * on to three optional listener interfaces.
 */
package com.youdao.aladdin.homework.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.youdao.aladdin.homework.R
import com.youdao.aladdin.homework.model.bean.HomeworkItemBean

/**
 * Both lists are kept as the references passed in, so changes the caller makes show up on the next
 * bind. selectElements holds hwId values, not positions.
 */
class HomeworkListAdapter(
    private val context: Context,
    private val dataList: List<Any>,
    private val selectElements: List<Long>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CONTENT = 1
        const val TYPE_FOOTER = 2
    }

    /**
     * When true, row clicks and thumb-up clicks are ignored and the select overlay is shown. The
     * caller must trigger a rebind after setEdit.
     */
    private var isEdit = false

    private var onItemClickListener: OnItemClickListener? = null

    private var onSelectClickListener: OnSelectClickListener? = null

    private var onThumbUpClickListener: OnThumbUpClickListener? = null

    /**
     * loadMore chooses the footer text: the loading text with the spinner, or the no-more text
     * without it. footer decides whether the footer content is visible at all. The footer row is
     * counted either way.
     */
    private var loadMore = true

    private var footer = true

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnThumbUpClickListener(onThumbUpClickListener: OnThumbUpClickListener) {
        this.onThumbUpClickListener = onThumbUpClickListener
    }

    fun setOnItemSelectListener(onSelectClickListener: OnSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener
    }

    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
    }

    fun showLoadNoMore() {
        loadMore = false
        footer = true
        notifyDataSetChanged()
    }

    fun showLoading() {
        loadMore = true
        footer = true
        notifyDataSetChanged()
    }

    fun hideFooter() {
        footer = false
        notifyDataSetChanged()
    }

    /**
     * Example: with three data entries itemCount is 4, so position 3 is the footer and positions 0
     * to 2 are classified by their element type. The footer check comes first because position 3
     * has no dataList element.
     */
    override fun getItemViewType(position: Int): Int {
        // The last row is always the footer; String entries are section titles
        return when {
            (position + 1) == itemCount -> TYPE_FOOTER
            dataList[position] is HomeworkItemBean -> TYPE_CONTENT
            dataList[position] is String -> TYPE_TITLE
            else -> TYPE_CONTENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ala_item_homework_list_title, parent, false)
                HomeworkTitleViewHolder(view)
            }
            TYPE_FOOTER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ala_item_homework_list_footer, parent, false)
                HomeworkFootViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.ala_item_homework_list_content, parent, false)
                HomeworkContentViewHolder(view)
            }
        }
    }

    /**
     * Dispatch is by holder class, not by viewType. The footer branch never reads dataList, which
     * matters because its position is past the end of the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is HomeworkTitleViewHolder -> {
                holder.tvTitle.text = dataList[position] as String
            }
            holder is HomeworkFootViewHolder -> {
                if (footer) {
                    holder.llFooter.visibility = View.VISIBLE
                    if (loadMore) {
                        holder.tvLoading.text = context.getString(R.string.ala_homework_text_record_loading)
                        holder.pbLoading.visibility = View.VISIBLE
                    } else {
                        holder.pbLoading.visibility = View.GONE
                        holder.tvLoading.text = context.getString(R.string.ala_homework_text_no_more)
                    }
                } else {
                    // A hidden footer collapses only its inner layout. The row itself still takes
                    // the last position.
                    holder.llFooter.visibility = View.GONE
                }
            }
            holder is HomeworkContentViewHolder -> {
                val homeworkItemBean = dataList[position] as HomeworkItemBean
                val contentHolder = holder
                // refreshView sets the content, setListener attaches the clicks, and refreshSelect
                // applies the edit overlay and the selection icon, so each reused view is fully
                // reset for its new bean.
                refreshView(contentHolder, homeworkItemBean)
                setListener(contentHolder, homeworkItemBean, position)
                refreshSelect(contentHolder, homeworkItemBean, position)
            }
        }
    }

    /**
     * The extra row is the footer, so an empty dataList still produces one row.
     */
    override fun getItemCount(): Int {
        return dataList.size + 1
    }

    class HomeworkTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    }

    class HomeworkContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivThumbnail: ImageView = itemView.findViewById(R.id.ivThumbnail)
        var ivIsRead: ImageView = itemView.findViewById(R.id.ivIsRead)
        var tvTime: TextView = itemView.findViewById(R.id.tvTime)
        var ivThumbUp: ImageView = itemView.findViewById(R.id.ivThumbUp)
        var ivPause: ImageView = itemView.findViewById(R.id.ivPause)
        var ivAudio: ImageView = itemView.findViewById(R.id.ivAudio)
        var flEdit: FrameLayout = itemView.findViewById(R.id.flEdit)
        var ivSelect: ImageView = itemView.findViewById(R.id.ivSelect)
    }

    class HomeworkFootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvLoading: TextView = itemView.findViewById(R.id.tvLoading)
        var pbLoading: ProgressBar = itemView.findViewById(R.id.pbLoading)
        var llFooter: LinearLayout = itemView.findViewById(R.id.llFooter)
    }

    /**
     * Types 1 and 2 load the thumbnail URL through Glide, with the default picture shown while
     * loading and on error. Any other type clears the image and shows a neutral background colour
     * instead.
     */
    private fun refreshView(holder: HomeworkContentViewHolder, homeworkItemBean: HomeworkItemBean) {
        when (homeworkItemBean.hwType) {
            1 -> {
                Glide.with(context)
                    .load(homeworkItemBean.thumbnail)
                    .error(R.drawable.hw_com_pic_default)
                    .placeholder(R.drawable.hw_com_pic_default)
                    .into(holder.ivThumbnail)
            }
            2 -> {
                Glide.with(context)
                    .load(homeworkItemBean.thumbnail)
                    .error(R.drawable.hw_com_pic_default)
                    .placeholder(R.drawable.hw_com_pic_default)
                    .into(holder.ivThumbnail)
            }
            else -> {
                holder.ivThumbnail.setBackgroundColor(context.getColor(R.color.color_neutral_g30))
                holder.ivThumbnail.setImageResource(0)
            }
        }

        holder.tvTime.text = homeworkItemBean.displayTime
        // A null unread value counts as read and hides the marker. The same rule applies to
        // thumbUp below.
        holder.ivIsRead.visibility = if (homeworkItemBean.unread == true) View.VISIBLE else View.GONE
        if (homeworkItemBean.thumbUp == true) {
            val value = TypedValue()
            // The liked icon is resolved from the homework_thumb_up theme attribute on each bind,
            // so it follows the current theme. The unliked icon is a fixed drawable.
            context.theme.resolveAttribute(R.attr.homework_thumb_up, value, true)
            holder.ivThumbUp.setImageResource(value.resourceId)
        } else {
            holder.ivThumbUp.setImageResource(R.drawable.ala_hw_ic_un_thumb_up)
        }
        // Type 2 shows the pause overlay and type 3 shows the audio icon, while type 1 hides both.
        when (homeworkItemBean.hwType) {
            1 -> {
                holder.ivPause.visibility = View.GONE
                holder.ivAudio.visibility = View.GONE
            }
            2 -> {
                holder.ivPause.visibility = View.VISIBLE
                holder.ivAudio.visibility = View.GONE
            }
            3 -> {
                holder.ivPause.visibility = View.GONE
                holder.ivAudio.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Listeners are replaced on every bind and capture the position and bean from that bind.
     */
    private fun setListener(holder: HomeworkContentViewHolder, homeworkItemBean: HomeworkItemBean, position: Int) {
        holder.itemView.setOnClickListener {
            if (!isEdit) {
                onItemClickListener?.onItemClick(position)
            }
        }

        holder.flEdit.setOnClickListener {
            // The hwId is passed on without checking isEdit. refreshSelect shows this overlay only
            // in edit mode.
            onSelectClickListener?.onSelectClick(homeworkItemBean.hwId)
        }

        holder.ivThumbUp.setOnClickListener {
            val thumbUp = homeworkItemBean.thumbUp
            // The requested state is the inverse of the current one: thumbUp = true calls
            // onThumbUpClick(hwId, false, position). A null thumbUp sends nothing. The icon does
            // not change here; it changes only after the bean is updated and the row is rebound.
            if (!isEdit && thumbUp != null) {
                onThumbUpClickListener?.onThumbUpClick(homeworkItemBean.hwId, !thumbUp, position)
            }
        }
    }

    private fun refreshSelect(holder: HomeworkContentViewHolder, homeworkItemBean: HomeworkItemBean, position: Int) {
        if (isEdit) {
            holder.flEdit.visibility = View.VISIBLE
        } else {
            holder.flEdit.visibility = View.GONE
        }

        // Selection is matched by hwId, not by position, so it follows the item even if dataList
        // is reordered.
        if (selectElements.contains(homeworkItemBean.hwId)) {
            holder.ivSelect.setImageResource(R.drawable.ala_hw_ic_select)
        } else {
            holder.ivSelect.setImageResource(R.drawable.ala_hw_ic_un_select)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface OnSelectClickListener {
        fun onSelectClick(hwId: Long)
    }

    interface OnThumbUpClickListener {
        /**
         * thumbUp is the new state being requested, already inverted from the bean's current
         * value.
         */
        fun onThumbUpClick(hwId: Long, thumbUp: Boolean, position: Int)
    }
}

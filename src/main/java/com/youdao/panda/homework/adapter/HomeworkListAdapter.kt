/*
 * Backs a RecyclerView of homework entries: any String in the data renders as the publish header,
 * every other entry is cast to HomeworkBean and rendered as a card with dates, collapsible text,
 * up to three audio clips and a four-column grid of pictures plus an optional video thumbnail. One
 * footer row always follows the data and shows either a loading spinner or a no-more message. The
 * fields playItemPosition and playItemIndex are shared by all rows and record which clip on which
 * row is playing. Every play, stop, completion or footer change calls notifyDataSetChanged, so all
 * visible rows rebind and only the matching clip animates.
 */
package com.youdao.panda.homework.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.youdao.baseapp.AppContext
import com.youdao.hardware.common.manager.StatisticsHelper
import com.youdao.hardware.common.utils.dp2px
import com.youdao.hardware.common.utils.stamp2Date
import com.youdao.panda.homework.R
import com.youdao.panda.homework.activity.HomeworkPublishActivity
import com.youdao.panda.homework.model.bean.HomeworkBean
import com.youdao.panda.homework.model.bean.ImageBean
import com.youdao.panda.homework.model.bean.MultiMediaType
import com.youdao.panda.homework.widget.AudioItemView

/**
 * Non-String entries in data must be HomeworkBean, because onBindViewHolder casts them without
 * checking; the list is read directly and never copied, so callers must notify after changing it.
 */
class HomeworkListAdapter(
    private val data: List<Any>,
    private val childYid: String,
    var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_CONTENT = 1
        const val TYPE_FOOTER = 2
    }

    /**
     * Adapter position of the row whose clip is playing, or -1 when none is; playItemIndex picks
     * clip 0 to 2 on that row and is reset to 0 whenever playback ends.
     */
    private var playItemPosition = -1
    private var playItemIndex = 0

    /**
     * loadMore chooses between the spinner with loading text and the no-more text, and footer
     * shows or hides the footer content. Both start true, so the footer shows loading until a
     * caller changes it.
     */
    private var loadMore = true
    private var footer = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // viewType comes from getItemViewType; TYPE_CONTENT falls into the else branch.
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.panda_item_homework_header, parent, false)
                HomeworkHeaderViewHolder(view)
            }
            TYPE_FOOTER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.panda_item_homework_footer, parent, false)
                HomeworkFootViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.panda_item_homework_view, parent, false)
                HomeworkViewHolder(view)
            }
        }
    }

    /**
     * Holders are matched by type first, so the footer, whose position equals data.size, is
     * handled before data[position] is ever read.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HomeworkFootViewHolder -> {
                // The footer row is always counted in getItemCount; hiding it only makes its
                // content GONE.
                if (footer) {
                    holder.llFooter.visibility = View.VISIBLE
                    if (loadMore) {
                        holder.tvLoading.text = context.getString(R.string.panda_homework_text_record_loading)
                        holder.pbLoading.visibility = View.VISIBLE
                    } else {
                        holder.pbLoading.visibility = View.GONE
                        holder.tvLoading.text = context.getString(R.string.panda_homework_text_no_more)
                    }
                } else {
                    holder.llFooter.visibility = View.GONE
                }
            }
            is HomeworkHeaderViewHolder -> {
                // A recycled header gets a fresh listener on each bind, which replaces the old
                // one.
                holder.flPublish.setOnClickListener() {
                    goHomeworkPublishActivityWithPoints()
                    StatisticsHelper.doActionStatistics(null,"send_homework_assign_homework_click")
                }
            }
            else -> {
                // This cast holds because getItemViewType returns TYPE_CONTENT only for
                // non-footer, non-String positions.
                holder as HomeworkViewHolder
                val homework = data[position] as HomeworkBean

                // 时间
                initTime(holder, homework)
                // 文字
                initText(holder, homework)
                // 音频
                initAudio(holder, position, homework)
                // 图片
                initPicture(holder, homework)

                // 监听
                setListener(holder, homework)
            }
        }
    }


    /**
     * With a null homework the publish screen opens empty for new homework; with a bean it opens
     * filled with that bean for republishing.
     */
    private fun goHomeworkPublishActivityWithPoints(homework: HomeworkBean? = null) {
        var intent = HomeworkPublishActivity.getIntent(
            context,
            childYid,
            homework
        )

        // When a current activity exists, its intent's points bundle is carried over into the new
        // intent; otherwise the plain intent is started.
        val activity = AppContext.extension().currActivity
        activity?.let {
            intent = AppContext.extension().pointsReporter.transportPointsBundle(it.intent, intent)
        }
        context.startActivity(intent)
    }


    /**
     * Example: data of ["header", hw1, hw2] gives itemCount 4, so position 3 is the footer,
     * position 0 the header and positions 1 and 2 content. The footer test must come first, or
     * data[3] would be out of range.
     */
    override fun getItemViewType(position: Int): Int {

        // 最后一个为 加载
        return if (position + 1 == itemCount) {
            TYPE_FOOTER
            // 字符串项为 发送作业
        } else if (data[position] is String) {

            TYPE_HEADER
        } else {

            TYPE_CONTENT

        }
    }

    override fun getItemCount(): Int {
        // The extra 1 is the footer row, so even empty data yields one row.
        return data.size + 1
    }

    // 时间
    private fun initTime(holder: HomeworkViewHolder, item: HomeworkBean) {
        // The start time is shown as month and day, and the end time as month, day and
        // hour:minute, both through stamp2Date with these patterns.
        holder.tvCreateTime.text = stamp2Date("MM月dd日", item.startTime) + "作业"
        holder.tvEndTime.text = "截止：${stamp2Date("MM月dd日 HH:mm", item.endTime)}"
    }

    // 文字
    private fun initText(holder: HomeworkViewHolder, item: HomeworkBean) {
        if (item.textAssignHomework.isNullOrEmpty()) {
            holder.llTvContent.visibility = View.GONE
        } else {
            holder.llTvContent.visibility = View.VISIBLE
            holder.tvContent.text = item.textAssignHomework
            // tvLineCount holds the same text only so its line count can be measured; lineCount is
            // valid only after layout, which is why the check is posted.
            holder.tvLineCount.text = item.textAssignHomework

            // 延迟执行
            holder.tvLineCount.post {
                if (holder.tvLineCount.lineCount > 2) {
                    holder.tvContentOpen.visibility = View.VISIBLE
                } else {
                    holder.tvContentOpen.visibility = View.GONE
                }
            }

            // The expanded flag is local to this bind, so every rebind starts it at false again.
            var open = false

            holder.tvContentOpen.setOnClickListener() {
                if (open) {
                    holder.tvContentOpen.text =
                        context.resources.getString(R.string.panda_homework_open)
                    // Collapsing back to two lines matches the more-than-two-lines test that
                    // decides whether the toggle is shown.
                    holder.tvContent.maxLines = 2
                    open = false
                } else {
                    holder.tvContentOpen.text =
                        context.resources.getString(R.string.panda_homework_close)
                    holder.tvContent.maxLines = Int.MAX_VALUE
                    open = true
                }
            }
        }
    }


    // 图片
    private fun initPicture(holder: HomeworkViewHolder, item: HomeworkBean) {
        // The grid is hidden only when there are no pictures and no video at all.
        if (item.pictureAssignHomework.isEmpty() && item.videoAssignHomework == null) {
            holder.imageRecycler.visibility = View.GONE
        } else {

            val list = ArrayList<ImageBean>()
            for (i in item.pictureAssignHomework) {
                // A picture's URL serves as both its thumbnail and its source.
                list.add(ImageBean(i, i, MultiMediaType.PICTURE))
            }

            if (item.videoAssignHomework != null) {
                // The video is added last, and only when it has a non-empty thumbnail.
                if (item.videoAssignHomework.thumbnail.isNullOrEmpty()) {
                } else
                    list.add(
                        ImageBean(
                            item.videoAssignHomework.thumbnail!!,
                            item.videoAssignHomework.url,
                            MultiMediaType.VIDEO
                        )
                    )
            }

            holder.imageRecycler.visibility = View.VISIBLE
            // A new adapter and a new four-column layout manager are set on every bind.
            val imageAdapter = HomeworkImageAdapter(list, context)
            holder.imageRecycler.adapter = imageAdapter
            holder.imageRecycler.layoutManager = GridLayoutManager(context, 4)
            // Recycled holders keep their decorations, so the spacing decoration is added only
            // once instead of piling up on each bind.
            if (holder.imageRecycler.itemDecorationCount < 1) {
                holder.imageRecycler.addItemDecoration(
                    GridSpacingItemDecoration(4, dp2px(10), false)
                )
            }
        }
    }

    // 音频
    private fun initAudio(holder: HomeworkViewHolder, position: Int, item: HomeworkBean) {

        // Since every state change rebinds all rows, this test starts the animation on the one
        // matching clip and stops the other clips, and every clip on other rows.
        if (position == playItemPosition) {
            // 对应播放的 item
            when (playItemIndex) {
                0 -> {
                    holder.audioItem0.startAnimation()
                    holder.audioItem1.stopAnimation()
                    holder.audioItem2.stopAnimation()
                }
                1 -> {
                    holder.audioItem0.stopAnimation()
                    holder.audioItem1.startAnimation()
                    holder.audioItem2.stopAnimation()
                }
                2 -> {
                    holder.audioItem0.stopAnimation()
                    holder.audioItem1.stopAnimation()
                    holder.audioItem2.startAnimation()
                }
            }
        } else {
            holder.audioItem0.stopAnimation()
            holder.audioItem1.stopAnimation()
            holder.audioItem2.stopAnimation()
        }

        // 初始化隐藏,后面根据具体情况展示
        holder.audioItem0.visibility = View.INVISIBLE
        holder.audioItem1.visibility = View.INVISIBLE
        holder.audioItem2.visibility = View.INVISIBLE

        // 播放完成后的监听
        holder.audioItem0.setOnCompleteListener(object : AudioItemView.OnCompleteListener {
            // Completion clears the shared state and rebinds, so the finished clip stops
            // animating.
            override fun onComplete() {
                playItemPosition = -1
                playItemIndex = 0
                notifyDataSetChanged()
            }
        })
        holder.audioItem1.setOnCompleteListener(object : AudioItemView.OnCompleteListener {
            override fun onComplete() {
                playItemPosition = -1
                playItemIndex = 0
                notifyDataSetChanged()
            }
        })
        holder.audioItem2.setOnCompleteListener(object : AudioItemView.OnCompleteListener {
            override fun onComplete() {
                playItemPosition = -1
                playItemIndex = 0
                notifyDataSetChanged()
            }
        })

        // 点击监听第一个
        holder.audioItem0.setOnClickListener() {
            // Tapping the clip that is playing stops it and clears the state. Tapping any other
            // clip starts it and makes it the playing clip. position is captured at bind time, and
            // listeners are reset on every bind, so it stays current after notifyDataSetChanged.
            if (playItemPosition == position && playItemIndex == 0) {
                holder.audioItem0.stopPlay()
                playItemPosition = -1
                playItemIndex = 0
            } else {
                holder.audioItem0.startPlay()
                playItemPosition = position
                playItemIndex = 0
            }
            notifyDataSetChanged()
        }

        // 点击监听第二个
        holder.audioItem1.setOnClickListener() {
            if (playItemPosition == position && playItemIndex == 1) {
                holder.audioItem1.stopPlay()
                playItemPosition = -1
                playItemIndex = 0
            } else {
                holder.audioItem1.startPlay()
                playItemPosition = position
                playItemIndex = 1
            }
            notifyDataSetChanged()
        }


        // 点击监听第三个
        holder.audioItem2.setOnClickListener() {
            if (playItemPosition == position && playItemIndex == 2) {
                holder.audioItem2.stopPlay()
                playItemPosition = -1
                playItemIndex = 0
            } else {
                holder.audioItem2.startPlay()
                playItemPosition = position
                playItemIndex = 2
            }

            notifyDataSetChanged()
        }


        // Example: with two clips, items 0 and 1 become visible with their data and item 2 stays
        // INVISIBLE. Clips past the third are never shown.
        if (item.audioAssignHomework.isEmpty()) {
            holder.llAudio.visibility = View.GONE
        } else {
            holder.llAudio.visibility = View.VISIBLE
            if (item.audioAssignHomework.size >= 1) {
                holder.audioItem0.visibility = View.VISIBLE
                holder.audioItem0.setAudioData(item.audioAssignHomework[0])
            }

            if (item.audioAssignHomework.size >= 2) {
                holder.audioItem1.visibility = View.VISIBLE
                holder.audioItem1.setAudioData(item.audioAssignHomework[1])
            }

            if (item.audioAssignHomework.size >= 3) {
                holder.audioItem2.visibility = View.VISIBLE
                holder.audioItem2.setAudioData(item.audioAssignHomework[2])
            }
        }
    }

    // 监听
    private fun setListener(holder: HomeworkViewHolder, item: HomeworkBean) {
        // Republishing opens the publish screen with this homework filled in and records a click
        // statistic.
        holder.flPublishAgain.setOnClickListener {
            goHomeworkPublishActivityWithPoints(item)
            StatisticsHelper.doActionStatistics(null,"send_homework_rearrange_click")
        }

        holder.flEdit.setOnClickListener {
            // Editing uses HomeworkPublishActivity.start directly with a true flag, so unlike the
            // other two buttons it does not go through the points bundle transfer.
            HomeworkPublishActivity.start(
                context,
                childYid,
                item,
                true
            )
            StatisticsHelper.doActionStatistics(null,"send_homework_edit_job_click")
        }
    }

    /**
     * Holds the header's publish button, which gets its click listener in onBindViewHolder.
     */
    class HomeworkHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var flPublish: FrameLayout = itemView.findViewById(R.id.flPublish)
    }

    /**
     * Holds the footer views that are set from the loadMore and footer flags.
     */
    class HomeworkFootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvLoading: TextView = itemView.findViewById(R.id.tvLoading)
        var pbLoading: ProgressBar = itemView.findViewById(R.id.pbLoading)
        var llFooter: LinearLayout = itemView.findViewById(R.id.llFooter)
    }


    /**
     * Looks up every view of a homework card once; tvLineCount is only used to measure lines for
     * tvContent.
     */
    class HomeworkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCreateTime: TextView = itemView.findViewById(R.id.tvCreateTime)
        var tvEndTime: TextView = itemView.findViewById(R.id.tvEndTime)
        var llAudio: LinearLayout = itemView.findViewById(R.id.llAudio)
        var audioItem0: AudioItemView = itemView.findViewById(R.id.audioItem0)
        var audioItem1: AudioItemView = itemView.findViewById(R.id.audioItem1)
        var audioItem2: AudioItemView = itemView.findViewById(R.id.audioItem2)
        var imageRecycler: RecyclerView = itemView.findViewById(R.id.imageRecycler)

        var llTvContent: LinearLayout = itemView.findViewById(R.id.llTvContent)
        var tvContent: TextView = itemView.findViewById(R.id.tvContent)
        var tvContentOpen: TextView = itemView.findViewById(R.id.tvContentOpen)
        var tvLineCount: TextView = itemView.findViewById(R.id.tvLineCount)

        var flPublishAgain: FrameLayout = itemView.findViewById(R.id.flPublishAgain)
        var flEdit: FrameLayout = itemView.findViewById(R.id.flEdit)

    }


    // 通知清除音频播放动画
    fun clearAudioPlaying() {
        // Only resets the shared play state and rebinds, which stops every animation; it does not
        // call stopPlay on any clip.
        playItemPosition = -1
        playItemIndex = 0
        notifyDataSetChanged()
    }

    /**
     * Shows the footer with the no-more text and hides the spinner.
     */
    fun showLoadNoMore() {
        loadMore = false
        footer = true
        notifyDataSetChanged()
    }

    /**
     * Shows the footer with the spinner and the loading text.
     */
    fun showLoading() {
        loadMore = true
        footer = true
        notifyDataSetChanged()
    }

    /**
     * Keeps the footer row but makes its content GONE; the loadMore flag is left as it was.
     */
    fun hideFooter() {
        footer = false
        notifyDataSetChanged()
    }

}

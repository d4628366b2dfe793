/*
 * Shows cloud-drive entries (audio or video articles and folders) in a RecyclerView, always
 * followed by one footer row, and plays audio inline through a single ExoPlayer that the adapter
 * owns. Data comes in through refreshData, clear and removeSelectData, and each row binding reads
 * dataList and queryKey to set the highlighted name, the subtitle label and the playback
 * indicators. Selection is kept both on each bean's isSelect and in selectCount, and the count is
 * reported to the listener after every change. The player is built at construction and stays in
 * use until onReleaseAudio; its callbacks update whichever row views were last stored as the
 * current audio views. Clicks also send statistics events through CloudDriveBridge.
 */
package com.youdao.cloud.drive.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.databinding.CloudDriveItemCommonLayoutBinding
import com.youdao.cloud.drive.databinding.CloudDriveItemRefreshFooterBinding
import com.youdao.cloud.drive.net.entity.cloud.CloudListBean
import com.youdao.cloud.drive.net.entity.cloud.CloudListResult
import com.youdao.cloud.drive.page.manager.CreateLrcManager
import com.youdao.cloud.drive.utils.CloudDriveDateUtil
import com.youdao.cloud.drive.utils.CloudDriveFileUtil
import com.youdao.cloud.drive.utils.CloudDriveHighlightUtil
import com.youdao.cloud.drive.utils.isFastClick

/**
 * Also implements Player.Listener, so the onIsLoadingChanged and onIsPlayingChanged overrides
 * below receive callbacks from the adapter's own player, which registers it in initExoPlayer.
 */
class CloudDriveAdapter constructor(
    /**
     * 上下文
     */
    private val context: Context,
    /**
     * 来源，用于统计
     */
    private val from: String,
    /**
     * 云盘页面统计的地址
     */
    private val location: String,
    private var listener: CloudDriveListListener?,
    /**
     * 当前搜索key
     */
    private var queryKey: String? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Player.Listener {

    /**
     * TYPE_ARTICLE and TYPE_COLUMN are compared against CloudListBean.type, TYPE_ITEM and
     * TYPE_FOOTER are RecyclerView view types, and the LOADING values are the footer states.
     */
    companion object {
        /**
         * 文章类型
         */
        const val TYPE_ARTICLE = 1

        /**
         * 文件类型夹
         */
        const val TYPE_COLUMN = 2

        /**
         * 普通item
         */
        private const val TYPE_ITEM = 3

        /**
         * 列表底部
         */
        private const val TYPE_FOOTER = 4

        //加载完毕
        const val LOADING_COMPLETE = 5

        //列表无更多数据
        const val LOADING_END = 6
    }

    /**
     * 当前选中数量
     */
    private var selectCount: Int = 0

    /**
     * 列表数据
     */
    private var dataList = ArrayList<CloudListBean>()

    /**
     * 加载状态
     */
    private var loadState = LOADING_COMPLETE

    /**
     * Only TYPE_FOOTER gets the footer layout; every other view type uses the common file/folder
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            TYPE_FOOTER -> {
                val footerView = CloudDriveItemRefreshFooterBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                FooterViewHolder(footerView)
            }
            else -> {
                val item = CloudDriveItemCommonLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                CloudDriveCommonLItemViewHolder(item)
            }
        }
    }

    /**
     * Dispatches on the holder class rather than the position, so the footer never reads dataList.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CloudDriveCommonLItemViewHolder -> {
                holder.bindData(position)
            }
            is FooterViewHolder -> {
                holder.setLoadState()
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the footer, so an empty list still reports a count of 1.
        return dataList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 items itemCount is 4: position 3 gives 4 and becomes the footer, while positions
        // 0 to 2 are items.
        val currentPosition: Int = position + 1
        return when (currentPosition) {
            itemCount -> TYPE_FOOTER
            else -> TYPE_ITEM
        }
    }

    /**
     * 文件/文件夹列表项
     */
    inner class CloudDriveCommonLItemViewHolder(item: CloudDriveItemCommonLayoutBinding) :
        RecyclerView.ViewHolder(item.root) {
        private val viewBinding: CloudDriveItemCommonLayoutBinding = item

        fun bindData(position: Int) {
            val data = dataList[position]
            // Holders are recycled, so indicators left by an earlier binding are cleared first;
            // setAudioStatus turns them back on only for the row that is currently playing.
            viewBinding.audioAnimation.visibility = View.GONE
            viewBinding.tvName.isSelected = false
            viewBinding.audioLoadingView.visibility = View.GONE
            viewBinding.audioAnimation.visibility = View.GONE
            viewBinding.audioPauseView.visibility = View.GONE
            when (data.type) {
                TYPE_ARTICLE -> {
                    // The title decides the icon: an mp4 title shows the video icon, and anything
                    // else, including a null title read as "", shows the music icon.
                    val typeIcon = if (CloudDriveFileUtil.isMp4File(data.article?.title ?: "")) {
                        R.drawable.cloud_drive_icon_video_file
                    } else {
                        R.drawable.cloud_drive_icon_music_file
                    }
                    viewBinding.ivFileTypeIcon.setBackgroundResource(typeIcon)
                    setHighLightText(queryKey, data.article?.title, viewBinding.tvName)
                    viewBinding.tvDate.text =
                        data.article?.createTime?.let { CloudDriveDateUtil.timeFormat(it) }
                    //判断字幕状态
                    when {
                        // This check runs before the lrcStatus check, so an article still
                        // generating subtitles shows the dimmed label even if its lrcStatus is
                        // already 1.
                        data.article?.isCreatingLrc == true -> {
                            viewBinding.tvLrc.isClickable = false
                            viewBinding.tvLrc.visibility = View.VISIBLE
                            viewBinding.tvLrc.alpha = .5f
                            viewBinding.tvLrc.text =
                                context.getString(R.string.cloud_drive_text_lrc_create)
                            viewBinding.vLrcTopGap.visibility = View.VISIBLE
                            viewBinding.vLrcBottomGap.visibility = View.VISIBLE
                        }
                        // lrcStatus 1 is the value updateCompletedLrcData writes on success, and
                        // it shows the full-opacity subtitle entry.
                        data.article?.lrcStatus == 1 -> {
                            viewBinding.tvLrc.isClickable = true
                            viewBinding.tvLrc.alpha = 1f
                            viewBinding.tvLrc.text = context.getString(R.string.cloud_drive_text_lrc)
                            viewBinding.tvLrc.visibility = View.VISIBLE
                            viewBinding.vLrcTopGap.visibility = View.VISIBLE
                            viewBinding.vLrcBottomGap.visibility = View.VISIBLE
                        }
                        else -> {
                            // Any other status, including 0 after a failed generation, hides the
                            // label and both gap views.
                            viewBinding.tvLrc.visibility = View.GONE
                            viewBinding.vLrcTopGap.visibility = View.GONE
                            viewBinding.vLrcBottomGap.visibility = View.GONE
                        }
                    }
                    //音频动画
                    setAudioStatus(viewBinding, data)
                }
                TYPE_COLUMN -> {
                    // Folders never have a subtitle entry, and these views are hidden explicitly
                    // because a recycled holder may have shown them for an article.
                    viewBinding.tvLrc.visibility = View.GONE
                    viewBinding.vLrcTopGap.visibility = View.GONE
                    viewBinding.vLrcBottomGap.visibility = View.GONE
                    viewBinding.ivFileTypeIcon.setBackgroundResource(R.drawable.cloud_drive_icon_folder)
                    setHighLightText(queryKey, data.column?.title, viewBinding.tvName)
                    viewBinding.tvDate.text =
                        data.column?.createTime?.let { CloudDriveDateUtil.timeFormat(it) }
                }
            }
            // The checkbox state comes from the bean, so a selection survives scrolling and
            // rebinding.
            viewBinding.btnCheck.isSelected = data.isSelect
            // setOnClickListener makes the view clickable again, so this guard is what actually
            // ignores taps while subtitles are being generated.
            viewBinding.tvLrc.setOnClickListener {
                if (data.article?.isCreatingLrc == true) {
                    return@setOnClickListener
                }
                doLyricStatistic()
                // A missing article sends empty strings for the key and the title.
                listener?.openLyric(
                    data.article?.articleKey ?: "",
                    data.article?.title ?: ""
                )
            }
            //选择
            viewBinding.btnCheck.setOnClickListener {
                // Both the bean and the view are flipped from the view's current state, which
                // keeps them in step.
                data.isSelect = !it.isSelected
                it.isSelected = !it.isSelected
                if (data.isSelect) {
                    doSelectStatistic()
                    selectCount++
                } else {
                    // The decrement stops at 0, so selectCount never goes negative even if it has
                    // drifted from the beans.
                    if (selectCount > 0) {
                        selectCount--
                    }
                }
                // The listener receives the new count after every toggle, whether it was a select
                // or a deselect.
                listener?.onSelectChange(selectCount)
            }
            //点击音频文件，播放文件；点击文件夹，进入下一级文件夹
            viewBinding.leftLayout.setOnClickListener {
                // Repeated taps within the isFastClick window are dropped.
                if (isFastClick(it)) {
                    return@setOnClickListener
                }
                //选择
                if (viewBinding.btnCheck.isSelected) {
                    // Tapping the left side of a selected row deselects it instead of opening or
                    // playing it.
                    data.isSelect = false
                    viewBinding.btnCheck.isSelected = false
                    if (selectCount > 0) {
                        selectCount--
                    }
                    listener?.onSelectChange(selectCount)
                    return@setOnClickListener
                }
                // While any row is selected, taps on unselected rows neither play nor open
                // anything.
                if (selectCount > 0) {
                    return@setOnClickListener
                }
                //音频文件
                if (data.type == TYPE_ARTICLE && !TextUtils.isEmpty(data.article?.audioUrl)) {
                    // Only articles with a non-empty audioUrl get here: an mp4 title is handed to
                    // the listener as a video, and any other title plays inline, so a row titled
                    // "a.mp4" calls openVideoFile while "a.mp3" calls playAudio.
                    if (CloudDriveFileUtil.isMp4File(data.article?.title ?: "")) {
                        listener?.openVideoFile(data.article?.audioUrl ?: "")
                    } else {
                        doFileStatistic("audio")
                        playAudio(viewBinding, data)
                    }
                    return@setOnClickListener
                }
                //文件夹
                if (data.type == TYPE_COLUMN && !TextUtils.isEmpty(data.column?.columnKey ?: "")) {
                    // Folders need a non-empty columnKey, and a missing deep is sent as 0.
                    doFileStatistic("file")
                    listener?.openFolder(
                        data.column?.columnKey ?: "",
                        data.column?.title ?: "",
                        data.column?.deep ?: 0
                    )
                    return@setOnClickListener
                }
            }
            //点击右侧布局，选择文件
            viewBinding.rightLayout.setOnClickListener {
                // Routes the right side through the checkbox listener above, so both areas share
                // one selection path and one statistics call.
                viewBinding.btnCheck.performClick()
            }
        }
    }

    /**
     *  设置高亮
     */
    private fun setHighLightText(
        @Suppress("SameParameterValue") query: String?,
        title: String?,
        tvName: TextView,
    ) {
        // With no search key the title is shown as plain text.
        if (query.isNullOrEmpty()) {
            tvName.text = title
            return
        }
        // Marks the query inside the title in the red resource color; a null title is passed as
        // "".
        val highLightText =
            CloudDriveHighlightUtil.getSpannable(
                title ?: "",
                query,
                ContextCompat.getColor(context, R.color.cloud_drive_red)
            )
        // Falls back to the plain title when no spannable comes back or it is empty.
        if (highLightText == null || highLightText.isEmpty()) {
            tvName.text = title
            return
        }
        tvName.text = highLightText
    }

    /**
     * 底部加载loading
     */
    inner class FooterViewHolder(foot: CloudDriveItemRefreshFooterBinding) :
        RecyclerView.ViewHolder(foot.root) {
        private val viewBinding: CloudDriveItemRefreshFooterBinding = foot

        /**
         * COMPLETE uses INVISIBLE so the footer keeps its height, while END removes the spinner
         * and shows the end layout; any other value leaves the views as they are.
         */
        fun setLoadState() {
            when (loadState) {
                LOADING_COMPLETE -> {
                    viewBinding.pbLoading.visibility = View.INVISIBLE
                    viewBinding.tvLoading.visibility = View.INVISIBLE
                    viewBinding.llEnd.visibility = View.GONE
                }
                LOADING_END -> {
                    viewBinding.pbLoading.visibility = View.GONE
                    viewBinding.tvLoading.visibility = View.GONE
                    viewBinding.llEnd.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 清理数据
     */
    fun clear() {
        // Only the data is cleared; selectCount and the playing audio are left as they were.
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * 全选/反选
     */
    fun selectAllData(isSelectAll: Boolean) {
        // Every bean is marked, and the count becomes the list size, so 5 rows give 5 on
        // select-all and 0 on deselect-all.
        dataList.forEach {
            it.isSelect = isSelectAll
        }
        notifyDataSetChanged()
        selectCount = if (isSelectAll) dataList.size else 0
        listener?.onSelectChange(selectCount)
    }

    /**
     * 更新字幕生成数据
     */
    fun updateCompletedLrcData(isSuccess: Boolean, lrcData: CreateLrcManager.LrcTask) {
        // Only the first article with a matching articleKey is updated. Its bean is replaced by a
        // copy, and because the footer is last, the list index equals the adapter position passed
        // to notifyItemChanged.
        for ((index, item) in dataList.withIndex()) {
            if (item.article?.articleKey == lrcData.articleKey) {
                dataList[index] = dataList[index].copy(
                    article = dataList[index].article?.copy(
                        isCreatingLrc = false,
                        lrcStatus = if (isSuccess) {
                            1
                        } else {
                            // A failed generation sets lrcStatus to 0, which hides the subtitle
                            // entry on the next bind.
                            0
                        }
                    )
                )
                notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * 更新等待同步数据
     */
    fun updateWaitingLrcData() {
        // Every selected bean is marked as creating and keeps its selection. A bean with no
        // article keeps a null article, because copy is applied through ?. only.
        for ((index, item) in dataList.withIndex()) {
            if (item.isSelect) {
                dataList[index] = item.copy(
                    article = item.article?.copy(isCreatingLrc = true)
                )
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 是否是加载更多，非下拉刷新
     */
    fun refreshData(
        isLoadingMore: Boolean,
        cloudList: ArrayList<CloudListBean>?,
        queryKey: String? = null,
    ) {
        // Only a full refresh resets selectCount and stops playback; loading more keeps both.
        if (!isLoadingMore) {
            selectCount = 0
            onPauseAudio()
        }
        this.queryKey = queryKey
        // A non-null cloudList replaces the whole list rather than being appended, even when
        // loading more. A null list leaves the data untouched, but queryKey is still updated.
        if (cloudList != null) {
            dataList.clear()
            dataList.addAll(cloudList)
            notifyDataSetChanged()
        }
    }

    /**
     * 获取选中数据
     */
    fun getSelectData(): ArrayList<CloudListBean> {
        // This local list shadows the field; it collects the selected beans in display order into
        // a new list.
        val dataList = ArrayList<CloudListBean>()
        this.dataList.forEach {
            if (it.isSelect) {
                dataList.add(it)
            }
        }
        return dataList
    }

    /**
     * 删除选中数据
     */
    fun removeSelectData(list: ArrayList<CloudListBean>?) {
        // Returns early when there is nothing shown or an empty list is passed. A null list skips
        // the removal but still refreshes the list.
        if (dataList.isNullOrEmpty() || (list != null && list.isEmpty())) {
            return
        }
        //1、选中项删除
        if (list != null) {
            // removeAll matches by equals, which for these copyable beans compares their
            // properties. The count is then rebuilt from the isSelect flags of the remaining
            // beans.
            dataList.removeAll(list)
            updateSelectCount()
        }
        //2、刷新列表
        notifyDataSetChanged()
    }

    /**
     * 选中项是否包含播放过的音频
     */
    fun isIncludeAudioFile(list: ArrayList<CloudListBean>?): Boolean {
        // A null or empty list gives false; otherwise the result is true on the first item whose
        // article audioUrl equals currentPlayUrl.
        if (list != null && list.isEmpty()) {
            return false
        }
        //1、判断删除的音频是否是当前播放的音频
        if (list != null) {
            for (item in list) {
                if (item.article?.audioUrl == currentPlayUrl) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 更新选中数量
     */
    fun updateSelectCount() {
        // Recounted by scanning the beans, so the count matches them again after removals.
        selectCount = getSelectData().size
        listener?.onSelectChange(selectCount)
    }

    /**
     * 设置加载状态
     */
    fun setLoadState(loadState: Int) {
        // The whole list is refreshed, although only the footer reads loadState.
        this.loadState = loadState
        notifyDataSetChanged()
    }

    /**
     * 判断是否是加载结束
     */
    fun isLoadingEnd(): Boolean {
        return loadState == LOADING_END
    }

    /**
     * 进入文件夹，文件夹打开文章详情
     */
    interface CloudDriveListListener {

        //打开文件夹
        fun openFolder(columnKey: String, title: String, deep: Int)

        //打开字幕编辑
        fun openLyric(articleKey: String, title: String)

        //选中变化
        fun onSelectChange(selectedCount: Int)

        //打开视频文件
        fun openVideoFile(url: String)
    }

    /**
     * 获取列表项id
     */
    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an item's id changes whenever it moves.
        return position.toLong()
    }


    /**
     * ************************音频相关*********************************************
     */
    //音频播放器
    private var currentAudioAnimation: LottieAnimationView? = null
    /**
     * These three references point at the indicator views of the row whose audio is loaded. The
     * player callbacks and playAudio change these views, and setAudioStatus points them at a new
     * holder when the playing row is bound again.
     */
    private var currentAudioLoadingView: ProgressBar? = null
    private var currentAudioPauseView: AppCompatImageView? = null
    /**
     * Set when a new item is loaded in playAudio, and reset to null by onPauseAudio.
     */
    private var currentPlayUrl: String? = null //当前播放的资源路径
    /**
     * Runs at construction, so the player exists before any row can be bound or clicked.
     */
    init {
        initExoPlayer()
    }

    /**
     * 初始化音频
     */
    private lateinit var player: ExoPlayer
    private fun initExoPlayer() {
        // Registering the adapter routes the player's loading and playing callbacks to the
        // overrides below.
        player = SimpleExoPlayer.Builder(context).build()
        player.addListener(this)
    }

    /**
     * 列表刷新时恢复当前播放音频的状态
     */
    private fun setAudioStatus(binding: CloudDriveItemCommonLayoutBinding, data: CloudListBean) {
        // Folders and a state with no loaded URL leave the indicators hidden, as bindData already
        // reset them.
        if (data.type == TYPE_COLUMN) {
            return
        }
        if (currentPlayUrl.isNullOrEmpty()) {
            return
        }
        // Restores the indicators only for the row whose URL is loaded, and only while the player
        // is neither idle nor ended; it then takes this holder's views as the current ones.
        if (isCurrentMediaItem(data.article?.audioUrl)
            && player.playbackState != ExoPlayer.STATE_IDLE
            && player.playbackState != ExoPlayer.STATE_ENDED
        ) {
            currentAudioLoadingView = binding.audioLoadingView
            currentAudioAnimation = binding.audioAnimation
            currentAudioPauseView = binding.audioPauseView
            currentAudioAnimation?.cancelAnimation()
            if (player.isPlaying) {
                currentAudioLoadingView?.visibility = View.GONE
                currentAudioAnimation?.visibility = View.VISIBLE
                // The animation start is posted, so it runs after the current bind pass.
                currentAudioAnimation?.post {
                    currentAudioAnimation?.playAnimation()
                }
                currentAudioPauseView?.visibility = View.GONE
            } else {
                currentAudioLoadingView?.visibility = View.GONE
                currentAudioAnimation?.visibility = View.GONE
                currentAudioAnimation?.cancelAnimation()
                currentAudioPauseView?.visibility = View.VISIBLE
            }
            return
        }
        // Rows that are not the current audio have every indicator hidden.
        binding.audioLoadingView.visibility = View.GONE
        binding.audioAnimation.visibility = View.GONE
        binding.audioPauseView.visibility = View.GONE
    }

    /**
     * 当前播放音频
     */
    private fun playAudio(binding: CloudDriveItemCommonLayoutBinding, data: CloudListBean) {
        if (data.article?.audioUrl.isNullOrEmpty()) {
            return
        }
        // With no network a toast is shown, and the audio is paused only if this row is the
        // current one.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
            onNetErrorPauseAudio(data.article?.audioUrl ?: "")
            return
        }
        // Tapping the loaded, unfinished item toggles between pause and play. A different URL, or
        // the same one after it has ended, goes to the else branch and loads it again from the
        // start.
        if (isCurrentMediaItem(data.article?.audioUrl) && player.playbackState != ExoPlayer.STATE_ENDED) {
            if (player.isPlaying) {
                player.pause()
                currentAudioLoadingView?.visibility = View.GONE
                currentAudioAnimation?.visibility = View.GONE
                currentAudioPauseView?.visibility = View.VISIBLE
                currentAudioAnimation?.cancelAnimation()
            } else {
                player.play()
                currentAudioLoadingView?.visibility = View.GONE
                currentAudioAnimation?.visibility = View.VISIBLE
                currentAudioPauseView?.visibility = View.GONE
                currentAudioAnimation?.playAnimation()
            }
        } else {
            // The previous row's indicators are hidden before the current references move to this
            // row; the spinner then follows onIsLoadingChanged.
            player.pause()
            player.clearMediaItems()
            currentPlayUrl = data.article?.audioUrl
            currentAudioLoadingView?.visibility = View.GONE
            currentAudioAnimation?.visibility = View.GONE
            currentAudioPauseView?.visibility = View.GONE
            currentAudioLoadingView = binding.audioLoadingView
            currentAudioAnimation = binding.audioAnimation
            currentAudioPauseView = binding.audioPauseView
            // audioUrl was checked to be non-empty above, so Uri.parse receives a real string.
            val mediaItem = MediaItem.fromUri(Uri.parse(data.article?.audioUrl))
            player.setMediaItem(mediaItem)
            player.prepare()
            player.play()
        }
    }

    /**
     * 判断是不是当前媒体资料
     */
    private fun isCurrentMediaItem(url: String?): Boolean {
        // A null or empty URL never matches, even when currentPlayUrl is also unset.
        if (url.isNullOrEmpty()) {
            return false
        }
        return url == currentPlayUrl
    }

    /**
     * 发生网络异常暂停音频
     */
    private fun onNetErrorPauseAudio(url: String) {
        if (isCurrentMediaItem(url)) {
            // Changes nothing unless the audio is currently playing.
            if (player.isPlaying && player.playbackState != ExoPlayer.STATE_ENDED) {
                player.pause()
                currentAudioLoadingView?.visibility = View.GONE
                currentAudioAnimation?.visibility = View.GONE
                currentAudioPauseView?.visibility = View.VISIBLE
                currentAudioAnimation?.cancelAnimation()
            }
        }
    }

    /**
     * 暂停播放
     */
    fun onPauseAudio() {
        // Stops playback fully: clearing the items and forgetting the URL makes setAudioStatus
        // hide the indicators on every later bind.
        player.pause()
        player.clearMediaItems()
        currentPlayUrl = null
        //取消动画资源
        currentAudioAnimation?.cancelAnimation()
        currentAudioAnimation?.visibility = View.GONE
        currentAudioLoadingView?.visibility = View.GONE
        currentAudioPauseView?.visibility = View.GONE
    }

    fun onReleaseAudio() {
        // The player is not built again, so no audio can play after this call.
        onPauseAudio()
        player.release()
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
        // The spinner shows only while buffering with the animation hidden; once the animation is
        // visible, loading keeps the spinner off.
        val isStopAnim = currentAudioAnimation?.visibility == View.GONE
        currentAudioLoadingView?.visibility =
            if (isLoading && isStopAnim) View.VISIBLE else View.GONE
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Stopping hides the animation but does not show the pause icon; playAudio and
        // onNetErrorPauseAudio show that icon when they pause.
        if (isPlaying) {
            currentAudioAnimation?.playAnimation()
            currentAudioLoadingView?.visibility = View.GONE
            currentAudioAnimation?.visibility = View.VISIBLE
        } else {
            currentAudioAnimation?.cancelAnimation()
            currentAudioAnimation?.visibility = View.GONE
        }
    }
    /**
     * ************************音频相关*********************************************
     */


    /**
     * ************************打点相关*********************************************
     */
    /**
     * 文件夹点击次数统计
     * */
    private fun doFileStatistic(type: String) {
        // The spread array lists the parameters as alternating key and value: type, then from and
        // location from the constructor.
        CloudDriveBridge.bridge().doActionEvent(
            "cloud_page_file_click",
            *arrayOf(
                "type",
                type,
                "from",
                from,
                "location",
                location
            )
        )
    }

    /**
     * 字幕点击次数统计
     * */
    private fun doLyricStatistic() {
        // Sends the subtitle-click event with only the from and location pairs.
        CloudDriveBridge.bridge().doActionEvent(
            "cloud_page_caption_click",
            *arrayOf(
                "from",
                from,
                "location",
                location
            )
        )
    }

    /**
     * 文件选择次数统计
     * */
    private fun doSelectStatistic() {
        // Sent only when a row becomes selected, not when it is deselected.
        CloudDriveBridge.bridge().doActionEvent(
            "cloud_page_file_select_click",
            *arrayOf(
                "from",
                from,
                "location",
                location
            )
        )
    }
    /**
     * ************************打点相关*********************************************
     */
}

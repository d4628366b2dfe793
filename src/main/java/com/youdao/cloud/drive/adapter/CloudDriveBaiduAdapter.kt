/*
 * Shows a cloud-drive file list in a RecyclerView, with a load-more footer as the last row,
 * per-row checkboxes and inline audio playback through one ExoPlayer owned by the adapter. Rows
 * come in through refreshData and are bound by the inner view holder. A click on a row either
 * changes its selection or, while nothing is selected, opens a folder or video, shows a toast or
 * toggles audio. Starting new audio takes two steps: the row click stores the fsId and calls the
 * listener's getAudioUrl, and the host must then pass the URL to the public playAudio. The adapter
 * is also the player's listener, so player callbacks update whichever row views were last stored
 * in the currentAudio fields.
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
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.databinding.CloudDriveItemCommonLayoutBinding
import com.youdao.cloud.drive.databinding.CloudDriveItemRefreshFooterBinding
import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult
import com.youdao.cloud.drive.utils.CloudDriveDateUtil
import com.youdao.cloud.drive.utils.isFastClick
import com.youdao.cloud.drive.utils.CloudDriveFileUtil
import com.youdao.cloud.drive.utils.CloudDriveHighlightUtil

/**
 * from and location are used only as fields of the click statistic events; queryKey is the search
 * text highlighted in file names until refreshData replaces it.
 */
class CloudDriveBaiduAdapter(
    private val context: Context,
    private val from: String,
    private val location: String,
    private var listener: BaiduCloudDriveListListener?, private var queryKey: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Player.Listener {
    /**
     * TYPE_FOLDER and TYPE_FILE are matched against each item's isDir, TYPE_ITEM and TYPE_FOOTER
     * are view types, and the LOADING values are the footer states.
     */
    companion object {
        const val TYPE_FOLDER = 1
        const val TYPE_FILE = 0
        private const val TYPE_ITEM = 2
        private const val TYPE_FOOTER = 3

        const val LOADING_COMPLETE = 4
        const val LOADING_END = 5
    }

    /**
     * These views belong to the row that owns the current audio; player callbacks and tap handlers
     * change only these, and they are reassigned when another row starts audio or when the owning
     * row is bound again.
     */
    private var currentAudioAnimation: LottieAnimationView? = null
    private var currentAudioLoadingView: ProgressBar? = null
    private var currentAudioPauseView: AppCompatImageView? = null
    /**
     * Null means no audio is selected, and then setAudioStatus leaves every row's audio views
     * alone.
     */
    private var currentFsId: Long? = null
    private lateinit var player: ExoPlayer

    private var selectCount = 0
    /**
     * Item positions 0 to size - 1 map straight to this list, and the footer sits at position
     * size.
     */
    private var dataList = ArrayList<BaiduCloudListResult.BaiduCloudData>()
    private var loadState = LOADING_COMPLETE

    /**
     * The player is built as soon as the adapter is constructed, so every adapter instance holds
     * its own player until onReleaseAudio.
     */
    init {
        initExoPlayer()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOTER) {
            val footerLayout = CloudDriveItemRefreshFooterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            FooterViewHolder(footerLayout)
        } else {
            val itemLayout = CloudDriveItemCommonLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            CloudDriveCommonLItemViewHolder(itemLayout)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CloudDriveCommonLItemViewHolder) holder.bindData(position)
        if (holder is FooterViewHolder) holder.setLoadState()
    }

    // One extra row for the loading footer
    override fun getItemCount(): Int {
        return dataList.size + 1
    }

    /**
     * Only the last position is the footer: with 3 items, itemCount is 4, positions 0 to 2 are
     * items and position 3 is the footer; an empty list shows only the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position + 1 == itemCount) {
            TYPE_FOOTER
        } else {
            TYPE_ITEM
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, not only the footer.
     */
    fun setLoadState(loadState: Int) {
        this.loadState = loadState
        notifyDataSetChanged()
    }

    fun isLoadingEnd(): Boolean {
        return loadState == 6
    }

    fun clear() {
        dataList.clear()
        notifyDataSetChanged()
    }

    /**
     * The count is set directly to the list size or to 0 rather than counted per item, then
     * reported to the listener.
     */
    fun selectAllData(isSelectAll: Boolean) {
        for (data in dataList) {
            data.isSelect = isSelectAll
        }
        notifyDataSetChanged()
        selectCount = if (isSelectAll) dataList.size else 0
        listener?.onSelectChange(selectCount)
    }

    /**
     * Only a fresh load (isLoadingMore false) clears the selection count and stops audio. A
     * non-null cloudList replaces the whole list; a null one leaves the rows as they are, while
     * the new queryKey still applies from the next bind.
     */
    fun refreshData(
        isLoadingMore: Boolean,
        cloudList: ArrayList<BaiduCloudListResult.BaiduCloudData>?,
        queryKey: String? = null
    ) {
        if (!isLoadingMore) {
            selectCount = 0
            onPauseAudio()
        }
        this.queryKey = queryKey
        cloudList?.let {
            dataList.clear()
            dataList.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Builds a new list of the items whose isSelect is true, in list order.
     */
    fun getSelectData(): java.util.ArrayList<BaiduCloudListResult.BaiduCloudData> {
        val list = arrayListOf<BaiduCloudListResult.BaiduCloudData>()
        for (baiduCloudData in dataList) {
            if (baiduCloudData.isSelect) list.add(baiduCloudData)
        }
        return list
    }

    /**
     * Falls back to the plain name when the query is null or empty, or when the highlight util
     * returns null or an empty result.
     */
    private fun setHighLightText(queryKey: String?, text: String?, tvName: TextView) {
        if (queryKey.isNullOrEmpty()) {
            tvName.text = text
            return
        }
        val color = ContextCompat.getColor(context, R.color.cloud_drive_red)
        val highLightText = CloudDriveHighlightUtil.getSpannable(text ?: "", queryKey, color)
        if (highLightText == null || highLightText.isEmpty()) {
            tvName.text = text
            return
        }
        tvName.text = highLightText
    }

    /**
     * Folders, and any row while no audio is current, return at once. A row whose fsId matches the
     * current one takes over the currentAudio references while the player is neither idle nor
     * ended, so later callbacks reach the visible views; any other row has all three audio views
     * hidden.
     */
    private fun setAudioStatus(
        binding: CloudDriveItemCommonLayoutBinding,
        cloudData: BaiduCloudListResult.BaiduCloudData
    ) {
        if (cloudData.isDir == TYPE_FOLDER || currentFsId == null)
            return

        // Re-attach the playing item's views after the row is rebound
        if (isCurrentMediaItem(cloudData.fsId)
            && player.playbackState != Player.STATE_IDLE
            && player.playbackState != Player.STATE_ENDED
        ) {
            currentAudioLoadingView = binding.audioLoadingView
            currentAudioAnimation = binding.audioAnimation
            currentAudioPauseView = binding.audioPauseView

            // The animation is cancelled before the restart, and the restart is posted to the
            // view's queue so it runs after the current bind.
            currentAudioAnimation?.cancelAnimation()
            if (player.isPlaying) {
                currentAudioLoadingView?.visibility = View.GONE
                currentAudioAnimation?.visibility = View.VISIBLE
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
        } else {
            binding.audioLoadingView.visibility = View.GONE
            binding.audioAnimation.visibility = View.GONE
            binding.audioPauseView.visibility = View.GONE
        }
    }

    /**
     * A null fsId never matches, even while currentFsId is also null.
     */
    private fun isCurrentMediaItem(fsId: Long?): Boolean {
        if (fsId == null) return false
        return fsId == currentFsId
    }

    /**
     * Because the media source factory wraps audioHeaders, every HTTP load made by this player
     * carries those request headers.
     */
    private fun initExoPlayer() {
        player = SimpleExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(audioHeaders()))
            .build()

        player.addListener(this)
    }

    private fun audioHeaders(): DataSource.Factory {
        val headers = HashMap<String, String>()
        headers["User-Agent"] = "pan.baidu.com"

        return DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers)
    }

    /**
     * The spinner shows only while the player is loading and the animation is hidden: a track that
     * buffers while its animation plays shows no spinner.
     */
    fun onLoadingAudioChanged(isLoading: Boolean) {
        val hasStoppedAnimation = currentAudioAnimation?.visibility == View.GONE
        currentAudioLoadingView?.visibility = if (isLoading && hasStoppedAnimation) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Besides pausing, this empties the playlist and clears currentFsId, so the next tap on the
     * same row asks for a new URL instead of resuming. The view references are kept but their
     * views are hidden.
     */
    fun onPauseAudio() {
        player.pause()
        player.clearMediaItems()
        currentFsId = null

        currentAudioAnimation?.cancelAnimation()
        currentAudioAnimation?.visibility = View.GONE
        currentAudioLoadingView?.visibility = View.GONE
        currentAudioPauseView?.visibility = View.GONE
    }

    /**
     * After release the player cannot be used again, so no playAudio call may follow.
     */
    fun onReleaseAudio() {
        onPauseAudio()
        player.release()
    }

    /**
     * The host calls this with the URL it got after getAudioUrl; setMediaItem replaces any earlier
     * item, and prepare must come before play.
     */
    fun playAudio(url: String) {
        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        val mediaId = mediaItem.mediaId
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }

    /**
     * With no network, a toast is shown and the row is paused only if it is the one playing. A tap
     * on the current, not yet ended item toggles pause and play. Any other tap, including on a
     * finished track, stops the player and asks the listener for a URL.
     */
    private fun playAudio(
        binding: CloudDriveItemCommonLayoutBinding,
        cloudData: BaiduCloudListResult.BaiduCloudData
    ) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
            onNetErrorPauseAudio(cloudData.fsId)
            return
        }

        if (isCurrentMediaItem(cloudData.fsId)
            && player.playbackState != Player.STATE_ENDED
        ) {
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
            // The old row's views are hidden before the references move to the new row, so the old
            // row stops showing its playing or paused state.
            player.pause()
            player.clearMediaItems()
            currentFsId = cloudData.fsId

            currentAudioLoadingView?.visibility = View.GONE
            currentAudioAnimation?.visibility = View.GONE
            currentAudioPauseView?.visibility = View.GONE

            currentAudioLoadingView = binding.audioLoadingView
            currentAudioAnimation = binding.audioAnimation
            currentAudioPauseView = binding.audioPauseView

            // Playback does not start here; it starts only once the host answers with
            // playAudio(url).
            listener?.getAudioUrl(cloudData.fsId)
        }
    }

    /**
     * Nothing happens unless this fsId is the current one and the player is actually playing.
     */
    private fun onNetErrorPauseAudio(fsId: Long) {
        if (isCurrentMediaItem(fsId)) {
            if (player.isPlaying && player.playbackState != Player.STATE_ENDED) {
                player.pause()
                currentAudioLoadingView?.visibility = View.GONE
                currentAudioAnimation?.visibility = View.GONE
                currentAudioPauseView?.visibility = View.VISIBLE
                currentAudioAnimation?.cancelAnimation()
            }
        }
    }

    /**
     * Loading changes from the player go straight to the spinner logic in onLoadingAudioChanged.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        super.onIsLoadingChanged(isLoading)
        onLoadingAudioChanged(isLoading)
    }

    /**
     * The pause icon is not touched here; only the tap handlers and setAudioStatus show or hide
     * it.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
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
     * type is one of "file", "caption", "video" or "audio", as passed by the row click handler.
     */
    private fun doFileStatistic(type: String) {
        CloudDriveBridge.bridge().doActionEvent(
            "cloud_baidu_page_file_click",
            "type", type,
            "from", from, "location", location
        )
    }

    private fun doLyricStatistic() {
        CloudDriveBridge.bridge().doActionEvent(
            "cloud_baidu_page_caption_click",
            "from", from, "location", location
        )
    }

    /**
     * The host implements these; getAudioUrl is expected to end in a call to the public playAudio
     * with the URL for that fsId.
     */
    interface BaiduCloudDriveListListener {
        fun openFolder(parentPath: String?, title: String?)
        fun onSelectChange(selectedCount: Int)
        fun openVideoFile(fsId: Long)
        fun getAudioUrl(fsId: Long)
    }

    inner class CloudDriveCommonLItemViewHolder(private val viewBinding: CloudDriveItemCommonLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Holders are recycled, so the animation visibility and the name's selected state are
         * reset before the item is applied.
         */
        fun bindData(position: Int) {
            val data = dataList[position]
            viewBinding.audioAnimation.visibility = View.GONE
            viewBinding.tvName.isSelected = false

            when (data.isDir) {
                TYPE_FOLDER -> viewBinding.ivFileTypeIcon.setBackgroundResource(R.drawable.cloud_drive_icon_folder)
                // The icon starts as music, a lyric name changes it to lyric and an MP4 name
                // changes it to video, so video wins if both checks match. Lyric files skip
                // setAudioStatus.
                TYPE_FILE -> {
                    var iconId = R.drawable.cloud_drive_icon_music_file
                    iconId = if (CloudDriveFileUtil.isLrcFile(data.serverFilename)) {
                        R.drawable.cloud_drive_icon_lrc_file
                    } else {
                        iconId
                    }
                    iconId = if (CloudDriveFileUtil.isMp4File(data.serverFilename)) {
                        R.drawable.cloud_drive_icon_video_file
                    } else {
                        iconId
                    }
                    viewBinding.ivFileTypeIcon.setBackgroundResource(iconId)
                    if (!CloudDriveFileUtil.isLrcFile(data.serverFilename)) {
                        setAudioStatus(viewBinding, data)
                    }
                }
            }

            setHighLightText(queryKey, data.serverFilename, viewBinding.tvName)
            viewBinding.tvDate.text =
                CloudDriveDateUtil.stampToDate(data.serverModifyTime)

            viewBinding.btnCheck.isSelected = data.isSelect
            // The checkbox's own state flips before the item's does, and the count never goes
            // below 0 when unchecking.
            viewBinding.btnCheck.setOnClickListener {
                data.isSelect = !it.isSelected
                it.isSelected = !it.isSelected
                if (data.isSelect) {
                    selectCount++
                } else if (selectCount > 0) {
                    selectCount--
                }
                listener?.onSelectChange(selectCount)
            }

            // Repeated fast clicks are ignored. A click on a checked row only unchecks it, and
            // while any row is selected, clicks open nothing.
            viewBinding.leftLayout.setOnClickListener {
                if (it.isFastClick()) {
                    return@setOnClickListener
                }
                if (viewBinding.btnCheck.isSelected) {
                    data.isSelect = false
                    viewBinding.btnCheck.isSelected = false
                    if (selectCount > 0) selectCount--
                    listener?.onSelectChange(selectCount)
                    return@setOnClickListener
                }
                if (selectCount > 0) return@setOnClickListener
                // The first matching branch runs: folders need a non-empty path, audio needs
                // category 2, and any other file does nothing.
                when {
                    data.isDir == TYPE_FOLDER && !TextUtils.isEmpty(data.path) -> {
                        doFileStatistic("file")
                        listener?.openFolder(data.path, data.serverFilename)
                    }

                    data.isDir == TYPE_FILE && CloudDriveFileUtil.isLrcFile(data.serverFilename) -> {
                        doFileStatistic("caption")
                        doLyricStatistic()
                        Toast.makeText(context, "暂不支持当前格式文件的预览", Toast.LENGTH_SHORT).show()
                    }

                    data.isDir == TYPE_FILE && CloudDriveFileUtil.isMp4File(data.serverFilename) -> {
                        doFileStatistic("video")
                        listener?.openVideoFile(data.fsId)
                    }

                    data.isDir == TYPE_FILE && data.category == 2 -> {
                        doFileStatistic("audio")
                        playAudio(viewBinding, data)
                    }
                }
            }

            // The right side reuses the checkbox click, so the same selection count logic runs.
            viewBinding.rightLayout.setOnClickListener {
                viewBinding.btnCheck.performClick()
            }
        }

    }

    inner class FooterViewHolder(private val viewBinding: CloudDriveItemRefreshFooterBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Load states other than LOADING_COMPLETE and LOADING_END leave the footer views as they
         * were.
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
     * The id follows the position, so an item that moves to another position gets another id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}

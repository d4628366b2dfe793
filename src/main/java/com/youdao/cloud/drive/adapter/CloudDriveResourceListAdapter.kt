/*
 * Shows a list of audio articles and folder columns and drives one shared player from it. A caller
 * passes a row position and a target state to resetAudioState. That method rewrites the row's
 * AudioPlayData through setData, so convert redraws the row, and then sends the matching command
 * to the player. Player callbacks go the other way: they find the row whose audioUrl equals
 * lastPlayUrl and rewrite its state. lastPlayUrl is therefore the shared link between rows and
 * player. releasePlayer frees the player only if it was ever created.
 */
package com.youdao.cloud.drive.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.NetworkUtils
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.databinding.CloudDriveItemResourceBinding
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceListResult.Article
import com.youdao.cloud.drive.net.entity.resource.CloudDriveResourceListResult.Column

/**
 * @description: 资源列表
 */
class CloudDriveResourceListAdapter :
    BaseQuickAdapter<CloudDriveResourceListAdapter.AudioPlayData, CloudDriveResourceListAdapter.ResourceViewHolder>(
        R.layout.cloud_drive_item_resource
    ),
    Player.Listener {

    /**
     * URL last loaded into the player, used to find the row that player events belong to; cleared
     * when playback ends.
     */
    private var lastPlayUrl: String? = null

    /**
     * Built on first use with the adapter's context; kept as a Lazy so releasePlayer can check
     * isInitialized without creating a player.
     */
    private val playerLazy: Lazy<Player> = lazy {
        SimpleExoPlayer.Builder(context).build().apply {
            addListener(this@CloudDriveResourceListAdapter)
        }
    }

    private val player: Player by playerLazy

    class ResourceViewHolder(val binding: CloudDriveItemResourceBinding) :
        BaseViewHolder(binding.root)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ResourceViewHolder {
        return ResourceViewHolder(
            CloudDriveItemResourceBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * Article rows get the music icon and show at most one of animation, loading or pause views;
     * Column rows only set the folder icon and title.
     */
    override fun convert(holder: ResourceViewHolder, item: AudioPlayData) {
        val data = item.data
        if (data is Article) {
            holder.binding.run {
                Glide.with(ivIcon).load(R.drawable.cloud_drive_icon_music_file).into(ivIcon)
                tvName.text = data.title
                when (item.state) {
                    AudioState.LOADING -> {
                        audioAnimation.cancelAnimation()
                        audioAnimation.isVisible = false
                        audioLoadingView.isVisible = true
                        audioPauseView.isVisible = false
                    }

                    AudioState.PAUSE -> {
                        audioAnimation.cancelAnimation()
                        audioAnimation.isVisible = false
                        audioLoadingView.isVisible = false
                        audioPauseView.isVisible = true
                    }

                    AudioState.INIT -> {
                        audioAnimation.cancelAnimation()
                        audioAnimation.isVisible = false
                        audioLoadingView.isVisible = false
                        audioPauseView.isVisible = false
                    }

                    else -> {//播放状态
                        audioAnimation.isVisible = true
                        // Starting the animation is queued on the view, so it runs after the
                        // visibility change above has been applied.
                        audioAnimation.post {
                            audioAnimation.playAnimation()
                        }
                        audioLoadingView.isVisible = false
                        audioPauseView.isVisible = false
                    }
                }
            }
        } else if (data is Column) {
            holder.binding.run {
                Glide.with(ivIcon).load(R.drawable.cloud_drive_icon_folder).into(ivIcon)
                tvName.text = data.title
            }
        }
    }

    /**
     * audio播放处理逻辑
     */
    fun resetAudioState(position: Int, state: AudioState = AudioState.INIT) {
        var state = state
        // With no network, a LOADING request becomes PAUSE and a short toast is shown, so no URL
        // is loaded.
        if (!NetworkUtils.isNetworkAvailable(context) && state == AudioState.LOADING) {
            Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
            state = AudioState.PAUSE
        }
        getItemOrNull(position)?.run {
            if (this.data == null) {
                return
            }
            // The position must hold an Article; a Column row would fail this cast.
            data as Article
            // Same URL: only the state changes and the player resumes or pauses without reloading,
            // e.g. PAUSE then LOADING on the playing row calls pause() then play().
            if (lastPlayUrl == data.audioUrl) {
                //仍然播放的是上一首音频
                setData(position, AudioPlayData(data, state))
                resetPlayerState(lastPlayUrl, true, state)
            } else {
                // New URL: the old row goes to INIT and the player is cleared before the new media
                // is loaded; lastPlayUrl is set last so the old row can still be found here.
                resetLastAudioState(AudioState.INIT)
                resetPlayerState(null, true, AudioState.INIT)
                setData(position, AudioPlayData(data, state))
                resetPlayerState(data.audioUrl, false, state)
                lastPlayUrl = data.audioUrl
            }
        }
    }

    /**
     * 重置上一条音频的状态
     */
    private fun resetLastAudioState(state: AudioState) {
        // Picks the first row whose Article audioUrl equals lastPlayUrl, skipping Column rows;
        // with duplicate URLs only the first is updated.
        val index = data.indexOfFirst { item: AudioPlayData? ->
            !(item?.data !is Article || (item.data as Article).audioUrl != lastPlayUrl)
        }
        if (index != -1) {
            val audioPlayData = getItemOrNull(index)
            if (audioPlayData != null) {
                setData(index, AudioPlayData(audioPlayData.data, state))
            }
        }
    }

    /**
     * audioUrl is read only for LOADING with isLastAudio false; PLAY and PAUSE just resume or
     * pause the current media.
     */
    private fun resetPlayerState(audioUrl: String?, isLastAudio: Boolean, state: AudioState) {
        when (state) {
            AudioState.PLAY -> {
                player.play()
            }

            AudioState.PAUSE -> {
                player.pause()
            }

            AudioState.LOADING -> {
                if (isLastAudio) {
                    player.play()
                } else {
                    // The row stays LOADING until onIsPlayingChanged reports real playback and
                    // switches it to PLAY.
                    val mediaItem = MediaItem.fromUri(Uri.parse(audioUrl))
                    player.setMediaItem(mediaItem)
                    player.prepare()
                    player.play()
                }
            }

            else -> {//初始状态
                // INIT pauses and empties the player, so the next LOADING must load a URL again.
                player.pause()
                player.clearMediaItems()
            }
        }
    }

    /**
     * lastPlayUrl is kept, so a later resetAudioState on the same row resumes instead of
     * reloading.
     */
    fun pauseAudio() {
        resetLastAudioState(AudioState.PAUSE)
        resetPlayerState(null, true, AudioState.PAUSE)
    }

    fun releasePlayer() {
        if (playerLazy.isInitialized()) {
            player.release()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Clearing lastPlayUrl makes the next tap on this row take the new-URL branch and reload
        // from the start.
        if (playbackState == Player.STATE_ENDED) {//播放结束
            resetLastAudioState(AudioState.INIT)
            lastPlayUrl = null
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Only the start of playback is handled; pauses are shown by the callers that request
        // them.
        if (isPlaying) {
            resetLastAudioState(AudioState.PLAY)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // The row returns to INIT but lastPlayUrl is kept, so a retry on the same row calls play()
        // without reloading.
        resetLastAudioState(AudioState.INIT)
        ToastUtils.show(AppContext.context(), "播放失败请重试")
    }

    enum class AudioState {
        PLAY, PAUSE, LOADING, INIT
    }

    /**
     * data holds an Article or a Column; rows are replaced whole through setData, never changed in
     * place.
     */
    data class AudioPlayData(
        val data: Any,
        val state: AudioState = AudioState.INIT
    )
}

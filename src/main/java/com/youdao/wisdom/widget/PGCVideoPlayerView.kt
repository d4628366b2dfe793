/*
 * A RelativeLayout that inflates a play icon, an ExoPlayerView and a thumbnail, and owns a
 * SimpleExoPlayer built during init. Hosts call setUp(url) to load and start playback, then
 * forward lifecycle events through onPause and onDestroy. Player listener events and gesture
 * callbacks are turned into play-icon visibility changes and OnPlayerAction calls. Positions are
 * exposed as millisecond ints and progress as a 0–100 percentage, the scale PGCVideoDetailSeek
 * uses. The stored url decides whether the view uses the audio or the video layout.
 */
package com.youdao.wisdom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.youdao.hardware.common.utils.MediaFileTypeUtil
import com.youdao.hardware.common.widget.ExoPlayerView
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.ToastUtils
import com.youdao.wisdom.R
import com.youdao.wisdom.utils.PGCUtils

class PGCVideoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in initPlayer during init and released in onDestroy.
     */
    private lateinit var player: SimpleExoPlayer
    private val TAG = "HwPlayerView"
    private var playIcon: ImageView? = null
    private var playerView: ExoPlayerView? = null
    private var url: String? = null
    private var playerAction: OnPlayerAction? = null
    fun setPlayerAction(action: OnPlayerAction?) { playerAction = action }
    private var thumbnail: ImageView? = null
    /**
     * Controller auto-hide timeout in milliseconds for video; audio uses Int.MAX_VALUE instead.
     */
    private val hideDuration = 2000L

    val runnable = Runnable { playIcon?.visibility = GONE }

    /**
     * initView must run first, because it assigns playerView, which initPlayer attaches the player
     * to; in the reverse order playerView?.player would be skipped while playerView is still null.
     */
    init {
        initView()
        initPlayer()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_pgc_play_view, this, true).apply {
            playIcon = findViewById(R.id.play)
            playerView = findViewById(R.id.playView)
            thumbnail = findViewById(R.id.thumbnail)
        }
        playerView?.gestureListener = object : ExoPlayerView.OnGestureListener {
            override fun supportDragScreenProgress(): Boolean {
                return false
            }

            override fun onSingleClick(event: MotionEvent): Boolean {
                // isPlaying is read before the toggle, so the callback names the action being
                // taken: a tap on a playing video reports a pause.
                if (isPlaying()) {
                    playerAction?.onClickPauseBtn()
                } else {
                    playerAction?.onClickPlayBtn()
                }
                operatePlayOrPause()
                return true
            }


            override fun onDoubleClick(event: MotionEvent) {
                super.onDoubleClick(event)
                playerAction?.onDoubleTap(event.x, event.y, false)
            }

            override fun onLongPress(event: MotionEvent) {
                super.onLongPress(event)
            }

            override fun dragScreenProgress(position: Long, duration: Long, isLast: Boolean) {
                val currentProgress = 100 * position / (if (duration == 0L) 1 else duration)
                val positionTime = PGCUtils.stringForTime(position.toInt())
                val durationTime = PGCUtils.stringForTime(duration.toInt())
                // Intermediate drag positions are ignored, and only the final event seeks.
                if (isLast) {
                    playerView?.seekToPlay(position)
                }
            }
        }

        // On each controller progress tick, the current percentage is sent to the host.
        playerView?.progressUpdateListener = StyledPlayerControlView.ProgressUpdateListener { currentPosition, bufferPercentage ->
            playerAction?.onProgress(realProgress())
        }
    }

    fun realProgress(): Int {
        // Example: position 45000 and duration 180000 give 4500000 / 180000 = 25. A zero duration
        // divides by 1 instead.
        return realPosition() * 100 / if (realDuration() == 0) 1 else realDuration()
    }

    /**
     * Returns 0 while no player is attached to playerView.
     */
    fun realPosition(): Int = playerView?.player?.currentPosition?.toInt() ?: 0

    fun realDuration(): Int = playerView?.player?.duration?.toInt() ?: 0

    /**
     * The inverse of realProgress: progress 25 of duration 180000 gives 45000 ms. The icon is
     * hidden first because playback continues after the seek.
     */
    fun seekToPlay(progress: Int) {
        val seekto = realDuration() * progress / 100
        hidePlayIcon()
        playerView?.seekToPlay(seekto.toLong())
    }

    private fun initPlayer() {
        player = SimpleExoPlayer.Builder(context).build()
        playerView?.player = player
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (playbackState == 2) {
                    hidePlayIcon()
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)

                // Buffering also counts as playing, so the play icon does not flash during a
                // rebuffer.
                val isPlay = isPlaying || (playerView?.isBuffering() ?: false)

                playerAction?.playingChanged(isPlay)
                if (!isPlay) {
                    showPlayIcon(false)
                } else {
                    hidePlayIcon()
                }
                // When playback reaches STATE_ENDED, the icon is shown and completion is reported
                // with isAutoReplay false.
                if (!isPlaying && player.playbackState == Player.STATE_ENDED) {
                    showPlayIcon(false)
                    playerAction?.onPlayComplete(false)
                }
            }

            // On an error, the host is notified, a toast is shown and the play icon returns so the
            // user can retry.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                playerAction?.onError()
                ToastUtils.show(context, context.getString(R.string.hw_com_net_error))
                showPlayIcon(false)
                LogUtils.i("jdoe", "error error msg = ${error.errorCodeName}")
            }
        })
    }

    fun operatePlayOrPause() {
        playerView?.togglePlayPause()
    }

    fun showPlayIcon(needHide: Boolean) {
        // The icon is shown only for non-audio urls; audio items keep it hidden.
        if (!MediaFileTypeUtil.isAudioFileType(url)) {
            playIcon?.visibility = View.VISIBLE
            playIcon?.setImageResource(R.drawable.video_play_normal)
        }
    }

    fun hidePlayIcon() {
        if (!MediaFileTypeUtil.isAudioFileType(url)) {
            playIcon?.visibility = View.GONE
        }
    }

    fun setUp(url: String) {
        // The url is stored before refreshUI, since refreshUI and the icon methods check its file
        // type. Prepare and play then start playback at once.
        this.url = url
        val mediaItem = MediaItem.fromUri(url)
        refreshUI()
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }

    fun refreshUI() {
        // For audio, the thumbnail shows and the controller stays visible over a solid background
        // color. For video, the thumbnail is hidden and a transparent controller auto-hides after
        // hideDuration.
        if (MediaFileTypeUtil.isAudioFileType(url)) {
            thumbnail?.visibility = View.VISIBLE
            playIcon?.visibility = View.GONE
            playerView?.setControllerBackground(resources.getColor(R.color.hw_com_FFEBEBEB))
            showPlayIcon(true)
            playerView?.setControllerShowTimeoutMs(Int.MAX_VALUE)
        } else {
            thumbnail?.visibility = View.GONE
            hidePlayIcon()
            playerView?.setControllerBackground(resources.getColor(R.color.transparent))
            playerView?.setControllerShowTimeoutMs(hideDuration.toInt())
        }
    }

    fun onResume() {

    }

    /**
     * Playback is paused through playerView; onResume does nothing, so playback stays paused until
     * the user taps.
     */
    fun onPause() {
        playerView?.pause()
    }

    fun onDestroy() {
        // Stops and then releases the player; after this the view should not be used for playback.
        player.stop()
        player.release()
    }

    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    /**
     * Callbacks the host implements to react to taps, playback state, errors and progress.
     */
    interface OnPlayerAction {
        fun onDoubleTap(x: Float, y: Float, inFullScreen: Boolean)
        fun onClickPlayBtn()
        fun onClickPauseBtn()
        fun playingChanged(isPlaying: Boolean)
        fun onControllerVisibilityChanged(isVisible: Boolean)
        fun requestedOrientation(orientation: Int)
        fun onLongPress(x: Float, y: Float, inFullScreen: Boolean)
        fun onError()
        fun onPlayComplete(isAutoReplay: Boolean)
        fun onProgress(progress:Int)
    }
}

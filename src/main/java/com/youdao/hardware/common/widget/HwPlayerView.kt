/*
 * Wraps an ExoPlayer instance bound to a BasePlayerView, with a separate play/pause icon and a
 * thumbnail drawn on top of it. A host calls setUp(url) to load and start a clip, and forwards its
 * lifecycle through onPause and onDestroy. A single tap toggles the controller, while a double tap
 * or a tap on the icon toggles playback. A player listener keeps the icon's image and auto-hide
 * timer in step with isPlaying. When MediaFileTypeUtil treats the URL as audio, the thumbnail is
 * shown instead, the icon stays hidden and the controller is kept on screen.
 */
package com.youdao.hardware.common.widget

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
import com.youdao.aladdin.common.R
import com.youdao.hardware.common.utils.MediaFileTypeUtil
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.luna.businessbase.utils.ToastUtils

class HwPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val TAG = "HwPlayerView"
    /**
     * Assigned in initPlayer during init, so it is always set once the constructor returns.
     */
    private lateinit var player: SimpleExoPlayer
    private var playerView: BasePlayerView? = null
    private var playIcon: ImageView? = null
    private var thumbnail: ImageView? = null
    private var url: String? = null

    /**
     * Used in milliseconds both as the icon's auto-hide delay and, as Int 2000, as the controller
     * timeout for video.
     */
    private val hideDuration = 2000L

    init {
        // initView must run first so playerView is already found when initPlayer hands it the
        // player; otherwise playerView?.player would be skipped.
        initView()
        initPlayer()
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.hw_layout_play_view, this, true)
        playIcon = view.findViewById(R.id.play)
        playerView = view.findViewById(R.id.playView)
        thumbnail = view.findViewById(R.id.thumbnail)

        playIcon?.setOnClickListener {
            operatePlayOrPause()
        }

        playerView?.gestureListener = object : BasePlayerView.OnGestureListener {
            override fun onSingleClick(event: MotionEvent): Boolean {
                // If the controller is already visible, the tap hides it; otherwise it is shown,
                // with auto-hide only while playing, so a paused video keeps its icon on screen.
                if (playerView?.controllerIsShown() == true) {
                    hideController()
                } else {
                    if (player.isPlaying) {
                        showController(true)
                    } else {
                        showController(false)
                    }
                }
                return true
            }

            override fun onDoubleClick(event: MotionEvent) {
                operatePlayOrPause()
                super.onDoubleClick(event)
            }

        }
    }

    private fun initPlayer() {
        player = SimpleExoPlayer.Builder(context).build()
        playerView?.player = player

        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    // While playing, the icon auto-hides after hideDuration; once playback stops,
                    // showController(false) cancels the pending hide and leaves the icon visible.
                    showController(true)
                    playIcon?.setImageResource(R.drawable.video_pause_normal)
                } else {
                    showController(false)
                    playIcon?.setImageResource(R.drawable.video_play_normal)
                }

                if (!isPlaying) {
                    if (player.playbackState == Player.STATE_ENDED) {
                        showController(false)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // This sets the icon visible directly rather than through showController, so the
                // icon appears on error even for audio URLs.
                ToastUtils.show(context, context.getString(R.string.hw_com_net_error))
                playIcon?.setImageResource((R.drawable.video_play_normal))
                playIcon?.visibility = VISIBLE
                LogUtils.i("madetong", "error error msg = ${error.errorCodeName}")
            }

        })
    }

    fun onPause() {
        player.pause()
    }

    fun onResume() {
    }

    fun onDestroy() {
        player.stop()
        player.release()
    }

    /**
     * The pause branch leaves the icon update to onIsPlayingChanged; the play branch swaps the
     * icon immediately, because isPlaying may stay false while the player buffers.
     */
    fun operatePlayOrPause() {
        if (player.isPlaying) {
            player.pause()
        } else {
            dispatchPlay()
            showController(true)
            playIcon?.setImageResource(R.drawable.video_pause_normal)
        }
    }

    private fun dispatchPlay() {
        // STATE_IDLE (never prepared, or after stop or an error) needs prepare, and STATE_ENDED
        // needs a seek to 0 to restart; in READY or BUFFERING, only playWhenReady is set.
        when (player.playbackState) {
            Player.STATE_IDLE -> {
                player.prepare()
            }
            Player.STATE_ENDED -> {
                player.seekTo(0)
            }
        }
        player.playWhenReady = true
    }

    /**
     * The controller is always asked to show, but for audio the method returns before touching the
     * icon. removeCallbacks lets only the latest call's timer apply, so showController(true)
     * followed by showController(false) a second later leaves the icon visible.
     */
    fun showController(needHide: Boolean) {
        playerView?.showController()

        if (MediaFileTypeUtil.isAudioFileType(url)) return

        playIcon?.visibility = View.VISIBLE
        playIcon?.removeCallbacks(runnable)
        if (needHide) {
            playIcon?.postDelayed(runnable, hideDuration)
        }
    }

    /**
     * Posted on playIcon so it runs on the UI thread after hideDuration; it hides only the icon,
     * while the controller follows its own timeout.
     */
    val runnable = Runnable {
        playIcon?.visibility = View.GONE
    }

    fun hideController() {
        // For audio it returns early, so taps never hide an audio controller.
        if (MediaFileTypeUtil.isAudioFileType(url)) return

        playerView?.hideController()
        playIcon?.visibility = View.GONE
    }

    fun setUp(url: String) {
        // The URL has to be stored before refreshUI, because refreshUI and showController choose
        // the audio or video layout from it.
        this.url = url
        val item = MediaItem.fromUri(url)
        refreshUI()
        player.setMediaItem(item)
        player.prepare()
        player.play()
    }

    fun refreshUI() {
        // For audio, showController(true) returns before the icon timer, and the Int.MAX_VALUE
        // timeout keeps the controller up. For video, the 2000 ms timeout matches the icon's
        // auto-hide.
        if (MediaFileTypeUtil.isAudioFileType(url)) {
            thumbnail?.visibility = View.VISIBLE
            playIcon?.visibility = View.GONE
            playerView?.setControllerBackground(resources.getColor(R.color.hw_com_FFEBEBEB))
            showController(true)
            playerView?.controllerShowTimeoutMs = Int.MAX_VALUE
        } else {
            thumbnail?.visibility = View.GONE
            playIcon?.visibility = View.VISIBLE
            playerView?.setControllerBackground(resources.getColor(R.color.transparent))
            showController(true)
            playerView?.controllerShowTimeoutMs = hideDuration.toInt()
        }
    }

    fun isPlaying(): Boolean {
        return player.isPlaying
    }
}

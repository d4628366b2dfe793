/*
 * Plays one video full screen, either from a direct URL or from a Baidu file id that must first be
 * resolved to a download URL. onCreate reads the launch bundle first, because the source type
 * decides both how the player is built and how the source is fetched. It then wires the listeners
 * before starting the load, so the view model's async Baidu result always has an observer. A
 * custom play/pause button tracks the player state and reports play, pause and completion events
 * through the bridge.
 */
package com.youdao.cloud.drive.page.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.baseapp.utils.ToastUtils
import com.youdao.cloud.drive.R
import com.youdao.cloud.drive.api.CloudDriveBridge
import com.youdao.cloud.drive.base.CloudDriveBaseActivity
import com.youdao.cloud.drive.base.CloudDriveBaseResource
import com.youdao.cloud.drive.databinding.CloudDriveActivityVideoPlayerBinding
import com.youdao.cloud.drive.net.entity.baidu.BaiduDownloadUrlResult
import com.youdao.cloud.drive.viewmodel.CloudDriveVideoPlayerViewModel

/**
 * 视频播放界面，支持有道云和百度网盘数据源
 */
class CloudDriveVideoPlayerActivity : CloudDriveBaseActivity<CloudDriveActivityVideoPlayerBinding>() {

    /**
     * Scoped to this activity; its baiduUrlResult carries the resolved Baiduo URL back to the
     * observer in initListener.
     */
    private val viewModel: CloudDriveVideoPlayerViewModel by viewModels()

    /**
     * Set in initPlayer, which must run before initListener because the listeners read and
     * register on it; released in onDestroy.
     */
    private lateinit var player: ExoPlayer

    /**
     * 视频固有属性
     */
    private var videoSourceType = VIDEO_SOURCE_TYPE_YOU_DAO // 播放视频来源
    private var videoFileId: Long = 0L                      // 百度网盘的播放视频id
    private var videoFileUrl: String = ""                   // 有道云的播放地址

    override fun bind(): CloudDriveActivityVideoPlayerBinding {
        return CloudDriveActivityVideoPlayerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order matters: fields from the bundle feed initPlayer and initVideoSource, and
        // listeners must exist before initVideoSource starts loading.
        initBundleExtra()
        initSystemUI()
        initPlayer()
        initListener()
        initVideoSource()
    }

    private fun initBundleExtra() {
        val bundle = intent.getBundleExtra(BUNDLE_KEY)
        // A missing bundle or key falls back to the Youdao type, so the URL path is taken.
        videoSourceType = bundle?.getString(VIDEO_SOURCE_TYPE_KEY) ?: VIDEO_SOURCE_TYPE_YOU_DAO
        // Bundle.getLong already returns 0 for a missing key; the elvis only covers a null bundle.
        videoFileId = bundle?.getLong(VIDEO_FILE_ID_KEY) ?: 0L
        videoFileUrl = bundle?.getString(VIDEO_FILE_URL_KEY) ?: ""
    }

    /**
     * 初始化系统状态栏
     */
    private fun initSystemUI() {
        // Sizes the spacer view to the status bar height, so content placed below it is not
        // covered once the layout extends behind the transparent bar.
        val lp = binding.vStatusBar.layoutParams
        lp.height = StatusBarUtil.getStatusBarHeight(this)
        binding.vStatusBar.layoutParams = lp
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // Loading shows the spinner. Success loads the URL only if it is non-empty, otherwise it
        // just hides the spinner. Error hides the spinner without any message.
        viewModel.baiduUrlResult.observe(this) { result ->
            when (result) {
                is CloudDriveBaseResource.Loading -> showLoading(true)
                is CloudDriveBaseResource.Success -> {
                    if (!TextUtils.isEmpty(result.data?.url)) loadVideoSource(result.data?.url ?: "")
                    showLoading(false)
                }
                is CloudDriveBaseResource.Error -> showLoading(false)
            }
        }

        // The button follows the controller's visibility but stays hidden while buffering; its
        // icon reflects isPlaying at the moment the controller toggles.
        binding.videoView.setControllerVisibilityListener(StyledPlayerView.ControllerVisibilityListener {
            binding.ivPlayPause.visibility = it
            if (player.playbackState == Player.STATE_BUFFERING) {
                binding.ivPlayPause.visibility = View.GONE
            }
            val imageDrawable = if (player.isPlaying) {
                R.drawable.cloud_drive_icon_video_pause
            } else {
                R.drawable.cloud_drive_icon_video_play
            }
            binding.ivPlayPause.setBackgroundResource(imageDrawable)
        })
        binding.ivPlayPause.setOnClickListener {
            operatePlayOrPause()
        }

        player.addListener(object : Player.Listener {
            // Shows the play icon so the user can retry; the player is then idle, so dispatchPlay
            // will call prepare again.
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                ToastUtils.show(this@CloudDriveVideoPlayerActivity, getString(R.string.cloud_drive_video_play_error))
                binding.ivPlayPause.setBackgroundResource(R.drawable.cloud_drive_icon_video_play)
                binding.ivPlayPause.visibility = View.VISIBLE
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // On completion, logs the event and resets the icon; the next play seeks back to 0
                // in dispatchPlay.
                if (playbackState == Player.STATE_ENDED) {
                    doVideoCompleteStatistic()
                    binding.ivPlayPause.setBackgroundResource(R.drawable.cloud_drive_icon_video_play)
                }
            }
        })
    }

    private fun initPlayer() {
        // The Youdao source uses the default factory; the Baidu source needs every HTTP request to
        // carry the custom header from videoHeaders.
        if (videoSourceType == VIDEO_SOURCE_TYPE_YOU_DAO) {
            player = SimpleExoPlayer.Builder(this).build()
        } else if (videoSourceType == VIDEO_SOURCE_TYPE_BAIDU) {
            player = SimpleExoPlayer
                .Builder(this)
                .setMediaSourceFactory(DefaultMediaSourceFactory(videoHeaders()))
                .build()
        }
        // Playback starts by itself as soon as a prepared source is ready.
        player.playWhenReady = true
        binding.videoView.player = player
    }

    private fun videoHeaders(): DataSource.Factory {
        val params = hashMapOf<String, String>()
        // Sent as the default User-Agent on every request made by this factory.
        params["User-Agent"] = "pan.baidu.com"
        return DefaultHttpDataSource.Factory().setDefaultRequestProperties(params)
    }

    /**
     * 初始化视频来源
     */
    private fun initVideoSource() {
        if (videoSourceType == VIDEO_SOURCE_TYPE_YOU_DAO) {
            loadVideoSource(videoFileUrl)
        } else if (videoSourceType == VIDEO_SOURCE_TYPE_BAIDU) {
            // Async: the URL arrives later through baiduUrlResult and is then passed to
            // loadVideoSource.
            viewModel.getBaiduFileUrl(CloudDriveBridge.bridge().userId, videoFileId)
        }
    }

    private fun loadVideoSource(videoUrl: String) {
        // Replaces any current item, then prepares and starts it.
        player.setMediaItem(MediaItem.fromUri(videoUrl))
        player.prepare()
        player.play()
    }

    /**
     * 处理暂停和播放事件
     */
    private fun operatePlayOrPause() {
        // The icon is set right away rather than waiting for a player callback.
        if (player.isPlaying) {
            player.pause()
            doPauseClickStatistic()
            binding.ivPlayPause.setBackgroundResource(R.drawable.cloud_drive_icon_video_play)
        } else {
            dispatchPlay()
            doPlayClickStatistic()
            binding.ivPlayPause.setBackgroundResource(R.drawable.cloud_drive_icon_video_pause)
        }
    }

    /**
     * 分发播放
     */
    private fun dispatchPlay() {
        // IDLE (never prepared, or after an error) needs prepare; ENDED restarts from 0; other
        // states only need playWhenReady.
        when (player.playbackState) {
            Player.STATE_IDLE -> player.prepare()
            Player.STATE_ENDED -> player.seekTo(0)
        }
        player.playWhenReady = true
    }

    /**
     * 显示和隐藏loading
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            binding.pbLoading.visibility = View.VISIBLE
        } else {
            // Hiding waits 500 ms, so the spinner stays briefly after the load finishes.
            binding.pbLoading.postDelayed({ binding.pbLoading.visibility = View.GONE }, LOADING_DELAY_MILLIS)
        }
    }

    private fun doPlayClickStatistic() {
        CloudDriveBridge.bridge().doActionEvent(
            "cloud_video_player_play_click",
            "from", getVideoFrom()
        )
    }

    private fun doPauseClickStatistic() {
        CloudDriveBridge.bridge().doActionEvent(
            "cloud_video_player_pause_click",
            "from", getVideoFrom()
        )
    }

    private fun doVideoCompleteStatistic() {
        CloudDriveBridge.bridge().doShowEvent(
            "cloud_video_player_video_complete_view",
            "from", getVideoFrom()
        )
    }

    /**
     * Any unrecognised type is reported as "youdao", matching the default in initBundleExtra.
     */
    private fun getVideoFrom(): String {
        return when (videoSourceType) {
            VIDEO_SOURCE_TYPE_YOU_DAO -> {
                "youdao"
            }
            VIDEO_SOURCE_TYPE_BAIDU -> {
                "baidu"
            }
            else -> {
                "youdao"
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Pauses when leaving the screen; the icon reset is posted after 300 ms.
        player.pause()
        binding.ivPlayPause.postDelayed({ binding.ivPlayPause.setBackgroundResource(R.drawable.cloud_drive_icon_video_play) }, 300L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player; it must not be used after this point.
        player.release()
    }

    companion object {
        private const val LOADING_DELAY_MILLIS = 500L
        private const val BUNDLE_KEY = "bundle_key"

        /**
         * Public keys let callers fill the bundle they pass to start.
         */
        const val VIDEO_FILE_URL_KEY = "VIDEO_FILE_URL_KEY"
        const val VIDEO_SOURCE_TYPE_YOU_DAO = "video_source_type_you_dao"
        const val VIDEO_SOURCE_TYPE_KEY = "video_source_type_key"
        const val VIDEO_SOURCE_TYPE_BAIDU = "video_source_type_baidu"
        const val VIDEO_FILE_ID_KEY = "VIDEO_FILE_ID_KEY"

        /**
         * 启动视频播放器
         */
        fun start(context: Context, bundle: Bundle? = null) {
            // The caller's bundle is nested under BUNDLE_KEY, which initBundleExtra reads; a null
            // bundle yields the Youdao type with an empty URL.
            val intent = Intent(context, CloudDriveVideoPlayerActivity::class.java)
            intent.putExtra(BUNDLE_KEY, bundle)
            context.startActivity(intent)
        }
    }
}

/*
 * Plays one video from a URL in a player view, and can let the screen follow the device sensor.
 * start puts the URL and the rotation flag in the intent. initView locks the screen to portrait
 * unless rotation was allowed, then sets up the player. Pause and destroy are forwarded to the
 * player, and a switch to landscape makes the window full screen.
 */
package com.youdao.hardware.common.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.WindowManager
import com.youdao.aladdin.common.databinding.HwActivityVideoPlayerBinding
import com.youdao.hardware.common.presenter.VideoPlayerPresenter
import com.youdao.hardware.common.view.VideoPlayerView
import com.youdao.luna.appbase.ui.mvp.MvpActivity

/**
 * desc : 播放视频页面
 */
class VideoPlayerActivity : MvpActivity<HwActivityVideoPlayerBinding, VideoPlayerPresenter>(),
    VideoPlayerView {

    private var canRotate: Boolean = false


    override fun initView() {
        super.initView()
        // Defaults to false, so a missing flag keeps the screen locked in portrait.
        canRotate = intent.getBooleanExtra(CAN_ROTATE, false)
        requestedOrientation =
            if (canRotate) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The URL is force-unwrapped; start always supplies it, and any other launch must too.
        binding.playerView.setUp(intent.getStringExtra(VIDEO_URL)!!)
        binding.back.setOnClickListener {
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The window goes full screen in landscape, and the flag is cleared again for any other
        // orientation so the status bar returns.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.playerView.onDestroy()
    }

    override fun createPresenter(): VideoPlayerPresenter {
        return VideoPlayerPresenter(this)
    }

    override fun bind(): HwActivityVideoPlayerBinding {
        return HwActivityVideoPlayerBinding.inflate(layoutInflater)
    }

    companion object {
        private const val VIDEO_URL = "videoUrl"
        private const val CAN_ROTATE = "canRotate"

        /**
         * canRotate defaults to false, which gives a portrait-only player.
         */
        fun start(context: Context, videoUrl: String, canRotate: Boolean = false) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra(CAN_ROTATE, canRotate)
            intent.putExtra(VIDEO_URL, videoUrl)
            context.startActivity(intent)
        }
    }
}

/*
 * Plays one video whose URL arrives as an intent extra, with a back button and a progress bar over
 * the player. The companion builds and launches the intent. initView reads the URL and wires the
 * player's callbacks so that progress moves the bar and play or pause switches the bar's mode. It
 * then hands the URL to the player. Pause and destroy are forwarded to the player view.
 */
package com.youdao.wisdom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.youdao.baseapp.utils.StatusBarUtil
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity
import com.youdao.wisdom.databinding.ActivitySimplePgcVideoPlayBinding
import com.youdao.wisdom.widget.PGCVideoDetailSeek
import com.youdao.wisdom.widget.PGCVideoPlayerView

class SimplePGCVideoPlayActivity : MvvmActivity<ActivitySimplePgcVideoPlayBinding>() {

    /**
     * Assigned only in initView; if the extra is missing it stays unset, and reading it throws.
     */
    lateinit var videoUrl: String

    companion object {

        /**
         * Intent extra key written by startActivity and read back in initView.
         */
        const val VIDEO_URL: String = "video_url"

        @JvmStatic
        fun startActivity(context: Context, url: String) {
            val intent = Intent(context, SimplePGCVideoPlayActivity::class.java)
            intent.putExtra(VIDEO_URL, url)
            context.startActivity(intent)
        }
    }

    override fun bind(): ActivitySimplePgcVideoPlayBinding {
        return ActivitySimplePgcVideoPlayBinding.inflate(layoutInflater)
    }

    override fun onPause() {
        super.onPause()
        binding.playerView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.playerView.onDestroy()
    }

    override fun initView() {
        super.initView()
        // With no URL the activity finishes and returns here, so no listeners are attached and
        // setUp is never reached.
        videoUrl = intent.getStringExtra(VIDEO_URL) ?: run {
            finish()
            return
        }
        binding.playerView.setPlayerAction(object : PGCVideoPlayerView.OnPlayerAction {

            override fun requestedOrientation(orientation: Int) {
            }

            override fun onClickPlayBtn() {}

            override fun onClickPauseBtn() {}

            override fun playingChanged(isPlaying: Boolean) {
                handlePlayingChanged(isPlaying)
            }

            override fun onLongPress(x: Float, y: Float, inFullScreen: Boolean) {}

            override fun onDoubleTap(x: Float, y: Float, inFullScreen: Boolean) {}

            // The player's progress value goes to the bar unchanged, with no scaling here.
            override fun onProgress(progress: Int) {
                binding.seekProgressBar.setProgress(progress)
            }

            override fun onControllerVisibilityChanged(isVisible: Boolean) {}

            override fun onError() {}

            override fun onPlayComplete(isAutoReplay: Boolean) {}
        })
        binding.ivBack.setOnClickListener {
            finish()
        }
        initProgress()
        // Runs last, so the callbacks and the bar reset to 0 are already in place when the player
        // starts reporting.
        binding.playerView.setUp(this.videoUrl)
    }

    // Plain progress bar while playing, draggable seek bar while paused.
    fun handlePlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            binding.seekProgressBar.showNormalProgressBar()
        } else {
            binding.seekProgressBar.showHighlightSeekBar()
        }
    }

    private fun initProgress() {
        binding.seekProgressBar.visibility = View.VISIBLE
        binding.seekProgressBar.setProgress(0)
        // The helper ties the bar to the player view; the tracking overrides passed here do
        // nothing.
        PGCVideoDetailSeek.setOnSeekBarChangeListener(binding.seekProgressBar, binding.playerView,
            object : PGCVideoDetailSeek.SimpleSeekBarChangeListener() {
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, R.color.black)
        StatusBarUtil.setSystemStatusBarLightMode(this, false)
    }

    override fun initObserver() {}
}

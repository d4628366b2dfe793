/*
 * Shows a dialog that loops a demo video from the app's assets on a TextureView until the user
 * dismisses it. initView attaches the TextureView and starts preparing the MediaPlayer
 * asynchronously. Playback begins only after both the surface callback and the prepared callback
 * have set their flags, with whichever arrives last calling play. onResume and onPause resume and
 * pause the same player, and onDestroy stops and releases it, so it cannot be used after that.
 */
package com.youdao.pandabook.dialog

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import com.youdao.pandabook.databinding.PandaDialogDemoBinding
import com.youdao.pandabook.fragment.base.BaseDialogFragment

class BookImageDemoFragment : BaseDialogFragment<PandaDialogDemoBinding>() {

    /**
     * Set once the texture surface exists and never reset, even when the surface is destroyed.
     */
    private var isSurfaceViewActive = false
    private var isPlayerPrepared = false
    /**
     * One player per fragment instance, created with the fragment and released in onDestroy.
     */
    private val mediaPlayer = MediaPlayer()

    override fun initObserver() {

    }

    override fun bind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PandaDialogDemoBinding {
        return PandaDialogDemoBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        super.initView()
        val binding = binding ?: return
        binding.tvDemoOk.setOnClickListener {
            dismiss()
        }
        // The offset and length are passed to setDataSource below, because the asset may sit
        // inside a larger packaged file.
        val file = resources.assets.openFd("panda_camera_demo.mp4")
        mediaPlayer.isLooping = true

        val textureView = TextureView(requireContext())
        binding.cvVideoContainer.let {
            it.removeAllViews()
            // -1 is MATCH_PARENT for width and height, so the video fills the container.
            it.addView(textureView, -1, -1)
        }
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                isSurfaceViewActive = true
                mediaPlayer.setSurface(Surface(surface))
                play()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Returning false tells the view not to release the SurfaceTexture itself.
                return false
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
        mediaPlayer.setDataSource(file.fileDescriptor, file.startOffset, file.length)
        mediaPlayer.setOnPreparedListener {
            isPlayerPrepared = true
            play()
        }
        // prepareAsync returns at once; the prepared listener then sets its flag and may start
        // playback.
        mediaPlayer.prepareAsync()
    }

    // Starts playback only once both the surface and the player are ready
    private fun play() {
        if (isSurfaceViewActive && isPlayerPrepared) {
            mediaPlayer.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts playback after onPause; before preparation finishes this call does nothing.
        play()
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.stop()
        mediaPlayer.release()
    }
}

/*
 * Adapts android MediaPlayer to IPlayer and forwards completion, error and prepared events to
 * listeners that the caller sets. setDataSource resets the player and loads a file. play then
 * prepares asynchronously and starts in the prepared callback, applying the stored speed first.
 * isPause tracks the paused state itself, since MediaPlayer has no paused query. reset clears all
 * three listeners, so they must be set again afterwards.
 */
package com.youdao.tts.common.player

import android.media.MediaPlayer
import android.os.Build
import com.youdao.tts.common.log.KLog

class YDMediaPlayer : IPlayer<MediaPlayer>, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private var player: MediaPlayer? = MediaPlayer()
    private var isPause = false
    private var mOnCompletionListener: MediaPlayer.OnCompletionListener? = null
    private var mOnErrorListener: MediaPlayer.OnErrorListener? = null
    private var mOnPreparedListener: MediaPlayer.OnPreparedListener? = null
    /**
     * Kept so play can apply it once prepared; setPlaybackSpeed pushes it to the player at once
     * only while playing.
     */
    private var playbackSpeed = 1.0f

    override fun setDataSource(filePath: String) {
        player?.apply {
            reset()
            setDataSource(filePath)
            isPause = false
        }

    }

    override fun play() {
        player?.apply {
            // Installed again on every play, replacing any earlier prepared listener.
            setOnPreparedListener {
                mOnPreparedListener?.onPrepared(it)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // playbackParams needs API 23; on older devices the stored speed is never
                    // applied.
                    val myPlayerParams = player!!.playbackParams
                    myPlayerParams.speed = playbackSpeed
                    player!!.playbackParams = myPlayerParams
                }
                // start runs after the caller's prepared listener has returned.
                start()
            }
            setOnCompletionListener(this@YDMediaPlayer)
            setOnErrorListener(this@YDMediaPlayer)
            // prepareAsync needs a data source already set, so play must follow setDataSource.
            prepareAsync()
            isPause = false
        }

    }

    override fun pause() {
        player?.apply {
            pause()
            isPause = true
        }
    }

    override fun resume() {
        player?.apply {
            start()
            isPause = false
        }
    }

    override fun stop() {
        player?.apply {
            stop()
            isPause = false
        }
    }

    override fun reset() {
        mOnCompletionListener = null
        mOnErrorListener = null
        mOnPreparedListener = null
        player?.reset()
    }

    override fun destroy() {
        player?.apply {
            release()
            isPause = false
        }

    }

    override fun setPlaybackSpeed(speed: Float): Boolean {
        playbackSpeed = speed
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When not playing, the speed is only stored for the next play, and the method
                // still returns true on API 23+.
                if (isPlaying()) {
                    val myPlayerParams = player!!.playbackParams
                    myPlayerParams.speed = speed
                    player!!.playbackParams = myPlayerParams
                }
                return true
            }
        } catch (e: Exception) {
            KLog.e(e)
        }
        // Reached below API 23 or when reading or writing playbackParams throws.
        return false
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    override fun isPaused(): Boolean {
        return isPause
    }

    override fun onCompletion(mp: MediaPlayer?) {
        mOnCompletionListener?.onCompletion(mp)
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // With no error listener, the error counts as handled (true), so MediaPlayer does not also
        // call onCompletion.
        return mOnErrorListener?.onError(mp, what, extra) ?: true
    }

    fun setOnCompletionListener(completionListener: MediaPlayer.OnCompletionListener?) {
        mOnCompletionListener = completionListener
    }

    fun setOnErrorListener(errorListener: MediaPlayer.OnErrorListener?) {
        mOnErrorListener = errorListener
    }

    fun setOnPreparedListener(preparedListener: MediaPlayer.OnPreparedListener?) {
        mOnPreparedListener = preparedListener
    }
}

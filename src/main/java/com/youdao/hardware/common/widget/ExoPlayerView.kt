/*
 * A player view that adds touch gestures and a progress callback on top of StyledPlayerView. Every
 * touch goes to a GestureDetector and a SlideLeftGestureDetector. A horizontal scroll moves the
 * private time bar as a preview, and lifting the finger seeks the player. A self-rescheduling
 * Runnable reports position and buffered position to progressUpdateListener while playback can
 * advance. The play and pause helpers restart or stop that loop, and the controller and time bar
 * are read from library fields by reflection.
 */
package com.youdao.hardware.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.annotation.ColorInt
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.Util

class ExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : StyledPlayerView(context, attrs, defStyleAttr) {

    /**
     * Holds the last scroll target so that ACTION_UP or ACTION_CANCEL in onTouchEvent can commit
     * it.
     */
    private var dragPosition: Long = 0L
    private var dragDuration: Long = 0L
    /**
     * Set by onScroll and cleared on ACTION_DOWN, so a tap or long press never triggers a seek on
     * release.
     */
    private var isDragScreen: Boolean = false

    var progressUpdateListener: StyledPlayerControlView.ProgressUpdateListener? = null

    var gestureListener: OnGestureListener? = null

    val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleClick(e)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onDoubleClick(e)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            this@ExoPlayerView.onLongPress(e)
        }

        // The player is not seeked while the finger moves, so each scroll event recomputes the
        // target from the player's position plus the total offset since the down event e1.
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (player == null) {
                return false
            }
            val gestureListener = gestureListener
            if (gestureListener != null &&
                gestureListener.supportDragScreenProgress() && player!!.duration > 0) {
                isDragScreen = true
                val currentPosition = player!!.currentPosition
                val duration = player!!.duration
                // Full view width equals the whole duration. For example, width 1000, duration
                // 60000, position 10000 and a 250px drag to the right give 10000 + 250*60000/1000
                // = 25000, clamped to 0..60000.
                dragPosition = (currentPosition + (e2.x - e1.x) * duration / width).toLong().coerceIn(0, duration)
                dragDuration = duration
                dragScreenProgress(dragPosition, dragDuration, false)
                return true
            }
            return false
        }
    })

    var slideLeftListener: SlideLeftGestureDetector.OnSlideLeftListener? = null

    /**
     * The listener is read at callback time, so slideLeftListener can be set or replaced after
     * construction.
     */
    val slideLeftDetector = SlideLeftGestureDetector(this, object : SlideLeftGestureDetector.OnSlideLeftListener {
        override fun onSlideLeftStart() {
            slideLeftListener?.onSlideLeftStart()
        }

        override fun onSlideLeftActive() {
            slideLeftListener?.onSlideLeftActive()
        }

        override fun onSlideLeftEnd() {
            slideLeftListener?.onSlideLeftEnd()
        }
    })

    private var timeBar: TimeBar? = null

    private var controller: StyledPlayerControlView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The controller exists once inflation is done, so the reflective lookup is attempted here
        // first.
        ensureTimeBar()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the progress loop that onDetachedFromWindow stopped.
        updateProgressAction.run()
    }

    fun setControllerBackground(@ColorInt color: Int) {
        controller?.run {
            setBackgroundColor(color)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(updateProgressAction)
    }

    /**
     * Without a player, returning false lets the touch pass on. Otherwise true is returned so this
     * view keeps receiving the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (player == null) {
            return false
        }
        gestureDetector.onTouchEvent(event)
        slideLeftDetector.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_DOWN) {
            isDragScreen = false
        } else if (isDragScreen && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
            dragScreenProgress(dragPosition, dragDuration,true)
            isDragScreen = false
        }
        return true
    }

    private fun onSingleClick(event: MotionEvent) {
        // performClick runs only when a listener is set and returns false. With no listener the
        // comparison is null == false, so no click is performed.
        if (gestureListener?.onSingleClick(event) == false) {
            performClick()
        }
    }

    private fun onDoubleClick(event: MotionEvent) {
        gestureListener?.onDoubleClick(event)
    }

    private fun onLongPress(event: MotionEvent) {
        gestureListener?.onLongPress(event)
    }

    /**
     * While dragging, it only moves the time bar and shows the controller. On the last call it
     * hides the controller if playback is set to run, then seeks. The listener is notified in both
     * cases.
     */
    private fun dragScreenProgress(position: Long, duration: Long, lastDrag: Boolean) {
        ensureTimeBar()
        if (controller != null && timeBar != null) {
            if (lastDrag) {
                if (player != null && player!!.playWhenReady) {
                    hideController()
                }
                player?.seekTo(position)
            } else {
                timeBar!!.setPosition(position)
                showController()
            }
        }
        if (gestureListener?.supportDragScreenProgress() == true) {
            gestureListener?.dragScreenProgress(position, duration, lastDrag)
        }
    }

    // The controller and its time bar are private in the library, so they are read via reflection.
    private fun ensureTimeBar() {
        // The lookup repeats on every call until both values are found. A failed lookup just
        // leaves them null.
        if (controller == null || timeBar == null) {
            controller = getFieldValue(this, StyledPlayerView::class.java, "controller")
            timeBar = controller?.run {
                // getDeclaredField only sees fields declared on the controller's runtime class
                // itself, not on its superclasses.
                getFieldValue(this, javaClass, "timeBar")
            }
        }
    }

    /**
     * This can be run from several places, so it first removes any pending copy of itself to keep
     * only one scheduled at a time.
     */
    private val updateProgressAction = object : Runnable {
        override fun run() {
            val player = this@ExoPlayerView.player
            if (player == null) {
                return
            }
            if (!isAttachedToWindow) return
            val position = player.currentPosition
            val bufferedPosition = player.bufferedPosition
            progressUpdateListener?.onProgressUpdate(position, bufferedPosition)
            removeCallbacks(this)
            val playbackState = player.playbackState
            if (player.isPlaying) {
                val mediaTimeDelayMs = timeBar?.preferredUpdateDelay ?: MAX_UPDATE_INTERVAL_MS
                // This aims the next update at the next whole second. At position 12300 the cap is
                // 1000 - 300 = 700ms, or less if the time bar prefers a shorter delay.
                val delayMs: Long = mediaTimeDelayMs.coerceAtMost(1000 - position % 1000)
                val playbackSpeed = player.playbackParameters.speed
                // The delay is scaled to media speed and kept within 200..1000ms. For example,
                // 700ms at speed 2.0 gives 350ms. A non-positive speed falls back to 1000ms.
                val behindLiveOffsetMs = if (playbackSpeed > 0) {
                    Util.constrainValue(
                        (delayMs / playbackSpeed).toLong(),
                        DEFAULT_TIME_BAR_MIN_UPDATE_INTERVAL_MS,
                        MAX_UPDATE_INTERVAL_MS
                    )
                } else {
                    MAX_UPDATE_INTERVAL_MS
                }
                postDelayed(this, behindLiveOffsetMs)
            } else if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
                // Ended or idle: stop scheduling progress updates.
            } else {
                // When paused or buffering without ended or idle state, it keeps polling once a
                // second so a later resume is noticed.
                postDelayed(this, MAX_UPDATE_INTERVAL_MS)
            }
        }
    }

    override fun setPlayer(player: Player?) {
        // The loop is restarted so the new player's progress is reported at once.
        super.setPlayer(player)
        updateProgressAction.run()
    }

    fun isPlaying() = player?.isPlaying ?: false

    fun isPause() = player?.let {
        // A player that is buffering with playWhenReady set counts as not paused.
        it.playbackState == Player.STATE_ENDED || it.playbackState == Player.STATE_IDLE || !it.playWhenReady
    } ?: false

    fun isBuffering() = player?.let {
        it.playbackState == Player.STATE_BUFFERING
    } ?: false

    fun play() {
        player?.prepare()
        playInternal(player)
    }

    /**
     * The controller is hidden even when no player is set.
     */
    fun seekToPlay(position: Long) {
        player?.let {
            it.seekTo(position)
            playInternal(it)
        }
        hideController()
    }

    fun playWhenReady(playWhenReady: Boolean) {
        player?.playWhenReady = playWhenReady
        updateProgressAction.run()
    }

    fun pause() {
        player?.pause()
        // This stops the loop without a final progress report.
        removeCallbacks(updateProgressAction)
    }

    fun togglePlayPause() {
        val player = player ?: run {
            return
        }
        // This uses the same condition as isPause.
        if (player.playbackState == Player.STATE_IDLE || player.playbackState == Player.STATE_ENDED || !player.playWhenReady) {
            dispatchPlay(player)
        } else {
            dispatchPause(player)
        }
    }

    private fun dispatchPlay(player: Player) {
        val state = player.playbackState
        if (state == Player.STATE_IDLE) {
            player.prepare()
        } else if (state == Player.STATE_ENDED) {
            // Ended playback restarts from the default position of the current window.
            player.seekTo(player.currentWindowIndex, C.TIME_UNSET)
        }
        playInternal(player)
    }

    private fun playInternal(player: Player?) {
        player?.play()
        updateProgressAction.run()
    }

    private fun dispatchPause(player: Player) {
        player.pause()
    }

    /**
     * By default, drag seeking is enabled and onSingleClick returns false, so a set listener that
     * does not override it makes single taps call performClick.
     */
    interface OnGestureListener {
        fun supportDragScreenProgress() = true
        fun onSingleClick(event: MotionEvent): Boolean {
            return false
        }
        fun onLongPress(event: MotionEvent) {
        }

        fun onDoubleClick(event: MotionEvent) {
        }

        fun dragScreenProgress(position: Long, duration: Long, isLast: Boolean) {
        }
    }

    companion object {
        /**
         * These are the lower and upper bounds in ms for the delay between progress updates.
         */
        private const val DEFAULT_TIME_BAR_MIN_UPDATE_INTERVAL_MS = 200L

        private const val MAX_UPDATE_INTERVAL_MS = 1000L

        private fun <T> getFieldValue(any: Any, clazz: Class<*>, filedName: String): T? {
            // A missing field or an access failure gives null. The cast to T is unchecked, so a
            // wrong type surfaces only where the value is used.
            return runCatching {
                clazz.getDeclaredField(filedName).let {
                    it.isAccessible = true
                    it.get(any) as T
                }
            }.getOrNull()
        }
    }
}

/*
 * Connects a SeekBarProgressBar to a PGCVideoPlayerView. While the user drags, a popup shows the
 * target time and the total time, and the player seeks only when the finger is released. Seek
 * progress is a percentage from 0 to 100 of the player's duration: seekTimeText divides it by 100,
 * and PGCVideoPlayerView.seekToPlay scales it the same way. A popup is created on start tracking,
 * updated on user progress changes and dismissed on stop. An optional listener receives each
 * callback after the internal handling.
 */
package com.youdao.wisdom.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import com.youdao.wisdom.R
import com.youdao.wisdom.databinding.LayoutPgcVideoPlayerViewSeekBinding
import com.youdao.wisdom.utils.PGCUtils

object PGCVideoDetailSeek {
    /**
     * Every callback is an empty default, so callers override only the ones they need and pass the
     * object as seekListener.
     */
    open class SimpleSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit
        override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
        override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
    }

    fun setOnSeekBarChangeListener(
        seekBar: SeekBarProgressBar,
        playerView: PGCVideoPlayerView,
        seekListener: SimpleSeekBarChangeListener? = null
    ) {
        // Replaces any listener already on the bar; the anonymous object keeps its own popup state
        // in pair.
        seekBar.seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            // Holds the popup and its binding during a drag and is null otherwise, so progress
            // changes outside a drag touch no popup.
            private var pair: Pair<PopupWindow, LayoutPgcVideoPlayerViewSeekBinding>? = null
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags refresh the popup text; programmatic progress updates are just
                // forwarded.
                if (fromUser) {
                    pair?.second?.let {
                        seekTimeText(progress, playerView.realDuration(), it)
                    }
                }
                seekListener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Dismisses any leftover popup first, so a repeated start never leaves a second
                // window on screen.
                pair?.first?.dismiss()
                pair = showSeekTimePopup(seekBar)
                // Fills the popup at once with the current progress, so it is not blank before the
                // first move.
                seekTimeText(
                    seekBar.progress,
                    playerView.realDuration(),
                    pair!!.second
                )
                seekListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                pair?.first?.dismiss()
                pair = null
                // The seek happens once, on release, rather than on every progress change.
                playerView.seekToPlay(seekBar.progress)
                seekListener?.onStopTrackingTouch(seekBar)
            }
        }
    }

    internal fun seekTimeText(progress: Int, duration: Int, seekBinding: LayoutPgcVideoPlayerViewSeekBinding) {
        // Example: progress 25 with a duration of 200000 gives 0.25 × 200000 = 50000, which is
        // passed to stringForTime.
        val seekTime = PGCUtils.stringForTime((progress / 100f * duration).toInt())
        val totalTime = PGCUtils.stringForTime(duration)
        seekBinding.tvSeekCurrent.text = seekTime
        seekBinding.tvSeekTotal.text = totalTime
    }

    fun showSeekTimePopup(anchor: View): Pair<PopupWindow, LayoutPgcVideoPlayerViewSeekBinding> {
        val binding = LayoutPgcVideoPlayerViewSeekBinding.inflate(LayoutInflater.from(anchor.context))
        val win = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The popup is full width and is shifted up by the dp_100 dimension from its drop-down
        // spot below the anchor.
        win.showAsDropDown(anchor, 0, -anchor.context.resources.getDimension(R.dimen.dp_100).toInt())
        return Pair(win, binding)
    }

}

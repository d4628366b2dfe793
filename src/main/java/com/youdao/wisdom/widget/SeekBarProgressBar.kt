/*
 * Stacks a ProgressBar and a SeekBar, both found by id among the inflated children: the plain bar
 * shows at rest, and the seek bar shows while a touch is down. Every touch on the container is
 * relayed to the seek bar. The seek bar's changes are copied into the progress bar and then passed
 * to the optional external listener. setProgress writes both views so they stay equal, while
 * getProgress reads only the progress bar.
 */
package com.youdao.wisdom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import com.youdao.wisdom.R

class SeekBarProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var progressBar: ProgressBar? = null
    private var seekBar: SeekBar? = null
    /**
     * Gets every seek bar callback after the progress bar has been updated; when null, changes are
     * only mirrored.
     */
    var seekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        progressBar = findViewById(R.id.progress_bar)
        seekBar = findViewById(R.id.seek_bar)
        // Starts in the resting state, so only the plain bar shows until the first ACTION_DOWN.
        showNormalProgressBar()
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                progressBar?.progress = progress
                seekBarChangeListener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekBarChangeListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekBarChangeListener?.onStopTrackingTouch(seekBar)
            }
        })
    }

    /**
     * Returning true claims the whole gesture, so the later MOVE, UP and CANCEL events also arrive
     * here and are relayed to the seek bar.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            showHighlightSeekBar()
        } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            showNormalProgressBar()
        }
        seekBar?.onTouchEvent(event);
        return true
    }

    fun showNormalProgressBar() {
        progressBar?.visibility = View.VISIBLE
        seekBar?.visibility = View.INVISIBLE
    }

    fun showHighlightSeekBar() {
        progressBar?.visibility = View.INVISIBLE
        seekBar?.visibility = View.VISIBLE
    }

    fun setProgress(progress: Int) {
        progressBar?.progress = progress
        seekBar?.progress = progress
    }

    fun getProgress(): Int {
        // Returns 0 when no view with the progress bar id was found.
        return progressBar?.progress ?: 0
    }

}

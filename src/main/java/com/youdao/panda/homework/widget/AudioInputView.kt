/*
 * A press-and-hold voice recorder widget: pressing the mic icon starts recording through
 * YDAudioManager, sliding the finger up more than 50 pixels cancels, and releasing stops. A
 * Handler drives three repeating messages: the seconds counter, the random wave volume, and the
 * too-short reset. reset() clears all three before each take. The recorder callback keeps the
 * output file from start and hands it to OnRecordActionListener on success or max time, deleting
 * it on failure or cancel. refreshView switches the overlay card between the four State values.
 */
package com.youdao.panda.homework.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.youdao.hardware.common.widget.WaveView
import com.youdao.im.nim.YDAudioManager
import com.youdao.luna.businessbase.utils.LogUtils
import com.youdao.panda.homework.R

import java.io.File

class AudioInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    //声音路径
    private var file: File? = null
    private var onRecordActionListener: OnRecordActionListener? = null
    /**
     * Starts as RECODING before any touch; ACTION_UP reads it to choose between stopping the take
     * and just returning to READY.
     */
    private var state = AudioInputView.State.RECODING
    //声音的录制和播放
    private var ydAudioManager: YDAudioManager? = null
    //录音时长，单位是秒
    private var count: Int = 0
    //录音的时长，单位是毫秒
    private var duration: Long = 0
    private var playing = false
    /**
     * Y of the ACTION_DOWN touch in view pixels, the baseline for the swipe-up cancel; cleared on
     * release and on any other action.
     */
    var actiony: Int = 0



    init {
        initView()
    }
    /**
     * initView
     */
    private fun initView() {
        // A click on the inflated root only reports a cancel to the listener; it does not stop the
        // recorder itself.
        LayoutInflater.from(context).inflate(R.layout.panda_view_audio_input, this, true).setOnClickListener {
            onRecordActionListener?.onRecordCancel()
        }
        // The listener always returns true so the icon keeps receiving the whole down, move and up
        // sequence.
        findViewById<ImageView>(R.id.ivAudio).setOnTouchListener { v, event ->
            if (event != null)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        actiony = event.getY().toInt()
                        findViewById<ImageView>(R.id.ivAudio).setImageResource(R.drawable.panda_ic_homework_audio_pause)
                        startRecord()
                    }
                    MotionEvent.ACTION_UP -> {
                        actiony = 0
                        findViewById<ImageView>(R.id.ivAudio).setImageResource(R.drawable.panda_ic_homework_audio_normal)
                        // Release stops only a take that is still recording; if a swipe already
                        // cancelled it, release just hides the overlay.
                        if (state == AudioInputView.State.RECODING) {
                            stopRecord()
                        } else if (state == AudioInputView.State.CANCEL) {
                            refreshView(AudioInputView.State.READY)
                        }
                    }
                    MotionEvent.ACTION_MOVE ->
                        if (actiony - event.getY() > 50) {
                            refreshView(AudioInputView.State.CANCEL)
                            cancelRecord()
                        }
                    else -> {
                        actiony = 0
                    }
                }
            true
        }
        //初始化声音动画
        findViewById<WaveView>(R.id.wv_voice).setState(100)
        //初始化录音
        ydAudioManager = YDAudioManager()
        ydAudioManager?.initAudioRecord(context, 61, object : IAudioRecordCallback {
            override fun onRecordReady() {
                LogUtils.d("Record", "onRecordReady")
            }

            override fun onRecordStart(file: File?, recordType: RecordType?) {
                // The file is kept, and the one-second ticker started, only once the recorder
                // reports the start, so count measures time actually recorded.
                this@AudioInputView.file = file
                //计时开始
                handler.sendEmptyMessageDelayed(TIMER_WHAT, 1000)
                LogUtils.d("Record", "onRecordStart")
            }

            override fun onRecordSuccess(file: File?, audioLength: Long, recordType: RecordType?) {
                // Reports the duration worked out in stopRecord rather than audioLength, then
                // clears file so the same file is not handed over twice.
                if (this@AudioInputView.file != null) {
                    onRecordActionListener?.onRecordComplete(this@AudioInputView.file!!, duration)
                    this@AudioInputView.file = null
                } else {
                    onRecordActionListener?.onRecordFailed()
                }
                LogUtils.d("Record", "onRecordSuccess")
            }

            override fun onRecordFail() {
                if (this@AudioInputView.file != null) {
                    // A failed take's partial file is removed before the listener is told.
                    this@AudioInputView.file?.delete()
                    this@AudioInputView.file = null
                }
                onRecordActionListener?.onRecordFailed()
                LogUtils.d("Record", "onRecordFail")
            }

            override fun onRecordCancel() {
                if (this@AudioInputView.file != null) {
                    this@AudioInputView.file?.delete()
                }
                LogUtils.d("Record", "onRecordCancel")
            }

            override fun onRecordReachedMaxTime(maxTime: Int) {
                if (this@AudioInputView.file != null) {
                    // Max-time completion always reports 60000 ms, whatever count has reached.
                    onRecordActionListener?.onRecordComplete(this@AudioInputView.file!!, 60*1000)
                    this@AudioInputView.file = null
                } else {
                    onRecordActionListener?.onRecordFailed()
                }
                LogUtils.d("Record", "onRecordReachedMaxTime $maxTime")
            }
        })
    }
    /**
     * set listener
     */
    fun setOnRecordActionListener(onRecordActionListener: OnRecordActionListener) {
        this.onRecordActionListener = onRecordActionListener
    }
    /**
     * refresh view state
     * @param state State
     */
    fun refreshView(state: State) {
        // The state is stored first so the touch handler sees it; READY hides the whole card, and
        // each other state shows the card with exactly one of the audio, cancel or exception
        // panels.
        this.state = state
        when (state) {
            AudioInputView.State.READY -> findViewById<CardView>(R.id.cvState).setVisibility(View.GONE)

            AudioInputView.State.RECODING -> {
                findViewById<CardView>(R.id.cvState).setVisibility(View.VISIBLE)
                findViewById<RelativeLayout>(R.id.rl_audio).setVisibility(View.VISIBLE)
                findViewById<RelativeLayout>(R.id.rl_cancel).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.rl_exception).setVisibility(View.GONE)
            }

            AudioInputView.State.CANCEL -> {
                findViewById<CardView>(R.id.cvState).setVisibility(View.VISIBLE)
                findViewById<RelativeLayout>(R.id.rl_audio).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.rl_cancel).setVisibility(View.VISIBLE)
                findViewById<RelativeLayout>(R.id.rl_exception).setVisibility(View.GONE)
            }

            AudioInputView.State.ERROR -> {
                findViewById<CardView>(R.id.cvState).setVisibility(View.VISIBLE)
                findViewById<RelativeLayout>(R.id.rl_audio).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.rl_cancel).setVisibility(View.GONE)
                findViewById<RelativeLayout>(R.id.rl_exception).setVisibility(View.VISIBLE)
            }
        }
    }
    /**
     * 结束计时器，从而方便下次开始录音
     */
    private fun reset() {
        // Removing each message kind stops the ticker, the wave animation and any pending
        // short-take reset; count and the label go back to 0:00.
        handler.removeMessages(TIMER_WHAT)
        handler.removeMessages(SHORT_WHAT)
        handler.removeMessages(ANIM_WHAT)
        count = 0
        findViewById<TextView>(R.id.tv_time).setText("0:00")
    }
    /**
     * 开始录音
     */
    fun startRecord() {
        playing = true
        // Order matters: show the overlay, clear old timers, then start the 200 ms wave updates;
        // the seconds ticker waits for onRecordStart.
        refreshView(AudioInputView.State.RECODING)
        reset()
        handler.sendEmptyMessageDelayed(ANIM_WHAT,200)
        findViewById<WaveView>(R.id.wv_voice).startAnim()
        ydAudioManager?.startRecord()
    }
    /**
     * 取消录音
     */
    fun cancelRecord() {
        playing = false
        refreshView(AudioInputView.State.CANCEL)
        reset()
        ydAudioManager?.cancelRecord()
    }
    /**
     * 结束录音
     */
    fun stopRecord() {
        findViewById<WaveView>(R.id.wv_voice).stopAnim()
        // Takes of one second or less are cancelled instead of saved, since count 1 means the
        // ticker fired only once; the ERROR panel is shown.
        if (count<=1) {
            ydAudioManager?.cancelRecord()
            refreshView(AudioInputView.State.ERROR)
            handler.sendEmptyMessageDelayed(SHORT_WHAT,1000)
        }else{
            ydAudioManager?.stopRecord()
            refreshView(AudioInputView.State.READY)
        }
        //记录录音的时长，单位是毫秒
        duration = count * 1000L
        reset()
    }
    /**
     * 录音监听
     */
    interface OnRecordActionListener {
        fun onRecordCancel()

        fun onRecordComplete(file: File, duration: Long)

        fun onRecordFailed()

        fun onRecordTimeShort()
    }
    /**
     * 录音状态
     */
    enum class State {
        READY,  //准备
        RECODING,  //录音中
        CANCEL,  //取消
        ERROR  //过短
    }

    //==========================================录音逻辑================================================
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                TIMER_WHAT -> {
                    count++
                    findViewById<TextView>(R.id.tv_time).setText("${count / 60}:${String.format("%02d",count % 60)}")
                    sendEmptyMessageDelayed(TIMER_WHAT, 1000)
                }

                SHORT_WHAT -> {
                    refreshView(AudioInputView.State.READY)
                    onRecordActionListener?.onRecordTimeShort()
                }

                ANIM_WHAT -> {
                    // The volume is a random value from 0 to 100, not a measured level, redrawn
                    // every 200 ms.
                    findViewById<WaveView>(R.id.wv_voice).setVolume((Math.random() * 100).toFloat())
                    sendEmptyMessageDelayed(ANIM_WHAT, 200)
                }
            }
        }
    }

    companion object {
        /**
         * Distinct what codes let reset remove each kind of message separately.
         */
        private const val TIMER_WHAT = 0x3524
        private const val SHORT_WHAT = 0x3151
        private const val ANIM_WHAT = 0x1241
    }
}

/*
 * Drives a voice-recording session through YDAudioManager while showing elapsed time, a wave
 * animation and one of three panels. A Handler on the constructing thread runs two
 * self-rescheduling loops: a one-second clock that increments count and shows it as m:ss, and a
 * 200 ms tick that feeds a volume to the WaveView. startRecord, cancelRecord and stopRecord start
 * or end the manager's recording and reset both loops. The recorder callbacks keep the file given
 * by onRecordStart and hand it to the listener when recording ends. stopRecord cancels instead
 * when count is 1 or less, and reports a too-short recording a second later.
 */
package com.youdao.aladdin.im.widget.input

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.youdao.aladdin.im.R
import com.youdao.hardware.common.widget.WaveView
import com.youdao.im.nim.YDAudioManager
import com.youdao.luna.businessbase.utils.LogUtils
import java.io.File

/**
 * 语音输入view
 */
class AudioInputView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {


    companion object {
        /**
         * The three codes only need to differ from each other, because reset and startRecord
         * remove pending messages by code to stop the matching loop.
         */
        private const val TIMER_WHAT = 0x3524
        private const val ANIM_WHAT = 0x1241
        private const val SHORT_WHAT = 0x3151
    }

    private var viewType: ViewType
    /**
     * Seconds counted by TIMER_WHAT ticks since the recorder started; stopRecord uses it to judge
     * whether the recording is long enough.
     */
    private var count: Int = 0
    /**
     * Set back to null after it is passed to the listener, so each started recording is delivered
     * at most once.
     */
    private var file: File? = null
    private var ydAudioManager: YDAudioManager? = null
    private var onRecordActionListener: OnRecordActionListener? = null
    private var handler: Handler
    init {
        initView()
        // Created without an explicit looper, so messages run on the thread that constructs the
        // view, which lets handleMessage update views.
        handler = object : Handler() {

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    TIMER_WHAT -> {
                        count++
                        findViewById<TextView>(R.id.tv_time).text = "${count / 60}:${String.format("%02d", count % 60)}"
                        // Each tick posts the next one, so the clock keeps running until reset
                        // removes the pending TIMER_WHAT message.
                        sendEmptyMessageDelayed(TIMER_WHAT, 1000)
                    }
                    ANIM_WHAT -> {
                        // The volume is a random value from 0 to 100 and does not come from the
                        // microphone.
                        findViewById<WaveView>(R.id.wv_voice).setVolume((100 * Math.random()).toFloat())
                        sendEmptyMessageDelayed(ANIM_WHAT, 200)
                    }
                    SHORT_WHAT -> {
                        // Posted by stopRecord one second after a too-short recording, so the
                        // error panel shows first; startRecord removes it if a new recording
                        // begins within that second.
                        onRecordActionListener?.onRecordTimeShort()
                    }
                }
            }

        }
        // Assigned directly rather than through type, so panel visibility stays as the layout
        // defines it until the setter is first used.
        viewType = ViewType.RECODING
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.ala_view_audio_input, this, true)
        findViewById<WaveView>(R.id.wv_voice).setState(100)

        ydAudioManager = YDAudioManager()
        // Registered once when the view is built; its events follow the manager calls made by
        // startRecord, stopRecord and cancelRecord.
        ydAudioManager?.initAudioRecord(context, 61, object : IAudioRecordCallback{
            override fun onRecordReady() {
                LogUtils.d("IMRecord", "onRecordReady")
            }

            override fun onRecordStart(audioFile: File?, recordType: RecordType?) {
                file = audioFile
                // The clock starts when the recorder reports it has started, not when startRecord
                // is called, so count measures recorded time.
                handler.sendEmptyMessageDelayed(TIMER_WHAT, 1000)
                LogUtils.d("IMRecord", "onRecordStart")
            }

            override fun onRecordSuccess(audioFile: File?, audioLength: Long, recordType: RecordType?) {
                // If no file is held, for example because it was already delivered, the listener
                // gets onRecordFailed.
                if (file != null) {
                    onRecordActionListener?.onRecordComplete(file!!)
                    file = null
                }else{
                    onRecordActionListener?.onRecordFailed()
                }

                LogUtils.d("IMRecord", "onRecordSuccess")
            }

            override fun onRecordFail() {
                if (file != null) {
                    onRecordActionListener?.onRecordComplete(file!!)
                    file = null
                }else{
                    onRecordActionListener?.onRecordFailed()
                }
                LogUtils.d("IMRecord", "onRecordFail")
            }

            override fun onRecordCancel() {
                if (file != null) {
                    // The file of a cancelled recording is deleted, but the reference is not
                    // cleared here.
                    file?.delete()
                }

                LogUtils.d("IMRecord", "onRecordCancel")
            }

            override fun onRecordReachedMaxTime(maxTime: Int) {
                if (file != null) {
                    onRecordActionListener?.onRecordComplete(file!!)
                    file = null
                }else{
                    onRecordActionListener?.onRecordFailed()
                }
                LogUtils.d("IMRecord", "onRecordReachedMaxTime $maxTime")

            }

        })
    }

    interface OnRecordActionListener {
        /**
         * 完成语音录制
         */
        open fun onRecordComplete(file: File)

        /**
         * 录制失败
         */
        open fun onRecordFailed()

        /**
         * 录制失败，并且时长过短
         */
        open fun onRecordTimeShort()

    }

    private var playing = false
    fun setOnRecordActionListener(onRecordActionListener: OnRecordActionListener) {
        this.onRecordActionListener = onRecordActionListener
    }

    /**
     * Each value shows exactly one panel: rl_audio for RECODING, rl_cancel for CANCEL and
     * rl_exception for ERROR.
     */
    var type: ViewType
        set(viewType) {
            this.viewType = viewType
            when (viewType) {
                ViewType.RECODING -> {
                    findViewById<RelativeLayout>(R.id.rl_audio).visibility = VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_cancel).visibility = GONE
                    findViewById<RelativeLayout>(R.id.rl_exception).visibility = GONE
                }
                ViewType.CANCEL -> {
                    findViewById<RelativeLayout>(R.id.rl_audio).visibility = GONE
                    findViewById<RelativeLayout>(R.id.rl_cancel).visibility = VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_exception).visibility = GONE
                }
                ViewType.ERROR -> {
                    findViewById<RelativeLayout>(R.id.rl_audio).visibility = GONE
                    findViewById<RelativeLayout>(R.id.rl_cancel).visibility = GONE
                    findViewById<RelativeLayout>(R.id.rl_exception).visibility = VISIBLE
                }
            }
        }
        get() = viewType

    /**
     * Stops both loops and zeroes the clock; it is shared by startRecord, cancelRecord and
     * stopRecord.
     */
    private fun reset(){
        handler.removeMessages(TIMER_WHAT)
        handler.removeMessages(ANIM_WHAT)
        count = 0
        findViewById<TextView>(R.id.tv_time).text = "0:00"
    }
    fun startRecord() {
        playing = true
        type = ViewType.RECODING
        // Drops a pending too-short notice from an earlier stopRecord, so it cannot fire during
        // the new recording.
        handler.removeMessages(SHORT_WHAT)
        reset()
        // The wave loop starts at once, while the clock waits for onRecordStart.
        handler.sendEmptyMessageDelayed(ANIM_WHAT, 200)
        findViewById<WaveView>(R.id.wv_voice).startAnim()
        ydAudioManager?.startRecord()

    }



    fun cancelRecord() {
        playing = false
        type = ViewType.CANCEL
        reset()
        ydAudioManager?.cancelRecord()
    }

    fun stopRecord(){
        findViewById<WaveView>(R.id.wv_voice).stopAnim()
        // count passes 1 only after two clock ticks, so a stop at count 1 cancels the recording
        // and shows the error panel.
        if (count > 1) {
            ydAudioManager?.stopRecord()
        } else {
            ydAudioManager?.cancelRecord()
            type = ViewType.ERROR
            handler.sendEmptyMessageDelayed(SHORT_WHAT, 1000)

        }
        // reset must run after the count check because it zeroes count.
        reset()
    }

    public enum class ViewType {
        RECODING, CANCEL, ERROR
    }
}

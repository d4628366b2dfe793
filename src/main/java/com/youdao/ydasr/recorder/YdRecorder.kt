/*
 * Records audio through an AudioDefaultWavFileRecorder that writes to filePath + fileName, and
 * relays each recorded frame to the RecorderListener. init builds the recorder once, and
 * startRecord, stopRecord and cancelRecord drive it. Flags decide what the frame callback does:
 * mIsFirstFrame sends the first frame of a session through sendHeaderWithData, so the first onNext
 * carries WAV file bytes, while later frames go out raw. hasStop drops frames once onStop has
 * fired.
 */
package com.youdao.ydasr.recorder

import com.youdao.api.audio.AudioTask
import com.youdao.api.audio.OnAudioRecordListener
import com.youdao.audio.common.AudioChunkWrapper
import com.youdao.audio.recorder.AudioDefaultWavFileRecorder
import com.youdao.audio.recorder.AudioRecordConfig
import com.youdao.audio.recorder.SilenceDetectorConfig
import com.youdao.audio.wav.WavFileWriter
import com.youdao.ydasr.asrengine.utils.AsrLog
import com.youdao.ydasr.common.AsrExecutor
import com.youdao.ydasr.common.FileUtil
import java.io.File
import java.io.IOException

class YdRecorder(filePath: String, fileName: String, recorderListener: RecorderListener) : BaseRecorder(recorderListener) {

    private var mAudioRecorder: AudioDefaultWavFileRecorder? = null
    private var mAudioRecordConfig: AudioRecordConfig? = null
    /**
     * Set by startRecord and cleared by the first stopRecord or cancelRecord, so repeated stop
     * calls do nothing.
     */
    private var hasStart = false
    private var mIsFirstFrame = false
    /**
     * Cleared in startRecord; once true, onAudioFrameRecorded forwards nothing until the next
     * start.
     */
    private var hasStop: Boolean = false

    private val mOnAudioRecordListener: OnAudioRecordListener = object : OnAudioRecordListener {

        override fun onReady() {

        }

        override fun onStart(task: AudioTask?) {
            mIsFirstFrame = true
            AsrLog.e("onStart:asr record onStart， id:" + task?.id)
            mRecorderListener.onStartRecord()
        }

        override fun onSilence(duration: Long) {

        }

        // Each frame is cloned, so the listener gets its own array. The frame's amplitude ratio is
        // reported as volume only when the frame itself was forwarded.
        override fun onAudioFrameRecorded(task: AudioTask?, audioChunkWrapper: AudioChunkWrapper?) {
            AsrLog.d("audioChunkWrapper")
            audioChunkWrapper?.let {
                if (!hasStop) {
                    if (mIsFirstFrame) {
                        mIsFirstFrame = false
                        AsrLog.e("head msg")
                        sendHeaderWithData(filePath, it.toBytes().clone())
                    } else {
                        mRecorderListener.onNext(it.toBytes().clone())
                    }
                    mRecorderListener.onVolumeChange(it.maxAmplitudeRatio().toFloat())
                }
            }
        }

        // The listener hears onStopRecord before hasStop is set, and reset re-arms the header so
        // the next session starts with a WAV payload again.
        override fun onStop(task: AudioTask?) {
            AsrLog.e("onStop：asr record onStop  id:" + task?.id + "  " + Thread.currentThread())
            mRecorderListener.onStopRecord()
            hasStop = true
            reset()
        }

        override fun onError(errorCode: Int) {
            AsrLog.e("asr record onError:$errorCode")
            mRecorderListener.onError("record error with code:${errorCode}")
        }

        override fun onRelease() {

        }
    }

    init {
        initRecord(filePath, fileName)
    }


    private fun initRecord(filePath: String, fileName: String) {

        // The last argument is RECORD_INTERVAL * 16 * 2 = 200 * 16 * 2 = 6400. The format
        // accessors of this config are reused later by sendHeaderWithData.
        mAudioRecordConfig = AudioRecordConfig(
            6,
            16,
            16000,
            2,
            RECORD_INTERVAL * 16 * 2
        )
        val dir = File(filePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The path is built by plain concatenation, so filePath must end with a separator;
        // otherwise fileName is glued onto the directory name.
        val file = File(filePath + fileName)
        if (file.exists()) {
            file.delete()
        }
        mAudioRecorder = AudioDefaultWavFileRecorder(
            mAudioRecordConfig!!,
            file,
            SilenceDetectorConfig.NO_SILENCE_CONFIG,
            mOnAudioRecordListener
        )
    }

    /**
     * The listener is detached and any running recording is stopped before the flags are reset.
     * The listener is then attached again and recording starts.
     */
    override fun startRecord() {
        mAudioRecorder?.clearOnAudioRecordListener()
        mAudioRecorder?.stop()
        hasStop = false
        reset()
        hasStart = true
        AsrLog.e("startRecord：setOnAudioRecordListener " + Thread.currentThread())
        mAudioRecorder?.setOnAudioRecordListener(mOnAudioRecordListener)
        mAudioRecorder?.start()
    }

    fun clearAudioRecordListener() {
        mAudioRecorder?.clearOnAudioRecordListener()
    }

    /**
     * hasStart is cleared at once, but the stop runs 200 ms later on the UI thread. The listener
     * stays attached, so frames in that window are still forwarded and onStop still reaches the
     * listener.
     */
    override fun stopRecord() {
        AsrLog.e("stopRecord：record stop hasStart：$hasStart")
        if (hasStart) {
            hasStart = false
            AsrExecutor.runOnuUiThreadDelay(Runnable {
                AsrLog.e("stopRecord：stop " + Thread.currentThread())
                mAudioRecorder?.stop()
            }, 200)
        }
    }

    /**
     * Unlike stopRecord, this detaches the listener before an immediate stop, so no further frames
     * or onStopRecord reach mRecorderListener.
     */
    fun cancelRecord() {
        AsrLog.e("YdRecord:cancelRecord hasStart：$hasStart")
        if (hasStart) {
            hasStart = false
            clearAudioRecordListener()
            mAudioRecorder?.stop()
        }
    }

    override fun reset() {
        AsrLog.e("record reset")
        mIsFirstFrame = true
    }

    /**
     * After release, every safe call on mAudioRecorder is a no-op, so startRecord cannot record
     * again.
     */
    override fun release() {
        mAudioRecorder?.release()
        mAudioRecorder = null
    }

    /**
     * Writes the frame to filePath + "first.wav" in the config's format, then reads the whole file
     * back as one onNext payload. If an IOException occurs or readAudioFile returns null, that
     * first frame is never sent.
     */
    private fun sendHeaderWithData(filePath: String, bytes: ByteArray) {
        try {
            val dir = File(filePath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(filePath + "first.wav")
            if (file.exists()) {
                file.delete()
            }
            val writer = WavFileWriter()
            writer.openFile(
                file.absolutePath,
                mAudioRecordConfig!!.sampleRateInHz(), mAudioRecordConfig!!.channelCount(), mAudioRecordConfig!!.bitsPerSample()
            )
            writer.writeData(bytes, 0, bytes.size)
            writer.closeFile()
            val headerBytes = FileUtil.readAudioFile(file)
            if (headerBytes != null) {
                mRecorderListener.onNext(headerBytes)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Feeds the buffer-size argument in initRecord.
         */
        private const val RECORD_INTERVAL = 200 //200ms
    }
}

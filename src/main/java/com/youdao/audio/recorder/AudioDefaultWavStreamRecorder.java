/*
 * Records audio as a streamed WAV. An AudioCaptor delivers raw frames to this object. The first
 * callback after each start yields only a WAV header built from the config, and later 16-bit
 * frames are passed to the inherited onAudioFrameRecorded and to an optional frame listener. An
 * optional silence detector can swallow frames and report silence. The constructors call init, and
 * init, start, stop and release each post their work to the inherited workHandler, so those steps
 * run in call order after the captor is built.
 */
package com.youdao.audio.recorder;

import android.util.Log;
import android.util.Pair;

import com.youdao.api.audio.AudioTask;
import com.youdao.api.audio.IAudioer;
import com.youdao.api.audio.OnAudioFrameRecordListener;
import com.youdao.api.audio.OnAudioRecordListener;
import com.youdao.audio.common.AudioChunkWrapper;
import com.youdao.audio.common.AudioChunkWrapper16bit;
import com.youdao.audio.common.SimpleSilenceDetector;
import com.youdao.audio.recorder.core.AudioCaptor;
import com.youdao.audio.wav.WavStreamHeader;

import java.io.File;

/**
 * 需调用 #isStarted()判断成功开启录音，再{@link #stop()}
 */
public class AudioDefaultWavStreamRecorder extends AudioRecorder implements AudioCaptor.OnAudioFrameCapturedListener {
    private static final String TAG = "WavStreamRecorder";
    private AudioCaptor mAudioCaptor;
    /**
     * Set true by start so the next frame callback emits the header instead of audio; volatile
     * because it is written inside posted runnables and read in the frame callback.
     */
    private volatile boolean mIsFirstFrameCaptured;

    private final AudioRecordConfig mConfig;
    private WavStreamHeader wavStreamHeader;
    /**
     * Gates audio forwarding: true between a start and a stop, so frames arriving after stop pass
     * nothing on.
     */
    private volatile boolean mFrameCaptureStart;
    private OnAudioFrameRecordListener mListener;
    private SimpleSilenceDetector mSimpleSilenceDetector;
    private SilenceDetectorConfig.OnSilenceListener mSilenceListener;
    private SilenceDetectorConfig mSilenceDetectorConfig;

    /**
     * Frames go to the given listener as well as to the inherited callbacks; a null config falls
     * back to AudioRecordConfig.DEFAULT and a null silence config turns off silence detection.
     */
    public AudioDefaultWavStreamRecorder(AudioRecordConfig config, OnAudioFrameRecordListener listener,
                                         SilenceDetectorConfig silenceDetectorConfig) {
        mConfig = initConfig(config);
        mListener = listener;
        initSilenceConfig(silenceDetectorConfig);
        init();
    }


    /**
     * Builds the detector from the config's threshold and mode and keeps its listener; with a null
     * config both stay null and onAudioFrameCaptured skips every silence step.
     */
    private void initSilenceConfig(SilenceDetectorConfig silenceDetectorConfig) {
        mSilenceDetectorConfig = silenceDetectorConfig;
        if (mSilenceDetectorConfig != null) {
            mSimpleSilenceDetector = new SimpleSilenceDetector(mSilenceDetectorConfig.getSilenceTimeThreshold(),
                    mSilenceDetectorConfig.getSilenceMode());
            mSilenceListener = mSilenceDetectorConfig.getListener();
        }
    }

    private AudioRecordConfig initConfig(AudioRecordConfig config) {
        return config == null ? AudioRecordConfig.DEFAULT : config;
    }

    /**
     * mListener stays null here, so frames reach only the inherited callbacks. Silence detection
     * is set up only when silenceTime exceeds NO_SILENCE_CONFIG, and its reports are routed to the
     * inherited onSilence.
     */
    public AudioDefaultWavStreamRecorder(final AudioRecordConfig config, File dstFile, final long silenceTime,
                                         OnAudioRecordListener listener) {
        mConfig = initConfig(config);

        setOnAudioRecordListener(listener);
        if (silenceTime > SilenceDetectorConfig.NO_SILENCE_CONFIG) {
            initSilenceConfig(new SilenceDetectorConfig(silenceTime,
                    new SilenceDetectorConfig.OnSilenceListener() {
                        @Override
                        public void onSilence(long silenceTimeMs) {
                            AudioDefaultWavStreamRecorder.this.onSilence(silenceTimeMs);
                        }
                    }));
        }
        init();
    }

    @Override
    protected void init() {
        // The captor is created inside the posted runnable and given workHandler; if initCapture
        // returns false, error code 5 is reported through onError instead of calling onInit.
        workHandler.post(new IAudioer.SafeRunnable() {
            @Override
            public void runSafe() {
                mAudioCaptor = new AudioCaptor(workHandler);
                mAudioCaptor.setOnAudioFrameCapturedListener(AudioDefaultWavStreamRecorder.this);
                wavStreamHeader = new WavStreamHeader(mConfig);
                if (mAudioCaptor.initCapture(mConfig)) {
                    onInit();
                } else {
                    onError(null, 5);
                }
            }
        });
    }

    @Override
    public void onAudioFrameCaptured(AudioTask audioTask, byte[] audioData, int readResult) {
        Log.d(TAG, "onAudioFrameCaptured -- " + System.currentTimeMillis());
        //首帧只输出WAV头
        if (mIsFirstFrameCaptured) {
            AudioChunkWrapper.Default wrapper = new AudioChunkWrapper.Default(wavStreamHeader.toBytes());
            onAudioFrameRecorded(audioTask, wrapper);

            if (mListener != null) {
                mListener.onAudioFrameRecorded(audioTask, wrapper);
            }
            mIsFirstFrameCaptured = false;
        } else {
            // Only 16-bit samples are forwarded; with any other bitsPerSample nothing after the
            // header is emitted.
            if (mFrameCaptureStart && mConfig.bitsPerSample() == 16) {//b16
                AudioChunkWrapper16bit.Bytes wrapper = new AudioChunkWrapper16bit.Bytes(audioData);
                wrapper.setReadResult(readResult);
                if (mSimpleSilenceDetector != null) {
                    // checkSilence runs before audioChunkStart, and audioChunkEnd is called on
                    // both the early-return path and the normal path.
                    long silenceTimeMillis = mSimpleSilenceDetector.checkSilence(wrapper);
                    mSimpleSilenceDetector.audioChunkStart();
                    // A result above -3 with a listener set drops the frame, and the listener is
                    // told only for results of 0 or more, so -2 or -1 drop it silently; results of
                    // -3 or below, or a missing listener, let the frame through.
                    if (silenceTimeMillis > -3 && mSilenceListener != null) {
                        if (silenceTimeMillis > -1) {
                            mSilenceListener.onSilence(silenceTimeMillis);
                        }
                        mSimpleSilenceDetector.audioChunkEnd();
                        return;
                    }
                }
                onAudioFrameRecorded(audioTask, wrapper);
                if (mListener != null) {
                    mListener.onAudioFrameRecorded(audioTask, wrapper);
                }
            }
            if (mSimpleSilenceDetector != null) {
                mSimpleSilenceDetector.audioChunkEnd();
            }
        }
    }

    @Override
    public void onAudioFrameCaptureStopped() {

    }

    @Override
    public void onAudioFrameCaptureError(int errorCode) {
    }


    @Override
    public void start() {
        if (isReleased) return;
        workHandler.post(new IAudioer.SafeRunnable() {
            @Override
            public void runSafe() {
                // Both flags are set before startCapture so the first callback already sees them;
                // onStart fires only when the returned pair's first element is true.
                mIsFirstFrameCaptured = true;
                mFrameCaptureStart = true;
                Pair<Boolean, AudioTask> startState = mAudioCaptor.startCapture();
                if (startState.first) {
                    AudioDefaultWavStreamRecorder.this.onStart(startState.second);
                }
            }
        });
    }

    @Override
    public void stop() {
        if (isReleased) return;
        workHandler.post(new IAudioer.SafeRunnable() {
            @Override
            public void runSafe() {
                // Flags are cleared after stopCapture returns; onStop(null) is sent from here only
                // when the pair's first element is false.
                Pair<Boolean, AudioTask> retState = mAudioCaptor.stopCapture(false);
                mIsFirstFrameCaptured = false;
                mFrameCaptureStart = false;
                if (!retState.first) {
                    onStop(null);
                }
                Log.d(TAG, "stop -- " + System.currentTimeMillis());
            }
        });
    }

    @Override
    public void stop(final IAudioer.OnStopListener listener) {
        if (isReleased) return;
        workHandler.post(new IAudioer.SafeRunnable() {
            @Override
            public void runSafe() {
                // Same as stop() but hands the listener to the captor, and to onStop when the
                // pair's first element is false.
                Pair<Boolean, AudioTask> retState = mAudioCaptor.stopCapture(listener);
                mIsFirstFrameCaptured = false;
                mFrameCaptureStart = false;
                Log.d(TAG, "stop -- " + System.currentTimeMillis());
                if (!retState.first) {
                    onStop(null, listener);
                }
            }
        });
    }

    @Override
    public boolean isStarted() {
        // False until init's posted runnable has created the captor, and false at once after
        // release.
        return !isReleased && mAudioCaptor != null && mAudioCaptor.isCaptureStarted();
    }


    @Override
    public void release() {
        if (isReleased)
            return;
        // Set before posting so start, stop and release called afterwards return immediately; the
        // runnable then frees the captor, quits the worker looper and calls onRelease.
        isReleased = true;
        workHandler.post(new IAudioer.SafeRunnable() {
            @Override
            public void runSafe() {
                mAudioCaptor.releaseCapture();
                workHandler.getLooper().quit();
                workHandler.removeCallbacks(null);
                onRelease();
            }
        });
    }
}

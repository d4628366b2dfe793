/*
 * Records 16-bit PCM through an AudioCaptor and streams each captured chunk to the base recorder
 * and an optional frame listener, optionally consuming chunks according to a silence detector.
 * Each constructor resolves the config, sets up silence detection and calls init, which posts
 * captor creation to workHandler. start, stop and release also post their work to that handler, so
 * they run in posting order after init. Captured frames arrive through onAudioFrameCaptured, gated
 * by the volatile mFrameCaptureStart flag that start sets and stop clears. release marks the
 * recorder released at once, then frees the captor and quits the handler's looper.
 */
package com.youdao.audio.recorder;

import android.util.Log;
import android.util.Pair;

import com.youdao.api.audio.AudioTask;
import com.youdao.api.audio.IAudioer;
import com.youdao.api.audio.OnAudioFrameRecordListener;
import com.youdao.api.audio.OnAudioRecordListener;
import com.youdao.audio.common.AudioChunkWrapper16bit;
import com.youdao.audio.common.SimpleSilenceDetector;
import com.youdao.audio.recorder.core.AudioCaptor;

import java.io.File;

public class AudioDefaultPcmStreamRecorder extends AudioRecorder implements AudioCaptor.OnAudioFrameCapturedListener {
    private static final String TAG = "PcmStreamRecorder";
    /** 录音输入配置 */
    private final AudioRecordConfig mConfig;

    private OnAudioFrameRecordListener mListener;
    private SilenceDetectorConfig mSilenceDetectorConfig;
    private SimpleSilenceDetector mSimpleSilenceDetector;
    private SilenceDetectorConfig.OnSilenceListener mSilenceListener;
    /**
     * Written on the work thread by start and stop and read in onAudioFrameCaptured; volatile so
     * the reader sees the latest value from any thread.
     */
    private volatile boolean mFrameCaptureStart;

    private AudioCaptor mAudioCaptor;

    public AudioDefaultPcmStreamRecorder(AudioRecordConfig config, OnAudioFrameRecordListener listener, SilenceDetectorConfig silenceConfig) {
        super();
        // A null config is replaced by AudioRecordConfig.DEFAULT.
        this.mConfig = initConfig(config);
        this.mListener = listener;
        initSilenceConfig(silenceConfig);
        init();
    }

    /**
     * With a null silence config no detector or listener is created, so every started 16-bit chunk
     * is forwarded without a silence check.
     */
    private void initSilenceConfig(SilenceDetectorConfig silenceConfig) {
        mSilenceDetectorConfig = silenceConfig;
        if (mSilenceDetectorConfig != null) {
            mSimpleSilenceDetector = new SimpleSilenceDetector(mSilenceDetectorConfig.getSilenceTimeThreshold(), mSilenceDetectorConfig.getSilenceMode());
            mSilenceListener = mSilenceDetectorConfig.getListener();
        }
    }

    private AudioRecordConfig initConfig(AudioRecordConfig config) {
        return config == null ? AudioRecordConfig.DEFAULT : config;
    }

    public AudioDefaultPcmStreamRecorder(AudioRecordConfig config, File file, final long silenceTime, OnAudioRecordListener listener) {
        this.mConfig = initConfig(config);
        this.setOnAudioRecordListener(listener);
        // Only a silenceTime above NO_SILENCE_CONFIG enables detection; the detector's callback
        // forwards to this recorder's own onSilence instead of an external listener.
        if (silenceTime > SilenceDetectorConfig.NO_SILENCE_CONFIG) {
            SilenceDetectorConfig silenceConfig = new SilenceDetectorConfig(silenceTime, new SilenceDetectorConfig.OnSilenceListener() {
                @Override
                public void onSilence(long duration) {
                    AudioDefaultPcmStreamRecorder.this.onSilence(duration);
                }
            });
            initSilenceConfig(silenceConfig);
        }
        init();
    }


    @Override
    protected void init() {
        // Captor creation runs on the work thread; start, stop and release post to the same
        // handler later, so mAudioCaptor is set before they use it.
        workHandler.post(new IAudioer.SafeRunnable() {
            @Override
            public void runSafe() {
                mAudioCaptor = new AudioCaptor(workHandler);
                mAudioCaptor.setOnAudioFrameCapturedListener(AudioDefaultPcmStreamRecorder.this);
                boolean capturerInit = mAudioCaptor.initCapture(mConfig);
                if (capturerInit) {
                    onInit();
                } else {
                    onError(null, 5);
                }
            }
        });
    }

    @Override
    public void onAudioFrameCaptured(AudioTask audioTask, byte[] audioChunk, int readResult) {
        Log.d(TAG, "onAudioFrameCaptured -- " + System.currentTimeMillis());
        // Frames are ignored unless capture was started and the config is 16-bit; chunks of other
        // sample sizes never reach the listeners.
        if (mFrameCaptureStart && mConfig.bitsPerSample() == 16) {
            AudioChunkWrapper16bit.Bytes chunk = new AudioChunkWrapper16bit.Bytes(audioChunk);
            chunk.setReadResult(readResult);
            if (mSimpleSilenceDetector != null) {
                long duration = mSimpleSilenceDetector.checkSilence(chunk);
                mSimpleSilenceDetector.audioChunkStart();
                // With a silence listener set, a result above -3 consumes the chunk: zero or more
                // is reported as a duration, while -2 and -1 drop it without a callback. A result
                // of -3 or less falls through and the chunk is forwarded. Without a listener,
                // every chunk is forwarded.
                if (duration > -3) {
                    if (mSilenceListener != null) {
                        if (duration > -1) {
                            mSilenceListener.onSilence(duration);
                        }
                        // Called here because the return skips the call at the end, so each
                        // checked chunk still gets audioChunkEnd.
                        mSimpleSilenceDetector.audioChunkEnd();
                        return;
                    }
                }
            }
            // The base recorder is notified first, then the optional frame listener from the first
            // constructor.
            onAudioFrameRecorded(audioTask, chunk);
            if (mListener != null) {
                mListener.onAudioFrameRecorded(audioTask, chunk);
            }
        }
        // Also runs for ignored frames, so audioChunkEnd can follow no audioChunkStart when
        // capture is off or the config is not 16-bit.
        if (mSimpleSilenceDetector != null) {
            mSimpleSilenceDetector.audioChunkEnd();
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
                // Set before startCapture is called; onStart fires only when the pair's first
                // value is true.
                mFrameCaptureStart = true;
                Pair<Boolean, AudioTask> result = mAudioCaptor.startCapture();
                if (result.first) {
                    onStart(result.second);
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
                // Clearing the flag first stops frame forwarding before the captor stops.
                // onStop(null) is called only when stopCapture's first value is false; a true
                // result triggers no callback here.
                mFrameCaptureStart = false;
                Pair<Boolean, File> result = mAudioCaptor.stopCapture(false);
                if (!result.first) {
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
                // Behaves like stop(), but hands the caller's listener to onStop when the result
                // is false.
                mFrameCaptureStart = false;
                Log.d(TAG, "stop -- " + System.currentTimeMillis());
                Pair<Boolean, File> result = mAudioCaptor.stopCapture(false);
                if (!result.first) {
                    onStop(null, listener);
                }
            }
        });
    }


    @Override
    public boolean isStarted() {
        // False until the posted init has created the captor, and always false after release.
        return !isReleased && mAudioCaptor != null && mAudioCaptor.isCaptureStarted();
    }

    @Override
    public void release() {
        if (isReleased) return;
        // Set on the caller's thread before posting, so later start, stop and release calls return
        // at once; tasks already posted still run.
        isReleased = true;
        workHandler.post(new IAudioer.SafeRunnable() {
            @Override
            public void runSafe() {
                mAudioCaptor.releaseCapture();
                // Quitting the looper drops messages still queued on workHandler; onRelease still
                // runs because it is inside this same runnable.
                workHandler.getLooper().quit();
                onRelease();
            }
        });
    }

}

/*
 * Records through an AudioCaptor into a WAV file and also hands each 16-bit frame, after an
 * optional silence check, to the listener. Setup, start, stop and release are posted to
 * workHandler, and the captor delivers frames on that same handler, so they all run one at a time
 * on the recorder thread. start opens and truncates the file before capture begins. stop and
 * release end capture first and then close the file, which is when the header gets its final
 * sizes. mFrameCaptureStart gates frame handling, so frames still queued after a stop are dropped
 * instead of written.
 */
package com.youdao.audio.recorder;

import android.util.Log;
import android.util.Pair;

import com.youdao.api.audio.AudioTask;
import com.youdao.api.audio.IAudioer;
import com.youdao.api.audio.OnAudioRecordListener;
import com.youdao.audio.common.AudioChunkWrapper16bit;
import com.youdao.audio.common.SimpleSilenceDetector;
import com.youdao.audio.recorder.core.AudioCaptor;
import com.youdao.audio.wav.WavFileWriter;

import java.io.File;
import java.io.IOException;

/**
 * Records into a WAV file and hands every PCM frame to the listener as well. Each start rewrites
 * the file.
 */
public class AudioDefaultWavFileRecorder extends AudioRecorder implements AudioCaptor.OnAudioFrameCapturedListener {
    private static final String TAG = "WavFileRecorder";
    /** The file could not be written. */
    public static final int ERROR_FILE = 6;
    /** The recorder could not be set up. */
    public static final int ERROR_INIT = 5;

    private final AudioRecordConfig mConfig;
    private final File mFile;
    private final WavFileWriter mWriter = new WavFileWriter();
    private AudioCaptor mAudioCaptor;
    private SimpleSilenceDetector mSimpleSilenceDetector;
    /**
     * Volatile because start, stop and release change it on the recorder thread while frames are
     * checked against it.
     */
    private volatile boolean mFrameCaptureStart;
    /**
     * True only between a successful open and the close, or the first write error. closeFile and
     * the write path both test it.
     */
    private boolean mFileOpen;

    public AudioDefaultWavFileRecorder(AudioRecordConfig config, File file, long silenceTime, OnAudioRecordListener listener) {
        mConfig = config == null ? AudioRecordConfig.DEFAULT : config;
        mFile = file;
        setOnAudioRecordListener(listener);
        // A silence time of 0 or less leaves the detector null, so no onSilence is raised. Once
        // mode reports one silence per quiet stretch.
        if (silenceTime > SilenceDetectorConfig.NO_SILENCE_CONFIG) {
            mSimpleSilenceDetector = new SimpleSilenceDetector(silenceTime, SilenceDetectorConfig.SILENCE_MODE_ONCE);
        }
        // Called last, after every field is set, because init posts work that reads mConfig and
        // registers this object as the frame listener.
        init();
    }

    @Override
    protected void init() {
        workHandler.post(new IAudioer.SafeRunnable() {
            @Override
            public void runSafe() {
                // The captor is created on the recorder thread, so right after the constructor
                // returns mAudioCaptor may still be null. isStarted allows for this; start and
                // stop are posted behind this runnable and so find it set.
                mAudioCaptor = new AudioCaptor(workHandler);
                mAudioCaptor.setOnAudioFrameCapturedListener(AudioDefaultWavFileRecorder.this);
                if (mAudioCaptor.initCapture(mConfig)) {
                    onInit();
                } else {
                    // A failed AudioRecord setup is reported as ERROR_INIT, and the captor is kept
                    // without a record, so a later startCapture reports failure.
                    onError(null, ERROR_INIT);
                }
            }
        });
    }

    @Override
    public void onAudioFrameCaptured(AudioTask audioTask, byte[] audioChunk, int readResult) {
        // Frames that arrive after a stop, or that are not 16 bit, are ignored. The chunk wrapper
        // decodes 16-bit samples only.
        if (!mFrameCaptureStart || mConfig.bitsPerSample() != 16) {
            return;
        }
        if (mFileOpen) {
            try {
                // Only readResult bytes are written, so a short read does not add stale bytes from
                // the frame buffer.
                mWriter.writeData(audioChunk, 0, readResult);
            } catch (IOException e) {
                Log.e(TAG, "write", e);
                // Later frames skip the file, so a failing disk is reported once per run and not
                // for every frame.
                mFileOpen = false;
                onError(audioTask, ERROR_FILE);
            }
        }
        AudioChunkWrapper16bit.Bytes chunk = new AudioChunkWrapper16bit.Bytes(audioChunk);
        // Limits the loudness scan to the bytes actually read.
        chunk.setReadResult(readResult);
        if (mSimpleSilenceDetector != null) {
            long duration = mSimpleSilenceDetector.checkSilence(chunk);
            // Negative results are the detector's status codes, not durations. The chunk is
            // forwarded below in every case, so silence only adds an event and does not drop
            // audio.
            if (duration >= 0) {
                onSilence(duration);
            }
        }
        onAudioFrameRecorded(audioTask, chunk);
    }

    @Override
    public void onAudioFrameCaptureStopped() {
    }

    @Override
    public void onAudioFrameCaptureError(int errorCode) {
        // Codes from the captor, such as its read error, reach the listener unchanged alongside
        // ERROR_INIT and ERROR_FILE.
        onError(null, errorCode);
    }

    @Override
    public void start() {
        if (isReleased) return;
        workHandler.post(new IAudioer.SafeRunnable() {
            @Override
            public void runSafe() {
                // A second start while capture runs does nothing, so the file being written is not
                // truncated.
                if (mAudioCaptor.isCaptureStarted()) {
                    return;
                }
                try {
                    mWriter.openFile(mFile.getAbsolutePath(), mConfig.sampleRateInHz(), mConfig.channelCount(), mConfig.bitsPerSample());
                    mFileOpen = true;
                } catch (IOException e) {
                    Log.e(TAG, "open", e);
                    mFileOpen = false;
                    // An open failure is reported, but capture still goes ahead; frames then reach
                    // the listener without being written.
                    onError(null, ERROR_FILE);
                }
                mFrameCaptureStart = true;
                Pair<Boolean, AudioTask> result = mAudioCaptor.startCapture();
                if (result.first) {
                    onStart(result.second);
                } else {
                    // Cleared again so no frame is handled for a capture that did not start, and
                    // the just-opened file is closed with an empty data size.
                    mFrameCaptureStart = false;
                    closeFile();
                    onError(null, ERROR_INIT);
                }
            }
        });
    }

    private void closeFile() {
        if (mFileOpen) {
            mFileOpen = false;
            try {
                mWriter.closeFile();
            } catch (IOException e) {
                Log.e(TAG, "close", e);
            }
        }
    }

    @Override
    public void stop() {
        stop(null);
    }

    @Override
    public void stop(final IAudioer.OnStopListener listener) {
        if (isReleased) return;
        workHandler.post(new IAudioer.SafeRunnable() {
            @Override
            public void runSafe() {
                // Cleared before stopping, so frames already posted to this handler are dropped
                // instead of written after the file closes.
                mFrameCaptureStart = false;
                Pair<Boolean, AudioTask> result = mAudioCaptor.stopCapture(listener);
                closeFile();
                // A false first value means a capture was really stopped, so onStop and the stop
                // listener fire only then.
                if (!result.first) {
                    onStop(result.second, listener);
                }
            }
        });
    }

    @Override
    public boolean isStarted() {
        return !isReleased && mAudioCaptor != null && mAudioCaptor.isCaptureStarted();
    }

    @Override
    public void release() {
        if (isReleased) return;
        // Set at once on the caller's thread, so start, stop and release calls that come before
        // the posted work runs return early.
        isReleased = true;
        workHandler.post(new IAudioer.SafeRunnable() {
            @Override
            public void runSafe() {
                mFrameCaptureStart = false;
                mAudioCaptor.releaseCapture();
                closeFile();
                // Ends the recorder thread's looper after capture and the file are closed. This
                // runnable still finishes, so onRelease is delivered.
                workHandler.getLooper().quit();
                onRelease();
            }
        });
    }
}
